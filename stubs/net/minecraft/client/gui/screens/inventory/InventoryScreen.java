// Stand-in for the game's player inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen extends AbstractContainerScreen<Inventory> {
    /**
     * The player is ignored in this stub, unlike the game's screen, which shows that player's
     * inventory menu.
     */
    public InventoryScreen(Player player) {
        super(Component.m_237113_("Inventory"));
    }
}

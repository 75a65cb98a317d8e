// Stand-in for the game's crafting table screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class CraftingScreen extends AbstractContainerScreen<Inventory> {
    public CraftingScreen() {
        super(Component.m_237113_("Crafting"));
    }
}

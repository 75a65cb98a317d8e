// Stand-in for the game's AbstractContainerScreen: a screen around a 176-pixel-wide container
// centred in the window.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class AbstractContainerScreen<T> extends Screen {
    protected AbstractContainerScreen(Component title) {
        super(title);
    }

    /**
     * For example, a window 480 wide gives (480 - 176) / 2 = 152.
     */
    public int getGuiLeft() {
        return (f_96543_ - 176) / 2;
    }
}

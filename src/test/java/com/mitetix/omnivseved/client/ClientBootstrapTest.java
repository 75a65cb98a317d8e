/*
 * Checks how loading the mod hooks into the game. It covers the key mapping the mod registers, and
 * opening the browser on the end phase of a client tick only when a player and a level exist. It
 * also covers taking over left clicks on the recipe book button of the inventory and crafting
 * screens. Events are posted on the Forge bus directly, and state swapped in a test is restored in
 * finally.
 */
package com.mitetix.omnivseved.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.OmniVsevedExample;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientBootstrapTest {
    private final Minecraft minecraft = Minecraft.m_91087_();

    @BeforeAll
    static void startTheGame() {
        Host.run();
    }

    @Test
    void loadingTheModRegistersTheBrowserKeyOnTheModBus() {
        // Exactly one mapping is registered, for O, under the mod's own category; its name and
        // category are language keys.
        assertEquals(1, OmniVsevedExample.KEY_MAPPINGS.size());
        KeyMapping key = OmniVsevedExample.KEY_MAPPINGS.get(0);
        assertEquals("key.omnivseved.open_browser", key.name);
        assertEquals(GLFW.GLFW_KEY_O, key.keyCode);
        assertEquals("key.categories.omnivseved", key.category);
    }

    @Test
    void pressingOOpensTheBrowserOnTheEndTickOfAWorldOnly() {
        minecraft.m_91152_(null);
        // The press is made by hand and the two tick phases are posted separately, to show that
        // the start phase does not open the browser and the end phase does.
        OmniVsevedExample.KEY_MAPPINGS.get(0).press();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertNull(minecraft.screen);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertInstanceOf(OmniVsevedScreen.class, minecraft.screen);

        minecraft.m_91152_(null);
        Player player = minecraft.f_91074_;
        ClientLevel level = minecraft.f_91073_;
        try {
            // With no player, and then with no level, "key o" runs a full tick and the screen
            // stays closed.
            minecraft.f_91074_ = null;
            Host.run("key o");
            assertNull(minecraft.screen);
            minecraft.f_91074_ = player;
            minecraft.f_91073_ = null;
            Host.run("key o");
            assertNull(minecraft.screen);
        } finally {
            minecraft.f_91074_ = player;
            minecraft.f_91073_ = level;
            Host.run("wait 1");
        }
    }

    @Test
    void aLeftClickOnTheRecipeBookButtonOpensTheBrowserAndIsCancelled() {
        // In the 480 x 300 window the inventory's button spans 256 to 275 and 128 to 145, the
        // crafting one 157 to 176 and 101 to 118.
        assertTrue(opensTheBrowser(new InventoryScreen(minecraft.f_91074_), 256, 128, 0));
        assertTrue(opensTheBrowser(new CraftingScreen(), 176, 118, 0));
    }

    @Test
    void otherButtonsPlacesAndScreensPassThrough() {
        Screen inventory = new InventoryScreen(minecraft.f_91074_);
        // A right click on the button passes through to the screen.
        assertFalse(opensTheBrowser(inventory, 256, 128, 1));
        // One pixel left of the span misses the button.
        assertFalse(opensTheBrowser(inventory, 255, 128, 0));
        // One pixel below the span misses it too.
        assertFalse(opensTheBrowser(inventory, 256, 146, 0));
        // One pixel right of the crafting button's span misses it.
        assertFalse(opensTheBrowser(new CraftingScreen(), 177, 101, 0));
        // A container screen of another kind is left alone, even at the inventory button's place.
        assertFalse(opensTheBrowser(new AbstractContainerScreen<Void>(Component.m_237113_("Furnace")) { }, 256, 128, 0));
    }

    /**
     * True when the click opened the browser; the click must be cancelled exactly then.
     */
    private boolean opensTheBrowser(Screen screen, double x, double y, int button) {
        minecraft.m_91152_(screen);
        // post returns whether a listener cancelled the press.
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, x, y, button));
        assertEquals(cancelled, minecraft.screen instanceof OmniVsevedScreen);
        return cancelled;
    }
}

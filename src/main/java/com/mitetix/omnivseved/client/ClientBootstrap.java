/*
 * Gives the player two ways to reach OmniVsevedScreen: a key mapping (default O) and a left click
 * on a small hit area in the inventory or crafting screen. register takes the mod event bus, where
 * the key mapping is registered, and adds the tick and mouse listeners to the global Forge bus.
 * The tick listener polls the key, and the mouse listener tests each click against per-screen
 * coordinates.
 */
package com.mitetix.omnivseved.client;

import com.mitetix.omnivseved.Omnivseved;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import org.lwjgl.glfw.GLFW;

public final class ClientBootstrap {
    /**
     * Registered in onRegisterKeyMappings and polled in onClientTick.
     */
    private static final KeyMapping OPEN_BROWSER = new KeyMapping(
            "key.omnivseved.open_browser",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_O,
            "key.categories.omnivseved"
    );

    private ClientBootstrap() {
    }

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(ClientBootstrap::onRegisterKeyMappings);
        MinecraftForge.EVENT_BUS.addListener(ClientBootstrap::onClientTick);
        MinecraftForge.EVENT_BUS.addListener(ClientBootstrap::onMouseButtonPressedPre);
        Omnivseved.LOGGER.info("OmniVseved client bootstrap initialized");
    }

    private static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_BROWSER);
    }

    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // Handling only the END phase keeps the key from being polled twice per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Returns before polling the key when either field is null.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }

        // Loops while m_90859_ returns true, passing a new screen to m_91152_ on each pass.
        while (OPEN_BROWSER.m_90859_()) {
            minecraft.m_91152_(new OmniVsevedScreen());
        }
    }

    private static void onMouseButtonPressedPre(ScreenEvent.MouseButtonPressed.Pre event) {
        if (event.getButton() != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            return;
        }

        Screen screen = event.getScreen();
        if (!(screen instanceof AbstractContainerScreen<?> containerScreen)) {
            return;
        }

        int buttonX;
        int buttonY;
        int buttonWidth = 20;
        int buttonHeight = 18;

        // Hit area of the shortcut button drawn on the inventory and crafting screens
        if (screen instanceof InventoryScreen) {
            // With getGuiLeft 100 and f_96544_ 240, the area covers x 204 to 223 and y 98 to 115.
            buttonX = containerScreen.getGuiLeft() + 104;
            buttonY = screen.f_96544_ / 2 - 22;
        } else if (screen instanceof CraftingScreen) {
            buttonX = containerScreen.getGuiLeft() + 5;
            buttonY = screen.f_96544_ / 2 - 49;
        } else {
            // Other container screens have no shortcut area, so their clicks pass through.
            return;
        }

        if (!isInside(event.getMouseX(), event.getMouseY(), buttonX, buttonY, buttonWidth, buttonHeight)) {
            return;
        }

        Minecraft.m_91087_().m_91152_(new OmniVsevedScreen());
        // Cancelling keeps the container screen from also handling this click.
        event.setCanceled(true);
    }

    private static boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        // Half-open bounds, so x + width itself is outside the area.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}

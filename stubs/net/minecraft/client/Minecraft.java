// Stand-in for the game's client: the player, the level, the connection, the window size and the
// open screen, set by the host.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player f_91074_;
    public ClientLevel f_91073_;
    public ClientPacketListener connection;
    public Screen screen;
    public int windowWidth = 480;
    public int windowHeight = 300;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /**
     * Null while the client is not connected to a world.
     */
    public ClientPacketListener m_91403_() {
        return connection;
    }

    /**
     * Opens the screen at the window's size, or closes the open one when given null.
     */
    public void m_91152_(Screen newScreen) {
        screen = newScreen;
        if (newScreen != null) {
            newScreen.init(windowWidth, windowHeight);
        }
    }
}

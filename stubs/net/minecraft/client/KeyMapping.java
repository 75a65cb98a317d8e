// Stand-in for the game's KeyMapping: a named binding of one key, counting presses not yet consumed.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public final String name;
    public final int keyCode;
    public final String category;
    private int pendingPresses;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    /**
     * The host calls this when the bound key goes down.
     */
    public void press() {
        pendingPresses++;
    }

    /**
     * True once for each press not yet consumed. For example, two presses give true, true, false.
     */
    public boolean m_90859_() {
        if (pendingPresses == 0) {
            return false;
        }
        pendingPresses--;
        return true;
    }
}

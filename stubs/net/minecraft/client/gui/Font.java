// Stand-in for the game's font: every character is taken as 6 pixels wide, the width of most of the
// game's letters with their spacing.
package net.minecraft.client.gui;

public class Font {
    /**
     * For example, "Any" is 18 pixels wide.
     */
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}

// Stand-in for the game's EditBox: a one-line text field that appends typed characters and tells
// its responder each new value.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private boolean bordered = true;
    private boolean editable = true;
    private int textColor = 0xE0E0E0;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component label) {
        super(x, y, width, height);
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    public void m_94182_(boolean bordered) {
        this.bordered = bordered;
    }

    public void m_94202_(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Keeps at most the maximum length: "abcdef" with a maximum of 4 becomes "abcd".
     */
    public void m_94144_(String newValue) {
        value = newValue.length() > maxLength ? newValue.substring(0, maxLength) : newValue;
        if (responder != null) {
            responder.accept(value);
        }
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public void m_94194_(boolean visible) {
        f_93624_ = visible;
    }

    /**
     * Focus here moves only when the screen sets it, so there is nothing for this flag to hold back.
     */
    public void m_94190_(boolean canLoseFocus) {
    }

    public void m_94186_(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void charTyped(char character) {
        if (editable && value.length() < maxLength) {
            m_94144_(value + character);
        }
    }

    @Override
    public void render(GuiGraphics graphics, Font font) {
        if (bordered) {
            graphics.m_280509_(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
        }
        graphics.m_280056_(font, value, x, y, textColor, true);
    }
}

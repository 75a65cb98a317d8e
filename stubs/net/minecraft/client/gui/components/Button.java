// Stand-in for the game's Button: a labelled widget that runs its action when clicked. Its label is
// drawn white while active and grey while not.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final Component label;
    private final OnPress onPress;

    private Button(Component label, OnPress onPress, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.label = label;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component label, OnPress onPress) {
        return new Builder(label, onPress);
    }

    @Override
    protected void onClick() {
        onPress.onPress(this);
    }

    @Override
    public void render(GuiGraphics graphics, Font font) {
        // Draws only the label, with no button background behind it, unlike the game's Button,
        // which draws a button texture under its text.
        graphics.m_280137_(font, label.getString(), x + width / 2, y + (height - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static final class Builder {
        private final Component label;
        private final OnPress onPress;
        private int x;
        private int y;
        /**
         * Bounds that are never set stay 0 here, unlike the game's builder, which defaults to 150
         * by 20.
         */
        private int width;
        private int height;

        private Builder(Component label, OnPress onPress) {
            this.label = label;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() {
            return new Button(label, onPress, x, y, width, height);
        }
    }
}

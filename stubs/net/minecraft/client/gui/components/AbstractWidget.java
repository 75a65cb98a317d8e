// Stand-in for the game's AbstractWidget: a box on the screen that may take clicks and typed
// characters, and draws itself into GuiGraphics.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    protected int x;
    protected int y;
    protected int width;
    protected int height;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void m_93674_(int width) {
        this.width = width;
    }

    public void m_264152_(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * A visible, active widget takes a left click inside its half-open bounds: one at x 10 and
     * width 20 takes x 10 up to but not including 30.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!f_93623_ || !f_93624_ || button != 0
            || mouseX < x || mouseX >= x + width || mouseY < y || mouseY >= y + height) {
            return false;
        }
        onClick();
        return true;
    }

    protected void onClick() {
    }

    public void charTyped(char character) {
    }

    public abstract void render(GuiGraphics graphics, Font font);
}

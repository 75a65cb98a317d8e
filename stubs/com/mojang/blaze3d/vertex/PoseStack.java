// Stand-in for the game's PoseStack: GuiGraphics records calls rather than drawing them, so pushing,
// popping and moving a pose have nothing to do here.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void m_85836_() {
    }

    public void m_85849_() {
    }

    public void m_252880_(float x, float y, float z) {
    }
}

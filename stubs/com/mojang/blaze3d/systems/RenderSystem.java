// Stand-in for the game's RenderSystem: nothing is rendered here, so blending has nothing to do.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }
}

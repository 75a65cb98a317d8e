// Stand-in for the game's math helpers that the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static int m_14045_(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float m_14036_(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * For example, 2.1 gives 3.
     */
    public static int m_14165_(double value) {
        return (int) Math.ceil(value);
    }
}

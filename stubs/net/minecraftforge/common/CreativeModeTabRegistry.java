// Stand-in for Forge's creative tab registry: the tabs in the order the host registers them.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.CreativeModeTab;

public final class CreativeModeTabRegistry {
    private static final List<CreativeModeTab> TABS = new ArrayList<>();

    private CreativeModeTabRegistry() {
    }

    /**
     * The live list: the host adds its tabs to it.
     */
    public static List<CreativeModeTab> getSortedCreativeModeTabs() {
        return TABS;
    }
}

// Stand-in for the game's list of creative tabs: the default and search tabs, and the rebuilding of
// every tab's contents from the tabs registered by the host.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraftforge.common.CreativeModeTabRegistry;

public final class CreativeModeTabs {
    private CreativeModeTabs() {
    }

    /**
     * The first tab registered, or null while there is none.
     */
    public static CreativeModeTab m_257543_() {
        List<CreativeModeTab> tabs = CreativeModeTabRegistry.getSortedCreativeModeTabs();
        return tabs.isEmpty() ? null : tabs.get(0);
    }

    public static CreativeModeTab m_258007_() {
        return CreativeModeTabRegistry.getSortedCreativeModeTabs().stream().filter(CreativeModeTab::hasSearchBar).findFirst().orElse(null);
    }

    /**
     * Fills each tab with a stack of each of its items; a search tab gets those of all the others,
     * in tab order. Every feature is enabled here, and no item is kept for operators.
     */
    public static void m_269226_(FeatureFlagSet features, boolean hasPermissions, RegistryAccess registries) {
        List<CreativeModeTab> tabs = CreativeModeTabRegistry.getSortedCreativeModeTabs();
        for (CreativeModeTab tab : tabs) {
            tab.displayItems.clear();
            for (CreativeModeTab source : tabs) {
                if (source == tab || tab.hasSearchBar() && !source.hasSearchBar()) {
                    for (Item item : source.items) {
                        tab.displayItems.add(new ItemStack(item));
                    }
                }
            }
        }
    }
}

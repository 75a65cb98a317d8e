// Stand-in for Forge's page of creative tabs: the first five stand in a row above the panel, the
// next five in a row below it, each at its column in its row.
package net.minecraftforge.client.gui;

import java.util.List;

import net.minecraft.world.item.CreativeModeTab;

public class CreativeTabsScreenPage {
    private static final int TABS_PER_ROW = 5;

    private final List<CreativeModeTab> tabs;

    public CreativeTabsScreenPage(List<CreativeModeTab> tabs) {
        this.tabs = tabs;
    }

    public List<CreativeModeTab> getVisibleTabs() {
        return tabs;
    }

    /**
     * For example, the seventh tab of a page stands in column 1 of the lower row.
     */
    public int getColumn(CreativeModeTab tab) {
        return tabs.indexOf(tab) % TABS_PER_ROW;
    }

    public boolean isTop(CreativeModeTab tab) {
        return tabs.indexOf(tab) < TABS_PER_ROW;
    }
}

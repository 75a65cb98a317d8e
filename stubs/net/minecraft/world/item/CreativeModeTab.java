// Stand-in for the game's creative tab: a title, an icon, the items the host lists for it, and the
// look flags the screen reads. The search tab lists every item of the other tabs.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTab {
    private static final ResourceLocation TABS_IMAGE = ResourceLocation.parse("textures/gui/container/creative_inventory/tabs.png");

    private final Component title;
    private final Item icon;
    final List<Item> items;
    private final boolean search;
    public boolean canScroll = true;
    public boolean showTitle = true;
    public boolean alignedRight;
    final List<ItemStack> displayItems = new ArrayList<>();

    /**
     * A search tab shows the items of every other tab besides its own.
     */
    public CreativeModeTab(String title, Item icon, boolean search, List<Item> items) {
        this.title = Component.m_237113_(title);
        this.icon = icon;
        this.search = search;
        this.items = items;
    }

    /**
     * Empty until CreativeModeTabs.m_269226_ has built the tabs' contents.
     */
    public Collection<ItemStack> m_260957_() {
        return displayItems;
    }

    public boolean m_40791_() {
        return canScroll;
    }

    public boolean m_40789_() {
        return showTitle;
    }

    public Component m_40786_() {
        return title;
    }

    public boolean m_6563_() {
        return alignedRight;
    }

    public ItemStack m_40787_() {
        return new ItemStack(icon);
    }

    public boolean hasSearchBar() {
        return search;
    }

    public int getSearchBarWidth() {
        return 89;
    }

    public int getLabelColor() {
        return 0x404040;
    }

    /**
     * For example, "textures/gui/container/creative_inventory/tab_items.png", or tab_item_search for
     * the search tab.
     */
    public ResourceLocation getBackgroundLocation() {
        return ResourceLocation.parse("textures/gui/container/creative_inventory/tab_" + (search ? "item_search" : "items") + ".png");
    }

    public ResourceLocation getTabsImage() {
        return TABS_IMAGE;
    }
}

// Stand-in for the game's item stack: one item, with no count or tags. A stack of air is empty.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public static boolean m_150942_(ItemStack first, ItemStack second) {
        return first.item == second.item;
    }

    public boolean m_41619_() {
        return item == Items.f_41852_;
    }

    public Item m_41720_() {
        return item;
    }

    public ItemStack m_41777_() {
        return new ItemStack(item);
    }

    public Component m_41786_() {
        return Component.m_237113_(item.name);
    }
}

// Stand-in for the game's recipe ingredient: the items any one of which fills its slot.
package net.minecraft.world.item.crafting;

import java.util.Arrays;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Ingredient {
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0]);

    private final ItemStack[] options;

    private Ingredient(ItemStack[] options) {
        this.options = options;
    }

    public static Ingredient of(Item... items) {
        return new Ingredient(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    public boolean m_43947_() {
        return options.length == 0;
    }

    public ItemStack[] m_43908_() {
        return options;
    }
}

// Stand-in for the game's shaped crafting recipe: its ingredients run row by row, width to a row,
// with an empty ingredient for each blank cell.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class ShapedRecipe extends ShapelessRecipe {
    private final int width;
    private final int height;

    public ShapedRecipe(String id, int width, int height, ItemStack result, List<Ingredient> ingredients) {
        super(id, RecipeType.CRAFTING, result, ingredients);
        this.width = width;
        this.height = height;
    }

    public int m_44220_() {
        return width;
    }

    public int m_44221_() {
        return height;
    }
}

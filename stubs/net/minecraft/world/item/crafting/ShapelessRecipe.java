// Stand-in for the game's recipes with no shape: a type, a result and ingredients in any order. A
// smelting recipe is one of these with the smelting type and one ingredient.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ShapelessRecipe implements Recipe<Object> {
    private final ResourceLocation id;
    private final RecipeType<?> type;
    private final ItemStack result;
    private final List<Ingredient> ingredients;

    public ShapelessRecipe(String id, RecipeType<?> type, ItemStack result, List<Ingredient> ingredients) {
        this.id = ResourceLocation.parse(id);
        this.type = type;
        this.result = result;
        this.ingredients = ingredients;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
        return result;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return type;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public List<Ingredient> m_7527_() {
        return ingredients;
    }
}

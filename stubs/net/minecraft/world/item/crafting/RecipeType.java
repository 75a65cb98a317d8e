// Stand-in for the game's recipe types: each is known by its id in ForgeRegistries.RECIPE_TYPES.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class RecipeType<T extends Recipe<?>> {
    public static final RecipeType<Recipe<?>> CRAFTING = register("crafting");
    public static final RecipeType<Recipe<?>> SMELTING = register("smelting");

    public static <T extends Recipe<?>> RecipeType<T> register(String id) {
        RecipeType<T> type = new RecipeType<>();
        ForgeRegistries.RECIPE_TYPES.register(ResourceLocation.parse(id), type);
        return type;
    }
}

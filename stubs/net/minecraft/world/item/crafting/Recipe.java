// Stand-in for the game's recipe: the members the mod reads.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface Recipe<C> {
    ItemStack m_8043_(RegistryAccess registries);

    RecipeType<?> m_6671_();

    ResourceLocation m_6423_();

    List<Ingredient> m_7527_();
}

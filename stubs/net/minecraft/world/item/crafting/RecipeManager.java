// Stand-in for the game's recipe manager: the recipes the host gives the level.
package net.minecraft.world.item.crafting;

import java.util.Collection;

public class RecipeManager {
    private final Collection<Recipe<?>> recipes;

    public RecipeManager(Collection<Recipe<?>> recipes) {
        this.recipes = recipes;
    }

    public Collection<Recipe<?>> m_44051_() {
        return recipes;
    }
}

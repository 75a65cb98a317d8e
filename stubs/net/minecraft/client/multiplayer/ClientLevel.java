// Stand-in for the game's client level: its recipes, its registries and its game time.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeManager;

public class ClientLevel {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final RecipeManager recipeManager;
    private long gameTime;

    public ClientLevel(RecipeManager recipeManager) {
        this.recipeManager = recipeManager;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public RecipeManager m_7465_() {
        return recipeManager;
    }

    public long m_46467_() {
        return gameTime;
    }

    /**
     * The host calls this once for each game tick that is not paused.
     */
    public void tick() {
        gameTime++;
    }
}

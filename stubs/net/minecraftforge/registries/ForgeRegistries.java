// Stand-in for Forge's registries of items and recipe types: each value with its id, in the order
// registered.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeType;

public final class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();
    public static final Registry<RecipeType<?>> RECIPE_TYPES = new Registry<>();

    private ForgeRegistries() {
    }

    public static final class Registry<V> {
        private final Map<V, ResourceLocation> keys = new LinkedHashMap<>();

        public void register(ResourceLocation id, V value) {
            keys.put(value, id);
        }

        public Collection<V> getValues() {
            return keys.keySet();
        }

        /**
         * Null for a value that was never registered.
         */
        public ResourceLocation getKey(V value) {
            return keys.get(value);
        }
    }
}

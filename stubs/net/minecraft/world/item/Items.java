// Stand-in for the game's item list: the two items the mod names. The host registers the rest.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_41852_ = register("air", "Air");
    public static final Item f_42127_ = register("barrier", "Barrier");

    private Items() {
    }

    public static Item register(String id, String name) {
        Item item = new Item(name);
        ForgeRegistries.ITEMS.register(ResourceLocation.parse(id), item);
        return item;
    }
}

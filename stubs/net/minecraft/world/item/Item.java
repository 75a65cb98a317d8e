// Stand-in for the game's item: here it carries only its English name; its id lives in
// ForgeRegistries.ITEMS.
package net.minecraft.world.item;

public class Item {
    public final String name;

    public Item(String name) {
        this.name = name;
    }
}

// Stand-in for the game's registry access; the items and recipe types here live in ForgeRegistries.
package net.minecraft.core;

public class RegistryAccess {
}

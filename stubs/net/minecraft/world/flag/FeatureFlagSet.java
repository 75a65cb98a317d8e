// Stand-in for the game's set of enabled features; this world has no optional features.
package net.minecraft.world.flag;

public class FeatureFlagSet {
}

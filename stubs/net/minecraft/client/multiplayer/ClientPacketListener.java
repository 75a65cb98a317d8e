// Stand-in for the game's connection: it tells the features the server has enabled.
package net.minecraft.client.multiplayer;

import net.minecraft.world.flag.FeatureFlagSet;

public class ClientPacketListener {
    private final FeatureFlagSet features = new FeatureFlagSet();

    public FeatureFlagSet m_247016_() {
        return features;
    }
}

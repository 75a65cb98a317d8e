// Stand-in for Forge's loading context: what the game hands a mod's constructor, with the mod's own
// event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus = IEventBus.create();

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}

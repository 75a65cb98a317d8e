package com.mitetix.omnivseved;

import com.mitetix.omnivseved.client.ClientBootstrap;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The class the game constructs to load the mod. It hands the mod bus to the client bootstrap.
 */
@Mod("omnivseved")
public final class Omnivseved {
    public static final Logger LOGGER = LoggerFactory.getLogger(Omnivseved.class);

    public Omnivseved(FMLJavaModLoadingContext context) {
        ClientBootstrap.register(context.getModEventBus());
    }
}

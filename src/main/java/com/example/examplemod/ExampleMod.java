/*
 * Runs once at FML's first load stage, putting the totem item in the item registry and a new
 * HexForcedKillHandler on Forge's shared event bus.
 */
package com.example.examplemod;

import com.example.examplemod.server.HexForcedKillHandler;
import com.example.examplemod.server.LegacyTotemHandler;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraftforge.common.MinecraftForge;

/**
 * The mod class that FML loads: registers the legacy totem and the forced kill handler.
 */
@Mod(modid = "examplemod")
public class ExampleMod {

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        GameRegistry.registerItem(LegacyTotemHandler.LEGACY_TOTEM, "legacy_totem");
        // Each call adds another handler instance, and the bus calls every one.
        MinecraftForge.EVENT_BUS.register(new HexForcedKillHandler());
    }
}

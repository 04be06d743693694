/*
 * Registers the mod's single sound event under the jaldalio namespace; SOUND_EVENTS has to be
 * attached to the mod event bus before HEAVY_BREATHING can resolve.
 */
package com.jaldalio;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "jaldalio");

    /**
     * createVariableRangeEvent lets how far the sound is heard follow the volume it is played at;
     * the registry path and the sound location share the same name.
     */
    public static final RegistryObject<SoundEvent> HEAVY_BREATHING = SOUND_EVENTS.register("heavy_breathing",
            () -> SoundEvent.createVariableRangeEvent(new ResourceLocation("jaldalio", "heavy_breathing")));
}

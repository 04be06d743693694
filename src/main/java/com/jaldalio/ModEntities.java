/*
 * Creates the deferred register for this mod's entity types and declares two entries, doppelganger
 * and survivor. Their builder suppliers run only when the register fires on the mod bus that
 * JaldaLio attaches it to. Both use MobCategory.MISC with a 0.6 by 1.8 size and m_20702_(80), and
 * doppelganger also sets m_20717_(1) and turns off velocity update sending.
 */
package com.jaldalio;

import com.jaldalio.entity.DoppelgangerEntity;
import com.jaldalio.entity.SurvivorEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * This namespace string repeats JaldaLio.MOD_ID and must stay equal to it.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "jaldalio");

    /**
     * The string passed to the final builder call is made from the same namespace and path as the
     * registry name, so renaming one requires renaming the other.
     */
    public static final RegistryObject<EntityType<DoppelgangerEntity>> DOPPELGANGER =
            ENTITIES.register("doppelganger", () -> EntityType.Builder.m_20704_(DoppelgangerEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(80)
                    .m_20717_(1)
                    .setShouldReceiveVelocityUpdates(false)
                    .m_20712_(new ResourceLocation("jaldalio", "doppelganger").toString()));

    /**
     * Survivor leaves velocity updates and m_20717_ at the builder defaults because neither is set
     * here.
     */
    public static final RegistryObject<EntityType<SurvivorEntity>> SURVIVOR =
            ENTITIES.register("survivor", () -> EntityType.Builder.m_20704_(SurvivorEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.8f)  // Human player dimensions
                    .m_20702_(80)
                    .m_20712_(new ResourceLocation("jaldalio", "survivor").toString()));
}

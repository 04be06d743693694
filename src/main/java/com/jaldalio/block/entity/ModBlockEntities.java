/*
 * Creates the deferred register for block entity types and declares the ammo converter type. That
 * type builds AmmoConverterBlockEntity through its constructor and is valid only on
 * ModBlocks.AMMO_CONVERTER.
 */
package com.jaldalio.block.entity;

import com.jaldalio.block.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    /**
     * This namespace string repeats JaldaLio.MOD_ID and must stay equal to it.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "jaldalio");

    /**
     * The supplier reads the block only when the register fires, by which time the block must
     * already be registered.
     */
    public static final RegistryObject<BlockEntityType<AmmoConverterBlockEntity>> AMMO_CONVERTER =
            BLOCK_ENTITIES.register("ammo_converter", () ->
                    BlockEntityType.Builder.m_155273_(AmmoConverterBlockEntity::new, ModBlocks.AMMO_CONVERTER.get())
                            .m_58966_(null));
}

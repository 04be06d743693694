/*
 * Registers the ammo converter block and its block item. The item goes into ModItems.ITEMS under
 * the same path, ammo_converter. Its supplier reads AMMO_CONVERTER, so it relies on blocks being
 * registered before items.
 */
package com.jaldalio.block;

import com.jaldalio.item.ModItems;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "jaldalio");

    /**
     * strength 3.5F sets both hardness and blast resistance; the supplier runs only when the block
     * registry fires.
     */
    public static final RegistryObject<Block> AMMO_CONVERTER = BLOCKS.register("ammo_converter",
            () -> new AmmoConverterBlock(Block.Properties.of().strength(3.5F)));

    /**
     * The block's item goes into ModItems.ITEMS, so the creative tab can list the block.
     */
    public static final RegistryObject<Item> AMMO_CONVERTER_ITEM = ModItems.ITEMS.register("ammo_converter",
            () -> new BlockItem(AMMO_CONVERTER.get(), new Item.Properties()));
}

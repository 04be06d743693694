// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public class ForgeRegistries {
    /**
     * Each registry starts empty, holding only what mods register, not the game's own entries.
     */
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = ForgeRegistry.get(new ResourceLocation("sound_event"));
    public static final ForgeRegistry<Block> BLOCKS = ForgeRegistry.get(new ResourceLocation("block"));
    public static final ForgeRegistry<Item> ITEMS = ForgeRegistry.get(new ResourceLocation("item"));
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = ForgeRegistry.get(new ResourceLocation("entity_type"));
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = ForgeRegistry.get(new ResourceLocation("block_entity_type"));
    public static final ForgeRegistry<MenuType<?>> MENU_TYPES = ForgeRegistry.get(new ResourceLocation("menu"));
}

// Stand-in for Minecraft's Item, with the Forge item hooks the mod overrides.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.client.extensions.common.*;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;
    private IClientItemExtensions renderProperties = new IClientItemExtensions() {};

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        // initializeClient runs here on every side, while Forge's Item constructor calls it only
        // in a client environment.
        initializeClient(extensions -> renderProperties = extensions);
    }

    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }

    @Override public Item asItem() { return this; }
    public int getMaxStackSize() { return maxStackSize; }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public IClientItemExtensions getRenderPropertiesInternal() { return renderProperties; }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {}
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) { return true; }
    public float m_8102_(ItemStack stack, BlockState state) { return 1.0f; }
    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) { return false; }
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return false; }
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) { return true; }
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    public static class Properties {
        private int maxStackSize = 64;

        public Properties stacksTo(int size) { maxStackSize = size; return this; }
        public Properties m_41487_(int size) { return stacksTo(size); }
        /**
         * Only returns the builder, while Minecraft's fire-resistant items survive fire and lava.
         */
        public Properties fireResistant() { return this; }
    }
}

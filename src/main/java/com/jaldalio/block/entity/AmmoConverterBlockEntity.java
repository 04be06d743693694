/*
 * Runs a five-slot converter machine: slots 0 to 3 are inputs and slot 4 is the output. The
 * server-side static tick raises progress while hasRecipe holds and resets it otherwise; at
 * maxProgress, craftItem consumes the inputs and adds four special shells. The ContainerData
 * shares progress and maxProgress with AmmoConverterMenu, and the item handler is exposed as a
 * capability between onLoad and invalidateCaps. Inventory and progress are saved to NBT, but
 * maxProgress is not.
 */
package com.jaldalio.block.entity;

import com.jaldalio.client.AmmoConverterMenu;
import com.jaldalio.item.ModItems;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class AmmoConverterBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Holds five slots, and every content change calls the block entity's m_6596_.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(5) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            // Each input slot accepts one item type. Slot 4 refuses insertion through this
            // handler, so craftItem fills it with setStackInSlot instead.
            return switch (slot) {
                case 0 -> stack.m_41720_() == Items.f_42415_; // Diamond
                case 1 -> stack.m_41720_() == Items.f_151052_; // 2 copper ingots
                case 2 -> stack.m_41720_() == ModItems.SOUL.get(); // Soul
                case 3 -> stack.m_41720_() == ModItems.SHELL.get(); // 4 normal shells
                case 4 -> false; // Output slot
                default -> super.isItemValid(slot, stack);
            };
        }
    };

    /**
     * Stays empty until onLoad, so capability queries made before loading get nothing.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    /**
     * Shares values with the menu by index: 0 is progress and 1 is maxProgress. Reads of other
     * indices return 0 and writes to them are ignored.
     */
    protected final ContainerData data;
    private int progress = 0;
    /**
     * One craft takes 3000 calls of tick while the recipe holds.
     */
    private int maxProgress = 3000;
    
    public AmmoConverterBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.AMMO_CONVERTER.get(), pPos, pBlockState);
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return switch (index) {
                    case 0 -> AmmoConverterBlockEntity.this.progress;
                    case 1 -> AmmoConverterBlockEntity.this.maxProgress;
                    default -> 0;
                };
            }

            public void m_8050_(int index, int value) {
                switch (index) {
                    case 0 -> AmmoConverterBlockEntity.this.progress = value;
                    case 1 -> AmmoConverterBlockEntity.this.maxProgress = value;
                }
            }

            public int m_6499_() {
                return 2;
            }
        };
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Ammo Converter");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // The menu gets this block entity and the shared data, so progress changes on the server
        // reach the open menu.
        return new AmmoConverterMenu(id, inventory, this, this.data);
    }

    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Only the item handler capability is offered, and it is the same handler whatever the
        // side.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating tells holders of the optional to drop the handler once the block entity is
        // gone.
        lazyItemHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Progress is saved but maxProgress is not, so after loading it returns to its initial
        // 3000.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("ammo_converter.progress", progress);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        progress = tag.m_128451_("ammo_converter.progress");
    }

    /**
     * Copies all five slots, output included, into a temporary container and spills it at this
     * block's position.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }
        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    /**
     * Does nothing on the client. On the server, progress counts up only while every input and the
     * output room are present, and it resets to 0 as soon as one check fails.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, AmmoConverterBlockEntity entity) {
        if(level.f_46443_) return; // Return if client
        
        // Check if we can craft
        if (hasRecipe(entity)) {
            entity.progress++;
            m_155232_(level, pos, state);

            // For example, progress reaches 3000 on the 3000th consecutive qualifying call; the
            // craft happens on that call and progress goes back to 0.
            if(entity.progress >= entity.maxProgress) {
                craftItem(entity);
            }
        } else {
            entity.resetProgress();
            m_155232_(level, pos, state);
        }
    }

    private void resetProgress() {
        this.progress = 0;
    }

    /**
     * hasRecipe has already checked the counts, so each extraction removes the full amount: 1, 2,
     * 1 and 4.
     */
    private static void craftItem(AmmoConverterBlockEntity entity) {
        // Consume inputs
        entity.itemHandler.extractItem(0, 1, false);  // 1 diamond
        entity.itemHandler.extractItem(1, 2, false);  // 2 copper ingots
        entity.itemHandler.extractItem(2, 1, false); // 1 soul
        entity.itemHandler.extractItem(3, 4, false); // 4 normal shells
        
        // Add special ammo to output
        entity.itemHandler.setStackInSlot(4, new ItemStack(ModItems.SPECIAL_SHELL.get(),
            entity.itemHandler.getStackInSlot(4).m_41613_() + 4));

        entity.resetProgress();
    }

    /**
     * Each input slot must hold its item type with at least the amount craftItem removes, and the
     * output must have room for four more special shells.
     */
    private static boolean hasRecipe(AmmoConverterBlockEntity entity) {
        // Check if we have all required items
        boolean hasDiamondInFirstSlot = entity.itemHandler.getStackInSlot(0).m_41720_() == Items.f_42415_ 
            && entity.itemHandler.getStackInSlot(0).m_41613_() >= 1;
        
        boolean hasCopperInSecondSlot = entity.itemHandler.getStackInSlot(1).m_41720_() == Items.f_151052_
            && entity.itemHandler.getStackInSlot(1).m_41613_() >= 2;
        
        boolean hasSoulInThirdSlot = entity.itemHandler.getStackInSlot(2).m_41720_() == ModItems.SOUL.get()
            && entity.itemHandler.getStackInSlot(2).m_41613_() >= 1;
        
        boolean hasNormalAmmoInFourthSlot = entity.itemHandler.getStackInSlot(3).m_41720_() == ModItems.SHELL.get()
            && entity.itemHandler.getStackInSlot(3).m_41613_() >= 4;

        return hasDiamondInFirstSlot && hasCopperInSecondSlot && hasSoulInThirdSlot 
            && hasNormalAmmoInFourthSlot && canInsertAmountIntoOutputSlot(entity.itemHandler)
            && canInsertItemIntoOutputSlot(entity.itemHandler, new ItemStack(ModItems.SPECIAL_SHELL.get(), 4));
    }

    /**
     * Passes when slot 4 is empty or already holds the same item type as the stack to add.
     */
    private static boolean canInsertItemIntoOutputSlot(ItemStackHandler itemHandler, ItemStack itemStack) {
        return itemHandler.getStackInSlot(4).m_41720_() == itemStack.m_41720_() 
            || itemHandler.getStackInSlot(4).m_41619_();
    }

    /**
     * Requires m_41741_ of the output stack to be at least its count plus 4; with a limit of 64, a
     * count of 60 passes and 61 fails.
     */
    private static boolean canInsertAmountIntoOutputSlot(ItemStackHandler itemHandler) {
        return itemHandler.getStackInSlot(4).m_41741_() >= itemHandler.getStackInSlot(4).m_41613_() + 4;
    }
}

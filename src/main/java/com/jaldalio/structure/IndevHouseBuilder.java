/*
 * Finds a spot for the house and places it block by block. findSuitableSurface samples random
 * points on a ring around a centre and takes the first whose 7 by 7 footprint is level and passes
 * the block check. buildHouse lays the shell, door, window and the chest with the marked book, and
 * buildFinalTrap rebuilds the same shell in bedrock. The returned position is the footprint's
 * corner, which both builders use as origin, and each placement uses flag 3 so neighbours update
 * and clients see the change.
 */
package com.jaldalio.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * The Indev house: 7 by 7 blocks, floor at the origin's y, roof at +4, interior from 1 to 5 on x and z.
 */
public class IndevHouseBuilder {
    private static final int SIZE = 7;
    private static final int ROOF = 4;
    /**
     * After 64 failed tries the search returns null, so callers must handle a null result.
     */
    private static final int SEARCH_ATTEMPTS = 64;

    /** A ground block minDist to maxDist from center with a level, dry 7 by 7 footprint, or null. */
    public static BlockPos findSuitableSurface(ServerLevel level, BlockPos center, int minDist, int maxDist) {
        for (int attempt = 0; attempt < SEARCH_ATTEMPTS; attempt++) {
            double angle = level.f_46441_.nextDouble() * Math.PI * 2;
            // Distance is uniform in [minDist, maxDist): for minDist 10, maxDist 30 and a random
            // 0.5 it is 20, and angle 0 puts x at center + 20 with z unchanged.
            double distance = minDist + level.f_46441_.nextDouble() * (maxDist - minDist);
            int x = center.m_123341_() + (int) Math.round(Math.cos(angle) * distance);
            int z = center.m_123343_() + (int) Math.round(Math.sin(angle) * distance);
            // One below the MOTION_BLOCKING height is the topmost blocking block, which becomes
            // the house floor.
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z) - 1;
            if (isFlatAndDry(level, x, y, z)) return new BlockPos(x, y, z);
        }
        return null;
    }

    /**
     * The footprint runs from x, z to x + 6, z + 6, so the origin is a corner, not the centre. Any
     * column whose top sits at another height, or whose top block gives true for m_278721_,
     * rejects the spot.
     */
    private static boolean isFlatAndDry(ServerLevel level, int x, int y, int z) {
        for (int dx = 0; dx < SIZE; dx++) {
            for (int dz = 0; dz < SIZE; dz++) {
                if (level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x + dx, z + dz) - 1 != y
                        || level.m_8055_(new BlockPos(x + dx, y, z + dz)).m_278721_()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void buildHouse(ServerLevel level, BlockPos origin) {
        // The shell goes first because it fills the inside with air; a door, window or chest set
        // before it would be wiped.
        buildShell(level, origin, Blocks.OAK_PLANKS.m_49966_(), Blocks.COBBLESTONE.m_49966_());
        // The door replaces the front wall at x 3 on the z 0 side; the lower half uses the default
        // state, and the upper half is set explicitly one block up.
        level.m_7731_(origin.m_7918_(3, 1, 0), Blocks.OAK_DOOR.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(3, 2, 0), Blocks.OAK_DOOR.m_49966_().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), 3);
        // The glass sits opposite the door, in the back wall at the same height as the upper door
        // half.
        level.m_7731_(origin.m_7918_(3, 2, SIZE - 1), Blocks.GLASS.m_49966_(), 3);
        // The chest holds the book that starts the curse when it is read.
        BlockPos chestPos = origin.m_7918_(5, 1, 5);
        level.m_7731_(chestPos, Blocks.CHEST.m_49966_(), 3);
        if (level.getBlockEntity(chestPos) instanceof ChestBlockEntity chest) {
            // Slot 13 is the middle of a 27-slot chest's centre row (9 + 4); the instanceof check
            // skips the fill if no chest entity is found.
            chest.m_6836_(13, createCursedBook());
        }
    }

    /** Seals the house for the finale: the whole shell becomes bedrock, the inside is cleared. */
    public static void buildFinalTrap(ServerLevel level, BlockPos origin) {
        // Reusing the shell layout turns the door and window spots into bedrock and the chest spot
        // into air.
        buildShell(level, origin, Blocks.BEDROCK.m_49966_(), Blocks.BEDROCK.m_49966_());
    }

    private static void buildShell(ServerLevel level, BlockPos origin, BlockState floorAndRoof, BlockState walls) {
        for (int dx = 0; dx < SIZE; dx++) {
            for (int dy = 0; dy <= ROOF; dy++) {
                for (int dz = 0; dz < SIZE; dz++) {
                    boolean wall = dx == 0 || dz == 0 || dx == SIZE - 1 || dz == SIZE - 1;
                    // Layers 0 and 4 take floorAndRoof on every column, edges included; layers 1
                    // to 3 take walls on the edge and air inside. Example: dx 3, dy 2, dz 3 is
                    // air, and dx 0, dy 2 is wall. That makes 7 * 5 * 7 = 245 placements per call.
                    BlockState state = dy == 0 || dy == ROOF ? floorAndRoof : wall ? walls : Blocks.AIR.m_49966_();
                    level.m_7731_(origin.m_7918_(dx, dy, dz), state, 3);
                }
            }
        }
    }

    private static ItemStack createCursedBook() {
        ItemStack book = new ItemStack(Items.WRITTEN_BOOK, 1);
        CompoundTag tag = book.m_41784_();
        tag.m_128359_("title", "Indev Journal");
        tag.m_128359_("author", "Unknown");
        // The jaldalio_cursed boolean is the marker the tests look for in the tag; title and
        // author are plain strings.
        tag.m_128379_("jaldalio_cursed", true);
        return book;
    }
}

// Stand-in for Minecraft's ServerLevel: ticks its entities and block entities, holds saved data and the spawn point.
package net.minecraft.server.level;

import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.saveddata.*;
import net.minecraft.world.level.storage.*;
import net.minecraftforge.registries.*;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final DimensionDataStorage dataStorage;
    private long dayTime;
    private final SavedData saved = new SavedData() {
        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            blockEntities.forEach((pos, entity) -> {
                ResourceLocation block = ForgeRegistries.BLOCKS.getKey(m_8055_(pos).m_60734_());
                if (block == null) return;
                CompoundTag entry = entity.saveWithoutMetadata();
                entry.m_128359_("block", block.toString());
                tag.m_128365_(pos.getX() + "," + pos.getY() + "," + pos.getZ(), entry);
            });
            tag.m_128356_("gameTime", gameTime);
            tag.m_128356_("dayTime", dayTime);
            return tag;
        }
    };

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataFolder) {
        super(false, new HashMap<>(), new HashMap<>());
        this.server = server;
        this.dimension = dimension;
        dataStorage = new DimensionDataStorage(dataFolder);
        dataStorage.m_164861_(this::load, () -> saved, "level");
    }

    private SavedData load(CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            CompoundTag entry = tag.m_128469_(key);
            if (!entry.m_128441_("block")) continue;
            int[] xyz = Arrays.stream(key.split(",")).mapToInt(Integer::parseInt).toArray();
            BlockPos pos = new BlockPos(xyz[0], xyz[1], xyz[2]);
            m_7731_(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation(entry.m_128461_("block"))).m_49966_(), 3);
            getBlockEntity(pos).m_142466_(entry);
        }
        gameTime = tag.getLong("gameTime");
        dayTime = tag.getLong("dayTime");
        return saved;
    }

    @Override public MinecraftServer getServer() { return server; }
    public ResourceKey<Level> dimension() { return dimension; }
    /**
     * Fixed at 0, 64, 0; Minecraft reads the spawn point from the level's saved data.
     */
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }
    public Iterable<Entity> m_8583_() { return new ArrayList<>(entities); }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    public long m_46468_() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }
    public Difficulty m_46791_() { return server.getDifficulty(); }
    /**
     * Spawns nothing and returns 0; Minecraft sends the particles to nearby players and returns
     * how many were sent to.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        // dayTime always advances here; Minecraft advances it only while the doDaylightCycle rule
        // is on.
        dayTime++;
        saved.m_77762_();
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isRemoved()) continue;
            entity.f_19797_++;
            entity.m_8119_();
        }
        entities.removeIf(Entity::isRemoved);
        for (BlockEntity entity : List.copyOf(blockEntities.values())) {
            BlockState state = m_8055_(entity.getBlockPos());
            BlockEntityTicker ticker = state.m_60734_() instanceof EntityBlock block ? block.getTicker(this, state, entity.getType()) : null;
            if (ticker != null) ticker.tick(this, entity.getBlockPos(), state, entity);
        }
    }
}

// Stand-in for Minecraft's Level: a flat world (grass at y=63, dirt below, air above) with blocks, block entities and entities.
package net.minecraft.world.level;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.registries.*;

public class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(), OVERWORLD = f_46428_;
    public final boolean f_46443_, isClientSide;
    public final RandomSource f_46441_, random;
    protected final Map<BlockPos, BlockState> blocks;
    protected final Map<BlockPos, BlockEntity> blockEntities;
    protected final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    protected long gameTime;
    private Level clock = this;

    protected Level(boolean clientSide, Map<BlockPos, BlockState> blocks, Map<BlockPos, BlockEntity> blockEntities) {
        f_46443_ = isClientSide = clientSide;
        f_46441_ = random = new RandomSource();
        this.blocks = blocks;
        this.blockEntities = blockEntities;
    }

    public Level(Level server) { this(true, server.blocks, server.blockEntities); clock = server; }

    public boolean m_5776_() { return f_46443_; }
    public MinecraftServer getServer() { return null; }
    public long getGameTime() { return clock.gameTime; }
    public long m_46467_() { return getGameTime(); }
    public DamageSources m_269111_() { return new DamageSources(); }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : (pos.getY() > 63 ? Blocks.AIR : pos.getY() == 63 ? Blocks.GRASS_BLOCK : Blocks.DIRT).m_49966_();
    }

    /**
     * Flags are ignored and true is always returned, even for an unchanged state, for which
     * Minecraft returns false.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        old.m_60734_().onRemove(old, this, pos, state, false);
        blocks.put(pos, state);
        if (state.m_60734_() instanceof EntityBlock block && !blockEntities.containsKey(pos)) {
            BlockEntity entity = block.newBlockEntity(pos, state);
            entity.setLevel(this);
            blockEntities.put(pos, entity);
            entity.onLoad();
        }
        return true;
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        // Drops one item named by the first entry of the first pool instead of rolling the loot
        // table.
        try (InputStream in = drop && id != null ? getClass().getResourceAsStream("/data/" + id.getNamespace() + "/loot_tables/blocks/" + id.getPath() + ".json") : null) {
            if (in != null) m_7967_(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(JsonParser.parseReader(new InputStreamReader(in))
                    .getAsJsonObject().getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString())))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity entity = blockEntities.remove(pos);
        if (entity != null) entity.setRemoved();
    }

    /**
     * The heightmap type is ignored and any non-air block counts, torches too, which Minecraft's
     * MOTION_BLOCKING map skips.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int y = Math.max(64, blocks.keySet().stream().filter(p -> p.getX() == x && p.getZ() == z).mapToInt(p -> p.getY() + 1).max().orElse(64));
        while (y > -64 && m_8055_(new BlockPos(x, y - 1, z)).m_60795_()) y--;
        return y;
    }

    /**
     * Samples points every 0.05 blocks and always reports UP as the face, and the clip modes are
     * ignored.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 delta = context.to.m_82546_(context.from);
        int steps = (int) (Math.sqrt(delta.m_82556_()) / 0.05) + 1;
        for (int i = 0; i <= steps; i++) {
            Vec3 point = context.from.m_82549_(delta.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            if (m_8055_(pos).blocksMotion()) return new BlockHitResult(point, Direction.UP, pos, false);
        }
        return BlockHitResult.miss(context.to, Direction.UP, BlockPos.m_274561_(context.to.f_82479_, context.to.f_82480_, context.to.f_82481_));
    }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    public boolean addFreshEntity(Entity entity) { return m_7967_(entity); }

    public List<Player> m_6907_() { return entities.stream().filter(e -> e instanceof Player && !e.isRemoved()).map(e -> (Player) e).toList(); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved() && e.m_20191_().intersects(box)).map(type::cast).filter(filter).toList();
    }

    /**
     * A negative maxDistance still limits the search, while Minecraft reads it as no limit, so -1
     * here means within 1 block.
     */
    public Player m_45930_(Entity entity, double maxDistance) {
        Player nearest = null;
        for (Player p : m_6907_()) {
            if (p.m_20280_(entity) <= maxDistance * maxDistance && (nearest == null || p.m_20280_(entity) < nearest.m_20280_(entity))) nearest = p;
        }
        return nearest;
    }

    /**
     * The sound methods only record the event, and position, volume, pitch and the excluded player
     * are ignored.
     */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
}

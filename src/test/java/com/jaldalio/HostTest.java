/*
 * Shared base for every test class here. The mod is loaded once per class. Before each test a new
 * server starts in a fresh temporary folder, and its first player, that player's level and the
 * client are kept in fields. tick advances server and client in lockstep. The other helpers read
 * saved horror data, chat, entities and advancements, or set blocks, held items and position.
 */
package com.jaldalio;

import com.jaldalio.data.HorrorSavedData;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.StreamSupport;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads the mod once through the start's loader, then starts a fresh world with Player logged in for each test. */
abstract class HostTest {
    /**
     * Minimal monster and villager types built straight from the builder, used by the tests as
     * plain targets.
     */
    static final EntityType<Monster> ZOMBIE = EntityType.Builder.<Monster>m_20704_((type, level) -> new Monster(type, level) {}, MobCategory.MISC).m_20712_("zombie");
    static final EntityType<Villager> VILLAGER = EntityType.Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20712_("villager");

    static {
        // Sets one default attribute of the test zombie to 100; the tests expect an unhurt test
        // zombie to report health 100.
        ZOMBIE.defaultAttributes = AttributeSupplier.builder().m_22268_(Attributes.f_22276_, 100).m_22265_();
    }

    /**
     * JUnit supplies a new temporary directory for each test, so each world starts from scratch.
     */
    @TempDir
    Path world;
    MinecraftServer server;
    ServerPlayer player;
    ServerLevel level;
    final Minecraft mc = Minecraft.m_91087_();

    @BeforeAll
    static void loadMod() throws Exception {
        Main.loadMods();
    }

    @BeforeEach
    void startWorld() throws Exception {
        // The static night event keeps its value between tests in the same JVM, so it is cleared
        // before each new world starts.
        paranoia(0);
        login(world);
    }

    /** Sets PhaseManager's night event, which a restart of the game clears. */
    static void paranoia(int event) throws Exception {
        // Reflection with setAccessible reaches the field, and the null target works because the
        // field is static.
        java.lang.reflect.Field field = com.jaldalio.phase.PhaseManager.class.getDeclaredField("activeParanoiaEvent");
        field.setAccessible(true);
        field.setInt(null, event);
    }

    void login(Path folder) {
        server = Main.startServer(folder);
        // The started server is expected to have the test player logged in already, at index 0 of
        // the player list.
        player = server.m_6846_().m_11314_().get(0);
        level = player.m_284548_();
    }

    int run(String command) {
        // Returns the command's result, which is 0 when the command is refused, as LoadingTest
        // checks.
        return server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    void tick(int ticks) {
        // Server and client each advance one tick per step, so client state keeps pace after any
        // count.
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            mc.tick();
        }
    }

    HorrorSavedData data() {
        return HorrorSavedData.get(server);
    }

    String lastMessage() {
        // Returns an empty string when no message has arrived yet, so checks can compare without a
        // null test.
        return player.messages.isEmpty() ? "" : player.messages.get(player.messages.size() - 1);
    }

    <T> List<T> entities(Class<T> type) {
        // Walks every entity in the level and keeps those of the given class, including
        // subclasses.
        return StreamSupport.stream(level.m_8583_().spliterator(), false).filter(type::isInstance).map(type::cast).toList();
    }

    boolean has(String advancement) {
        // Looks up the advancement under the mod's namespace and reports whether the player has
        // completed it.
        return player.m_8960_().m_135996_(server.m_129889_().m_136041_(new net.minecraft.resources.ResourceLocation("jaldalio", advancement))).m_8193_();
    }

    void hold(ItemStack stack) {
        // Replaces whatever is in the selected hotbar slot.
        player.m_150109_().m_6836_(player.m_150109_().selected, stack);
    }

    /** Puts the player at (x, 64, z) looking along +x. */
    void standAt(double x, double z) {
        player.setPos(x, 64, z);
        // Yaw -90 faces +x and pitch 0 looks level.
        player.setYRot(-90);
        player.m_146926_(0);
    }

    void set(int x, int y, int z, BlockState state) {
        level.m_7731_(new BlockPos(x, y, z), state, 3);
    }

    <T extends Entity> T spawn(T entity, double x, double z) {
        entity.setPos(x, 64, z);
        level.addFreshEntity(entity);
        return entity;
    }

    /** A right-click on the top face of the block at pos. */
    void useOn(BlockPos pos) {
        // Only pos and the up face are meaningful here; the torch test shows a placement landing
        // at pos plus one in y.
        player.gameMode.useItemOn(player, level, player.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
    }
}

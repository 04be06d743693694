/*
 * Holds the server-wide horror progression state as one named saved-data record in the overworld's
 * storage. get fetches the record through that storage, passing load to rebuild it from a tag and
 * the no-arg constructor for when none exists. m_7176_ writes every field back under the same keys
 * that load reads. Each mutator calls m_77762_ after changing fields, and the commands, phase
 * logic and resets all share this one instance.
 */
package com.jaldalio.data;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.server.ServerLifecycleHooks;

public class HorrorSavedData extends SavedData {
    private static final String DATA_NAME = "jaldalio_horror";

    private int currentPhase = 0;
    /**
     * -1 is the value setPhase writes for phase 0 and that resetAll restores; any other value is
     * the server tick from which phase time is measured.
     */
    private long bookReadTick = -1;
    /**
     * Starts as BlockPos.f_121853_, which locate checks against to decide whether a position was
     * ever set.
     */
    private BlockPos housePos = BlockPos.f_121853_;
    private boolean houseBuilt = false;
    private boolean isCursed = false;
    private String cursedPlayerName = "";
    private boolean finaleActive = false;
    private int finaleTickCounter = 0;
    private int bossHits = 0;
    /**
     * Starts at 1, and only resetPhaseAndIncreaseCurse raises it.
     */
    private int curseLevel = 1;

    public static HorrorSavedData load(CompoundTag tag) {
        HorrorSavedData data = new HorrorSavedData();
        data.currentPhase = tag.m_128451_("CurrentPhase");
        data.bookReadTick = tag.m_128454_("BookReadTick");
        // HouseX alone serves as the presence check for all three coordinates, since m_7176_
        // always writes them together; without it housePos keeps its initial value.
        if (tag.m_128441_("HouseX")) {
            data.housePos = new BlockPos(tag.m_128451_("HouseX"), tag.m_128451_("HouseY"), tag.m_128451_("HouseZ"));
        }
        data.houseBuilt = tag.m_128471_("HouseBuilt");
        data.isCursed = tag.m_128471_("IsCursed");
        data.cursedPlayerName = tag.m_128461_("CursedPlayerName");
        data.finaleActive = tag.m_128471_("FinaleActive");
        data.finaleTickCounter = tag.m_128451_("FinaleTickCounter");
        data.bossHits = tag.m_128451_("BossHits");
        // Checked explicitly so that a tag without the key gets 1, the same as a fresh instance,
        // rather than whatever the getter returns for a missing key.
        if (tag.m_128441_("CurseLevel")) {
            data.curseLevel = tag.m_128451_("CurseLevel");
        } else {
            data.curseLevel = 1;
        }
        return data;
    }

    @Override
    public @Nonnull CompoundTag m_7176_(@Nonnull CompoundTag tag) {
        tag.m_128405_("CurrentPhase", currentPhase);
        tag.m_128356_("BookReadTick", bookReadTick);
        tag.m_128405_("HouseX", housePos.m_123341_());
        tag.m_128405_("HouseY", housePos.m_123342_());
        tag.m_128405_("HouseZ", housePos.m_123343_());
        tag.m_128379_("HouseBuilt", houseBuilt);
        tag.m_128379_("IsCursed", isCursed);
        tag.m_128359_("CursedPlayerName", cursedPlayerName);
        tag.m_128379_("FinaleActive", finaleActive);
        tag.m_128405_("FinaleTickCounter", finaleTickCounter);
        tag.m_128405_("BossHits", bossHits);
        tag.m_128405_("CurseLevel", curseLevel);
        return tag;
    }

    /**
     * All dimensions share one record because the lookup always goes through the overworld. If the
     * overworld is absent, the caller gets a new default instance that did not come from storage.
     */
    public static HorrorSavedData get(MinecraftServer server) {
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        if (overworld == null) {
            return new HorrorSavedData();
        }
        DimensionDataStorage storage = overworld.m_8895_();
        return storage.m_164861_(
                HorrorSavedData::load,
                HorrorSavedData::new,
                DATA_NAME
        );
    }

    public int getCurrentPhase() { return currentPhase; }
    /**
     * Every setter follows its write with m_77762_, so a new field needs the same call to match.
     */
    public void setCurrentPhase(int phase) { this.currentPhase = phase; m_77762_(); }
    public long getBookReadTick() { return bookReadTick; }
    public void setBookReadTick(long tick) { this.bookReadTick = tick; m_77762_(); }
    public BlockPos getHousePos() { return housePos; }
    public void setHousePos(BlockPos pos) { this.housePos = pos; m_77762_(); }
    public boolean isHouseBuilt() { return houseBuilt; }
    public void setHouseBuilt(boolean built) { this.houseBuilt = built; m_77762_(); }
    public boolean isCursed() { return isCursed; }
    public void setCursed(boolean cursed) { this.isCursed = cursed; m_77762_(); }
    public String getCursedPlayerName() { return cursedPlayerName; }
    public void setCursedPlayerName(String name) { this.cursedPlayerName = name; m_77762_(); }
    public boolean isFinaleActive() { return finaleActive; }
    public void setFinaleActive(boolean active) { this.finaleActive = active; m_77762_(); }
    public int getFinaleTickCounter() { return finaleTickCounter; }
    public void setFinaleTickCounter(int counter) { this.finaleTickCounter = counter; m_77762_(); }
    /**
     * The counter rises one step per call; setPhase(5), resetAll and resetPhaseAndIncreaseCurse
     * return it to 0.
     */
    public void incrementFinaleCounter() { this.finaleTickCounter++; m_77762_(); }
    public int getBossHits() { return bossHits; }
    public void setBossHits(int hits) { this.bossHits = hits; m_77762_(); }
    public int getCurseLevel() { return curseLevel; }
    public void setCurseLevel(int level) { this.curseLevel = level; m_77762_(); }

    /**
     * Restores each field's initial value except housePos, then calls m_77762_ once after all the
     * writes.
     */
    public void resetAll() {
        this.currentPhase = 0;
        this.bookReadTick = -1;
        this.houseBuilt = false;
        this.isCursed = false;
        this.cursedPlayerName = "";
        this.finaleActive = false;
        this.finaleTickCounter = 0;
        this.bossHits = 0;
        this.curseLevel = 1;
        m_77762_();
    }

    /**
     * Restarts the phase cycle without clearing the curse. bookReadTick becomes the current server
     * tick rather than -1, so phase time counts from now, and curseLevel rises by one, for example
     * from 1 to 2. House fields, isCursed and cursedPlayerName stay as they were. This needs a
     * running server, since the tick comes from ServerLifecycleHooks.
     */
    public void resetPhaseAndIncreaseCurse() {
        this.currentPhase = 0;
        this.bookReadTick = ServerLifecycleHooks.getCurrentServer().m_129921_();
        this.finaleActive = false;
        this.finaleTickCounter = 0;
        this.bossHits = 0;
        this.curseLevel++;
        m_77762_();
    }
}

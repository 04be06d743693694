// Stand-in for Minecraft's Player: name, inventory, open menu, held items, drops, sleeping and right-clicking a mob.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, String name) { super(EntityType.PLAYER, level); this.name = name; }

    public abstract void m_5661_(Component message, boolean actionBar);
    public abstract boolean m_7500_();

    public Inventory m_150109_() { return inventory; }
    @Override public String m_6302_() { return name; }
    @Override public ItemStack m_21120_(InteractionHand hand) { return inventory.getSelected(); }

    /**
     * Spawns the stack at rest with no pickup delay or toss event; Minecraft returns null for an
     * empty stack.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        ItemEntity item = new ItemEntity(level, getX(), m_20188_() - 0.3, getZ(), stack);
        level.m_7967_(item);
        return item;
    }

    /**
     * Skips Minecraft's bed, time and monster checks and returns whatever the event holds.
     */
    public BedSleepingProblem startSleepInBed(BlockPos pos) {
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this, pos);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResultStatus();
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) { return entity instanceof Mob mob ? mob.interact(this, hand) : InteractionResult.PASS; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        inventory.tick();
    }

    public enum BedSleepingProblem { NOT_SAFE }
}

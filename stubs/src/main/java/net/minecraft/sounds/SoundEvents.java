// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public class SoundEvents {
    public static final SoundEvent f_11841_ = of("item.crossbow.loading_end"), f_11843_ = of("item.crossbow.loading_start"),
            f_11850_ = of("entity.enderman.scream"), f_11851_ = of("entity.enderman.stare"), f_11852_ = of("entity.enderman.teleport"),
            f_11913_ = of("entity.generic.explode"), f_11937_ = of("block.fire.extinguish"), f_12346_ = of("item.shield.block"),
            f_12507_ = of("entity.villager.no"), f_12508_ = of("entity.villager.trade"), f_12556_ = of("entity.wither.death"),
            f_12601_ = of("entity.zombie.break_wooden_door"), f_12627_ = of("block.wooden_door.open");

    /**
     * Creates unregistered events, while Minecraft's are registered in the sound event registry.
     */
    private static SoundEvent of(String name) { return SoundEvent.createVariableRangeEvent(new ResourceLocation(name)); }
}

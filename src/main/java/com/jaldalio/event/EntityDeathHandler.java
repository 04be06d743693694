/*
 * Adds a chance-based Soul drop to villagers and wandering traders when their drops are collected.
 */
package com.jaldalio.event;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EntityDeathHandler {
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Villager || event.getEntity() instanceof WanderingTrader) {
            // 60% chance to drop 1 Soul
            if (event.getEntity().level().random.nextFloat() < 0.6f) {
                net.minecraft.world.entity.item.ItemEntity soul = new net.minecraft.world.entity.item.ItemEntity(
                    event.getEntity().level(),
                    event.getEntity().getX(),
                    event.getEntity().getY() + 0.5,
                    event.getEntity().getZ(),
                    new net.minecraft.world.item.ItemStack(com.jaldalio.item.ModItems.SOUL.get(), 1)
                );
                // Adding to the drops list instead of spawning the entity directly lets the
                // event's normal drop handling place it, so a cancelled event drops nothing.
                event.getDrops().add(soul);
            }
        }
    }
}

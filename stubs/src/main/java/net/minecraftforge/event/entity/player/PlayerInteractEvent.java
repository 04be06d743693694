// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;

    /**
     * Keeps no block position or face, which Forge's event carries.
     */
    public PlayerInteractEvent(Player player, InteractionHand hand) { super(player); this.hand = hand; }

    public Level getLevel() { return getEntity().level(); }
    public ItemStack getItemStack() { return getEntity().m_21120_(hand); }

    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player, InteractionHand hand) { super(player, hand); }
    }
}

// Stand-in for Forge's IClientItemExtensions: an item's client-side render hooks.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;

public interface IClientItemExtensions {
    static IClientItemExtensions of(ItemStack stack) { return stack.m_41720_().getRenderPropertiesInternal(); }

    default BlockEntityWithoutLevelRenderer getCustomRenderer() { return new BlockEntityWithoutLevelRenderer(); }
}

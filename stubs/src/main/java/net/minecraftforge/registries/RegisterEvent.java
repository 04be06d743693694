// Stand-in for Forge's RegisterEvent: fired once per registry, in order.
package net.minecraftforge.registries;

import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.*;

public class RegisterEvent extends Event {
    private final ResourceLocation registryKey;

    public RegisterEvent(ResourceLocation registryKey) { this.registryKey = registryKey; }

    public ResourceLocation getRegistryKey() { return registryKey; }
}

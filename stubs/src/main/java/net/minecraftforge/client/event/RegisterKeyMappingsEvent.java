// Stand-in for Forge's RegisterKeyMappingsEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.*;
import net.minecraftforge.eventbus.api.*;

public class RegisterKeyMappingsEvent extends Event {
    /**
     * Adds to KeyMapping.ALL; Forge appends it to the options' key mappings.
     */
    public void register(KeyMapping mapping) { KeyMapping.ALL.add(mapping); }
}

// Stand-in for Minecraft's SoundEvent.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public class SoundEvent {
    /**
     * Ignores the location; Minecraft keeps it as the sound's id.
     */
    public static SoundEvent createVariableRangeEvent(ResourceLocation location) { return new SoundEvent(); }
}

// Stand-in for Minecraft's SoundType: a block's sounds.
package net.minecraft.world.level.block;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public class SoundType {
    public static final SoundType STONE = new SoundType();
    /**
     * Only a break sound here, while Minecraft's adds step, place, hit and fall sounds.
     */
    private final SoundEvent breakSound = SoundEvent.createVariableRangeEvent(new ResourceLocation("block.stone.break"));

    public SoundEvent m_56775_() { return breakSound; }
}

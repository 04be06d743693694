// Stand-in for Minecraft's BlockParticleOption: block-debris particles of a block state.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.*;

public class BlockParticleOption implements ParticleOptions {
    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {}
}

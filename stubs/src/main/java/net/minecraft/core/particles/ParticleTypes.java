// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod spawns.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType<ParticleOptions> f_123748_ = new ParticleType<>(), f_123762_ = new ParticleType<>(),
            f_123812_ = new ParticleType<>(), f_123813_ = new ParticleType<>();
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>();
}

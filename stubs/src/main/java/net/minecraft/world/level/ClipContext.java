// Stand-in for Minecraft's ClipContext: the segment of a block ray trace.
package net.minecraft.world.level;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class ClipContext {
    final Vec3 from, to;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) { this.from = from; this.to = to; }

    public enum Block { COLLIDER, VISUAL }
    public enum Fluid { NONE }
}

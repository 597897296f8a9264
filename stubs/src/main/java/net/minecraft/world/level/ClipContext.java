// Stand-in for Minecraft's ClipContext (stubs/): a ray from one point to another for Level.clip.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }

    /** Stops at blocks with a collision shape. */
    public enum Block { COLLIDER }

    public enum Fluid { NONE }
}

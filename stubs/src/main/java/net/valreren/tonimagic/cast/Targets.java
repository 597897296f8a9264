// Stand-in for tonimagic's targeting (stubs/): whom a spell reaches, where it aims, where a body can stand,
// and spell damage through hurtServer with a magic source, sparing whom Factions protects.
package net.valreren.tonimagic.cast;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.valreren.tonimagic.api.Factions;
import net.valreren.tonimagic.api.SpellContext;

public final class Targets {
    private Targets() {}

    /** The given target while alive, harmable and within range; with none given, the first harmable one along the
     * caster's view, up to range or the first block. Null when there is none. */
    public static LivingEntity of(SpellContext c, double range) {
        LivingEntity t = c.target(), e = c.caster();
        if (t != null) return t.isAlive() && Factions.canHarm(e, t) && t.distanceTo(e) <= range ? t : null;
        Vec3 eye = e.getEyePosition();
        return first(c.level(), e, eye, clip(c.level(), e, eye, eye.add(e.getViewVector(1).scale(range))), 0);
    }

    /** Where the spell lands: the target's feet, else the block the caster looks at within range, else null. */
    public static Vec3 point(SpellContext c, double range) {
        LivingEntity t = of(c, range);
        if (t != null) return t.position();
        if (c.target() != null) return null;
        Vec3 eye = c.caster().getEyePosition(), far = eye.add(c.caster().getViewVector(1).scale(range));
        Vec3 at = clip(c.level(), c.caster(), eye, far);
        return at == far ? null : at;
    }

    /** The way the caster aims: at the target's middle, else along its view. */
    public static Vec3 aim(SpellContext c) {
        LivingEntity t = c.target(), e = c.caster();
        if (t == null || !t.isAlive()) return e.getViewVector(1);
        return t.position().add(0, t.getBbHeight() / 2, 0).subtract(e.getEyePosition()).normalize();
    }

    /** Where the segment first meets a block with a collision shape, or {@code to} itself. */
    public static Vec3 clip(Level level, Entity by, Vec3 from, Vec3 to) {
        HitResult hit = level.clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, by));
        return hit.getType() == HitResult.Type.MISS ? to : hit.getLocation();
    }

    /** The living entity that owner may harm which the segment meets first (boxes grown by grow), or null. */
    public static LivingEntity first(Level level, Entity owner, Vec3 from, Vec3 to, double grow) {
        LivingEntity best = null;
        double bestT = 2;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, new AABB(from, to).inflate(grow + 1))) {
            if (!e.isAlive() || !Factions.canHarm(owner, e)) continue;
            double t = enter(e.getBoundingBox().inflate(grow), from, to);
            if (t >= 0 && t < bestT) { best = e; bestT = t; }
        }
        return best;
    }

    /** The fraction of the way from a to b where the segment enters the box, or -1 if it misses. */
    static double enter(AABB box, Vec3 a, Vec3 b) {
        double[] lo = {box.minX, box.minY, box.minZ}, hi = {box.maxX, box.maxY, box.maxZ};
        double[] o = {a.x, a.y, a.z}, d = {b.x - a.x, b.y - a.y, b.z - a.z};
        double t0 = 0, t1 = 1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-9) {
                if (o[i] < lo[i] || o[i] > hi[i]) return -1;
                continue;
            }
            double u = (lo[i] - o[i]) / d[i], w = (hi[i] - o[i]) / d[i];
            t0 = Math.max(t0, Math.min(u, w));
            t1 = Math.min(t1, Math.max(u, w));
            if (t0 > t1) return -1;
        }
        return t0;
    }

    /** The living entities that owner may harm, standing within radius of the point. */
    public static List<LivingEntity> around(Level level, Entity owner, Vec3 at, double radius) {
        List<LivingEntity> out = new ArrayList<>();
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, new AABB(at, at).inflate(radius + 2)))
            if (e.isAlive() && Factions.canHarm(owner, e) && e.position().distanceTo(at) <= radius + e.getBbWidth() / 2) out.add(e);
        return out;
    }

    /** Magic damage dealt by owner, if owner may harm the victim; whether it went through. */
    public static boolean hurt(ServerLevel level, LivingEntity owner, LivingEntity victim, float amount) {
        return Factions.canHarm(owner, victim) && victim.hurtServer(level, level.damageSources().indirectMagic(owner, owner), amount);
    }

    /** Solid ground under the block at x, y, z and room for a body of that height: the feet position, or null.
     * The column is searched a few blocks up and down, nearest first. */
    public static Vec3 stand(Level level, double x, double y, double z, float height) {
        for (int dy : new int[] {0, 1, -1, 2, -2, -3}) {
            BlockPos feet = BlockPos.containing(x, y + dy, z);
            if (!solid(level, feet.below())) continue;
            boolean room = true;
            for (int h = 0; h < Math.ceil(height); h++) room &= !solid(level, feet.offset(0, h, 0));
            if (room) return new Vec3(x, feet.getY(), z);
        }
        return null;
    }

    static boolean solid(Level level, BlockPos pos) { return !level.getBlockState(pos).getShape(level, pos).isEmpty(); }
}

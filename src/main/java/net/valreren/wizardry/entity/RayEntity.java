/*
 * A beam entity: setup stores the owner, optional target, power and colour, then aims at once.
 * Each server tick discards the ray if the owner is missing, dead or in another level, or the
 * lifetime has passed; otherwise it re-aims, emits effects and deals damage on pulse ticks. The
 * server writes direction, length and colour into synced data, so clients can draw the beam from
 * the entity's position without knowing the owner. Owner and target live only in memory and
 * nothing is saved, so a ray restored from save has no owner and is discarded on its first server
 * tick.
 */
package net.valreren.wizardry.entity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.valreren.tonimagic.api.Factions;
import net.valreren.tonimagic.cast.Casting;
import net.valreren.wizardry.WMc;

/**
 * A beam held by its owner: re-aimed every tick, reaching up to {@link #RANGE}
 * blocks or the first block in the way, and damaging living entities along it
 * every {@link #PERIOD} ticks for {@link #DURATION} ticks.
 */
public class RayEntity extends Entity {

    /** Lifetime in ticks. */
    public static final int DURATION = 40;
    /** Ticks between damage pulses. */
    public static final int PERIOD = 5;
    /**
     * Maximum reach in blocks before block clipping shortens it.
     */
    public static final double RANGE = 32.0;

    /**
     * The beam's unit direction and length, plus its colour, synced to clients; the direction and
     * length are written only by aim.
     */
    private static final EntityDataAccessor<Float> DX = SynchedEntityData.defineId(RayEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> DY = SynchedEntityData.defineId(RayEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> DZ = SynchedEntityData.defineId(RayEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> LEN = SynchedEntityData.defineId(RayEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Integer> COLOR = SynchedEntityData.defineId(RayEntity.class, EntityDataSerializers.INT);

    private LivingEntity owner;
    private LivingEntity target; // a mob owner's mark: the beam follows it while it lives
    private int power = 1;
    private int life;

    public RayEntity(EntityType<? extends RayEntity> type, Level level) {
        super(type, level);
        this.noPhysics = true;
    }

    public void setup(LivingEntity owner, LivingEntity target, int power, int color) {
        this.owner = owner;
        this.target = target;
        this.power = power;
        entityData.set(COLOR, color);
        aim();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Until aim runs, the beam points straight up with length 1 in the default colour.
        builder.define(DX, 0f).define(DY, 1f).define(DZ, 0f).define(LEN, 1f).define(COLOR, 0x8FF4FF);
    }

    public Vec3 direction() { return new Vec3(entityData.get(DX), entityData.get(DY), entityData.get(DZ)); }
    public float length() { return entityData.get(LEN); }
    public int color() { return entityData.get(COLOR); }
    public int life() { return life; }

    @Override
    public void tick() {
        super.tick();
        // life counts on both sides. The server discards the ray at life 41, so damage pulses fall
        // at 5, 10, ... 40, eight in all.
        life++;
        if (level().isClientSide()) return;
        // This check runs before aim, which dereferences owner.
        if (owner == null || !owner.isAlive() || life > DURATION || owner.level() != level()) {
            discard();
            return;
        }
        Vec3[] seg = aim();
        ServerLevel level = (ServerLevel) level();

        // Particles at the beam's end, and a hum every half second.
        level.sendParticles(ParticleTypes.END_ROD, seg[1].x, seg[1].y, seg[1].z, 3, 0.15, 0.15, 0.15, 0.02);
        // Plays at life 1, 11, 21 and 31, four hums in all.
        if (life % 10 == 1)
            level.playSound(null, seg[0].x, seg[0].y, seg[0].z, SoundEvents.BEACON_AMBIENT,
                    SoundSource.PLAYERS, 1f, 1.8f);

        if (life % PERIOD != 0) return;
        hurtAlong(level, seg[0], seg[1]);
    }

    /** Recomputes and stores the segment; returns {origin, end}.
     *  A mob with a live target aims at the target's eyes; otherwise the beam
     *  follows the owner's view, starting off to the right of the eyes. The
     *  end is cut short by the first block in the way. */
    private Vec3[] aim() {
        // setup calls this immediately, so the owner passed to setup must be non-null.
        Vec3 eye = owner.getEyePosition();
        Vec3 at;
        Vec3 origin;
        // Players always aim by their view even when given a target; mobs fall back to their view
        // once the target is dead or absent.
        if (!(owner instanceof Player)
                && target != null && target.isAlive()) {
            Vec3 d = target.getEyePosition().subtract(eye).normalize();
            // The beam starts 0.6 blocks toward the target and 0.2 below eye level, and the clip
            // runs from this origin.
            origin = eye.add(d.scale(0.6)).subtract(0, 0.2, 0);
            Vec3 far = origin.add(d.scale(RANGE));
            HitResult hit = level().clip(new ClipContext(origin, far,
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, owner));
            at = hit.getType() == HitResult.Type.MISS ? far : hit.getLocation();
        } else {
            Vec3 look = owner.getViewVector(1f);
            // look × up points to the viewer's right. Looking straight up or down makes it near
            // zero, so the x axis is used instead of normalising a zero vector.
            Vec3 right = look.cross(new Vec3(0, 1, 0));
            right = right.lengthSqr() < 1.0e-4 ? new Vec3(1, 0, 0) : right.normalize();

            Vec3 far = eye.add(look.scale(RANGE));
            // Clipping from the eye rather than the offset origin makes the beam end where the
            // viewer is looking; dir is then taken from the offset origin to that point.
            HitResult hit = level().clip(new ClipContext(eye, far,
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, owner));
            at = hit.getType() == HitResult.Type.MISS ? far : hit.getLocation();
            origin = eye.add(look.scale(0.5)).add(right.scale(0.38)).subtract(0, 0.32, 0);
        }

        Vec3 dir = at.subtract(origin).normalize();
        setPos(origin.x, origin.y, origin.z);
        entityData.set(DX, (float) dir.x);
        entityData.set(DY, (float) dir.y);
        entityData.set(DZ, (float) dir.z);
        // LEN is the distance from origin to end, so a block in the way shortens the drawn beam.
        entityData.set(LEN, (float) origin.distanceTo(at));
        return new Vec3[] {origin, at};
    }

    /** Damages harmable living entities close enough to the segment a-b. */
    private void hurtAlong(ServerLevel level, Vec3 a, Vec3 b) {
        // The segment's box is padded by 1.5 to gather candidates; the exact distance test
        // follows.
        List<LivingEntity> near = level.getEntitiesOfClass(LivingEntity.class,
                new AABB(a, b).inflate(1.5));
        final Vec3 ab = b.subtract(a);
        // The lower bound keeps a zero-length segment from dividing by zero.
        final double len2 = Math.max(1.0e-6, ab.lengthSqr());
        for (LivingEntity e : near) {
            if (e == owner || !e.isAlive() || !Factions.canHarm(owner, e)) continue;
            Vec3 c = e.position().add(0, e.getBbHeight() / 2.0f, 0);
            // Closest point on the segment to the entity's centre.
            double t = Math.max(0, Math.min(1, c.subtract(a).dot(ab) / len2));
            // An entity is hit when its centre lies within 0.6 plus half its width of the segment,
            // so a 0.6-wide entity must be within 0.9 blocks.
            if (c.distanceTo(a.add(ab.scale(t))) > 0.6 + e.getBbWidth() / 2.0f) continue;
            // Sparks show only when hurtMagic returns true.
            if (WMc.hurtMagic(e, this, owner, Casting.dmg(4f, power, owner))) {
                level.sendParticles(ParticleTypes.ENCHANTED_HIT, c.x, c.y, c.z, 6, 0.2, 0.3, 0.2, 0.1);
            }
        }
    }

    /**
     * Renders within 128 blocks, compared as squared distance (16384).
     */
    @Override public boolean shouldRenderAtSqrDistance(double d) { return d < 128 * 128; }
    /**
     * The beam cannot be picked, takes no damage and saves nothing.
     */
    @Override public boolean isPickable() { return false; }
    @Override protected void readAdditionalSaveData(ValueInput in) {}
    @Override protected void addAdditionalSaveData(ValueOutput out) {}
    @Override public boolean hurtServer(ServerLevel level, DamageSource src, float amount) { return false; }
}

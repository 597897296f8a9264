// Stand-in for tonimagic's SpellEffects (stubs/): the effects the spell tables combine. Each returns whether it did
// anything; a targeted one with no target in reach (see Targets.of) does nothing. Damage is spell damage
// (Casting.dmg) and spares whom Factions protects.
package net.valreren.tonimagic.cast;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.valreren.tonimagic.api.Factions;
import net.valreren.tonimagic.api.SpellContext;
import net.valreren.tonimagic.entity.SpellOrb;
import net.valreren.tonimagic.entity.SpellcasterMob;

public final class SpellEffects {
    /** Blocks a chained strike may leap, and how far from the target the strikes with no one left land. */
    private static final double CHAIN = 6, STORM = 4;
    /** Blocks a meteor starts above where it falls, and how far apart the meteors of a volley land. */
    private static final double METEOR_HEIGHT = 12, METEOR_SCATTER = 3;

    private SpellEffects() {}

    /** count orbs of the spell from the caster's eyes, speed blocks a tick, at the target or along the view; each
     * turned aside by a random amount of about spread. */
    public static boolean projectile(SpellContext c, double speed, double spread, int count) {
        LivingEntity e = c.caster();
        Vec3 aim = Targets.aim(c), eye = e.getEyePosition().subtract(0, 0.1, 0);
        RandomSource r = c.level().random;
        for (int i = 0; i < count; i++) {
            Vec3 d = aim.add(r.nextGaussian() * spread, r.nextGaussian() * spread, r.nextGaussian() * spread).normalize();
            SpellOrb.shoot(c.level(), e, c.spell(), c.power(), eye.add(d.scale(0.5)), d.scale(speed));
        }
        return count > 0;
    }

    /** Frost bursts from the caster: damage, and slowness for slowTicks, to all it may harm within radius. */
    public static boolean frostNova(SpellContext c, float damage, double radius, int slowTicks) {
        boolean any = false;
        for (LivingEntity v : Targets.around(c.level(), c.caster(), c.caster().position(), radius))
            if (Targets.hurt(c.level(), c.caster(), v, Casting.dmg(damage, c.power(), c.caster()))) {
                v.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, slowTicks, 1));
                any = true;
            }
        return any;
    }

    /** Lightning strikes the target within range, then extraStrikes more: each on the nearest one not yet struck
     * within CHAIN blocks of the last struck, or, with no one left, on the ground near the target. */
    public static boolean lightning(SpellContext c, double range, float damage, int extraStrikes) {
        LivingEntity t = Targets.of(c, range);
        if (t == null) return false;
        ServerLevel level = c.level();
        float dmg = Casting.dmg(damage, c.power(), c.caster());
        Set<LivingEntity> struck = new HashSet<>();
        LivingEntity last = t;
        for (int i = 0; i <= extraStrikes; i++) {
            LivingEntity next = i == 0 ? t : null;
            for (LivingEntity v : Targets.around(level, c.caster(), last.position(), CHAIN))
                if (i > 0 && !struck.contains(v) && (next == null || v.distanceTo(last) < next.distanceTo(last))) next = v;
            if (next == null) {
                double x = t.getX() + (level.random.nextDouble() * 2 - 1) * STORM, z = t.getZ() + (level.random.nextDouble() * 2 - 1) * STORM;
                strike(level, new Vec3(x, level.getHeight(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z)), z));
                continue;
            }
            strike(level, next.position());
            Targets.hurt(level, c.caster(), next, dmg);
            struck.add(next);
            last = next;
        }
        return true;
    }

    private static void strike(ServerLevel level, Vec3 at) {
        LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.MOB_SUMMONED);
        bolt.setPos(at);
        level.addFreshEntity(bolt);
    }

    /** The caster steps up to distance blocks: a mob with a blink centre to near that point; a mob with a target
     * away from it; otherwise along the view, a block short of the first block or body in the way. False when
     * there is nowhere to stand. */
    public static boolean blink(SpellContext c, double distance) {
        LivingEntity e = c.caster();
        ServerLevel level = c.level();
        RandomSource r = level.random;
        Vec3 center = e instanceof SpellcasterMob m ? m.blinkCenter() : null, to = null;
        if (center != null) {
            for (int i = 0; to == null && i < 10; i++) {
                double a = r.nextDouble() * 2 * Math.PI, d = r.nextDouble() * 3;
                to = Targets.stand(level, center.x + Math.cos(a) * d, center.y, center.z + Math.sin(a) * d, e.getBbHeight());
            }
        } else {
            Vec3 dir = e.getViewVector(1), eye = e.getEyePosition();
            if (!(e instanceof Player) && c.target() != null) {
                Vec3 away = e.position().subtract(c.target().position());
                double a = r.nextDouble() * 2 * Math.PI;
                dir = new Vec3(away.x, 0, away.z).lengthSqr() > 1e-4 ? new Vec3(away.x, 0, away.z).normalize() : new Vec3(Math.cos(a), 0, Math.sin(a));
            }
            Vec3 far = eye.add(dir.scale(distance)), end = Targets.clip(level, e, eye, far);
            LivingEntity in = e instanceof Player || c.target() == null ? Targets.first(level, e, eye, end, 0) : null;
            double reach = (in == null ? 1 : Targets.enter(in.getBoundingBox(), eye, end)) * eye.distanceTo(end) - 1;
            for (double d = reach; to == null && d >= 1; d -= 0.5) {
                Vec3 p = e.position().add(dir.scale(d));
                to = Targets.stand(level, p.x, p.y, p.z, e.getBbHeight());
            }
        }
        if (to == null) return false;
        e.teleportTo(to.x, to.y, to.z);
        return true;
    }

    /** Heals by amount the caster, a target on its side, and the others it may not harm within radius; whether
     * anyone hurt was healed. */
    public static boolean heal(SpellContext c, float amount, double radius) {
        LivingEntity e = c.caster();
        Set<LivingEntity> who = new LinkedHashSet<>();
        who.add(e);
        if (c.target() != null && !Factions.canHarm(e, c.target())) who.add(c.target());
        if (radius > 0)
            who.addAll(c.level().getEntitiesOfClass(LivingEntity.class, e.getBoundingBox().inflate(radius),
                    v -> !Factions.canHarm(e, v) && v.distanceTo(e) <= radius));
        boolean any = false;
        for (LivingEntity v : who)
            if (v.isAlive() && v.getHealth() < v.getMaxHealth()) {
                v.heal(amount);
                any = true;
            }
        return any;
    }

    /** Absorption of that amplifier on the caster for ticks. */
    public static boolean shield(SpellContext c, int amplifier, int ticks) {
        return c.caster().addEffect(new MobEffectInstance(MobEffects.ABSORPTION, ticks, amplifier));
    }

    /** Hurts the target within range and heals the caster by healRatio of the damage. */
    public static boolean drain(SpellContext c, double range, float damage, float healRatio) {
        LivingEntity t = Targets.of(c, range);
        float dmg = Casting.dmg(damage, c.power(), c.caster());
        if (t == null || !Targets.hurt(c.level(), c.caster(), t, dmg)) return false;
        c.caster().heal(dmg * healRatio);
        return true;
    }

    /** count meteors, orbs of the spell, fall on the target within range or on the block looked at, the first
     * straight on it and the others scattered around. */
    public static boolean meteor(SpellContext c, double range, int count) {
        Vec3 at = Targets.point(c, range);
        if (at == null) return false;
        RandomSource r = c.level().random;
        for (int i = 0; i < count; i++) {
            double dx = i == 0 ? 0 : (r.nextDouble() * 2 - 1) * METEOR_SCATTER, dz = i == 0 ? 0 : (r.nextDouble() * 2 - 1) * METEOR_SCATTER;
            SpellOrb.shoot(c.level(), c.caster(), c.spell(), c.power(), at.add(dx, METEOR_HEIGHT, dz), new Vec3(0, -1, 0));
        }
        return count > 0;
    }

    /** count undead, of the types in turn, rise on the ground within radius of the caster. They take the caster's
     * target and keep taking the one a mob caster picks; whether any rose. */
    public static boolean raiseDead(SpellContext c, int count, int radius, EntityType<?>[] types) {
        LivingEntity e = c.caster();
        RandomSource r = c.level().random;
        boolean any = false;
        for (int i = 0; i < count; i++) {
            if (!(types[i % types.length].create(c.level(), EntitySpawnReason.MOB_SUMMONED) instanceof Mob m)) continue;
            Vec3 at = null;
            for (int tries = 0; at == null && tries < 10; tries++) {
                double a = r.nextDouble() * 2 * Math.PI, d = 1 + r.nextDouble() * (radius - 1);
                at = Targets.stand(c.level(), e.getX() + Math.cos(a) * d, e.getY(), e.getZ() + Math.sin(a) * d, m.getBbHeight());
            }
            if (at == null) continue;
            m.snapTo(at.x, at.y, at.z, e.getYRot(), 0);
            m.setTarget(c.target());
            m.targetSelector.addGoal(0, new Serve(m, e));
            c.level().addFreshEntity(m);
            any = true;
        }
        return any;
    }

    /** A raised minion's loyalty: it takes its master mob's target and never turns on its master. */
    private static final class Serve extends Goal {
        private final Mob minion;
        private final LivingEntity master;

        Serve(Mob minion, LivingEntity master) {
            this.minion = minion;
            this.master = master;
        }

        private LivingEntity wanted() {
            LivingEntity t = master.isAlive() && master instanceof Mob m ? m.getTarget() : null;
            return t == minion ? null : t;
        }

        @Override public boolean canUse() {
            return minion.getTarget() == master || wanted() != null && wanted() != minion.getTarget();
        }

        @Override public boolean canContinueToUse() { return false; }
        @Override public void start() { minion.setTarget(wanted()); }
    }
}

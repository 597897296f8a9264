// Stand-in for tonimagic's SchoolMagic (stubs/): the void, arcane and sorcery schools' effects and orbs. Damage is
// spell damage (Casting.dmg) and spares whom Factions protects; a targeted effect with no target in reach does
// nothing and returns false.
package net.valreren.tonimagic.cast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.valreren.tonimagic.api.Factions;
import net.valreren.tonimagic.api.SpellContext;

public final class SchoolMagic {
    /** Ticks of the weakness a void bolt leaves and of each chaos curse. */
    private static final int SAP = 100, CURSE = 100;
    /** How far a rift throws, at least and at most; where a collapse pulls to; a star's burst. */
    private static final double RIFT_MIN = 3, RIFT_MAX = 8, PULL = 1.5, STAR = 2;
    /** A flame wave reaches those within 60 degrees of the aim. */
    private static final double WAVE_COS = 0.5;
    /** Pillars other than the first stand on a ring this wide around the target; each burns this far around. */
    private static final double RING = 3, PILLAR = 1;

    private SchoolMagic() {}

    /** Hurts the victim and saps its strength (weakness). */
    public static OrbBehavior voidBolt(float damage) {
        return (level, owner, victim, at, power) -> {
            if (victim != null && Targets.hurt(level, owner, victim, Casting.dmg(damage, power, owner)))
                victim.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, SAP, 0));
        };
    }

    /** Hurts the victim and throws it through the rift to open ground a few blocks off, in a random direction. */
    public static OrbBehavior rift(float damage) {
        return (level, owner, victim, at, power) -> {
            if (victim == null || !Targets.hurt(level, owner, victim, Casting.dmg(damage, power, owner))) return;
            for (int i = 0; i < 10; i++) {
                double a = level.random.nextDouble() * 2 * Math.PI, d = RIFT_MIN + level.random.nextDouble() * (RIFT_MAX - RIFT_MIN);
                Vec3 to = Targets.stand(level, victim.getX() + Math.cos(a) * d, victim.getY(), victim.getZ() + Math.sin(a) * d, victim.getBbHeight());
                if (to != null) {
                    victim.teleportTo(to.x, to.y, to.z);
                    return;
                }
            }
        };
    }

    /** Arcane fire burns away the victim's absorption, then hurts it. */
    public static OrbBehavior arcaneFlame(float damage) {
        return (level, owner, victim, at, power) -> {
            if (victim == null || !Factions.canHarm(owner, victim)) return;
            victim.setAbsorptionAmount(0);
            Targets.hurt(level, owner, victim, Casting.dmg(damage, power, owner));
        };
    }

    /** Hurts the victim and lays that many different curses on it, drawn from slowness and weakness. */
    public static OrbBehavior chaosBolt(float damage, int curses) {
        return (level, owner, victim, at, power) -> {
            if (victim == null || !Targets.hurt(level, owner, victim, Casting.dmg(damage, power, owner))) return;
            List<MobEffect> left = new ArrayList<>(List.of(MobEffects.SLOWNESS, MobEffects.WEAKNESS));
            for (int i = 0; i < curses && !left.isEmpty(); i++)
                victim.addEffect(new MobEffectInstance(left.remove(level.random.nextInt(left.size())), CURSE, 0));
        };
    }

    /** A fallen star bursts where it lands, hurting all the owner may harm within STAR blocks. */
    public static OrbBehavior star(float damage) {
        return (level, owner, victim, at, power) -> {
            for (LivingEntity e : Targets.around(level, owner, at, STAR)) Targets.hurt(level, owner, e, Casting.dmg(damage, power, owner));
        };
    }

    /** Opens a rift on the target within range: the spell's orb behaviour strikes it where it stands. */
    public static boolean voidRift(SpellContext c, double range) {
        LivingEntity t = Targets.of(c, range);
        if (t == null || c.spell().orb() == null) return false;
        c.spell().orb().hit(c.level(), c.caster(), t, t.position(), c.power());
        return true;
    }

    /** The void collapses on the caster: all it may harm within radius are hurt and pulled in to PULL blocks away. */
    public static boolean voidCollapse(SpellContext c, float damage, double radius) {
        Vec3 o = c.caster().position();
        boolean any = false;
        for (LivingEntity v : Targets.around(c.level(), c.caster(), o, radius)) {
            if (!Targets.hurt(c.level(), c.caster(), v, Casting.dmg(damage, c.power(), c.caster()))) continue;
            any = true;
            Vec3 d = new Vec3(v.getX() - o.x, 0, v.getZ() - o.z);
            if (d.length() <= PULL) continue;
            Vec3 p = o.add(d.normalize().scale(PULL)), to = Targets.stand(c.level(), p.x, v.getY(), p.z, v.getBbHeight());
            if (to != null) v.teleportTo(to.x, to.y, to.z);
        }
        return any;
    }

    /** A wave of arcane flame rolls out from the caster along its aim: it hurts all it may harm within range and
     * within 60 degrees of the aim. */
    public static boolean flameWave(SpellContext c, float damage, double range) {
        Vec3 o = c.caster().position(), aim = Targets.aim(c), flat = new Vec3(aim.x, 0, aim.z).normalize();
        boolean any = false;
        for (LivingEntity v : Targets.around(c.level(), c.caster(), o, range))
            if (new Vec3(v.getX() - o.x, 0, v.getZ() - o.z).normalize().dot(flat) >= WAVE_COS)
                any |= Targets.hurt(c.level(), c.caster(), v, Casting.dmg(damage, c.power(), c.caster()));
        return any;
    }

    /** count pillars of arcane flame rise: one on the target within range, the rest on a ring around it. Each hurts,
     * once a cast, all the caster may harm within PILLAR blocks of its column. */
    public static boolean flamePillars(SpellContext c, double range, double damage, int count) {
        LivingEntity t = Targets.of(c, range);
        if (t == null) return false;
        float dmg = Casting.dmg((float) damage, c.power(), c.caster());
        Set<LivingEntity> hit = new HashSet<>();
        for (int i = 0; i < count; i++) {
            double a = 2 * Math.PI * i / Math.max(1, count - 1);
            Vec3 p = i == 0 ? t.position() : t.position().add(Math.cos(a) * RING, 0, Math.sin(a) * RING);
            for (LivingEntity v : c.level().getEntitiesOfClass(LivingEntity.class,
                    new AABB(p.x - PILLAR, p.y - 1, p.z - PILLAR, p.x + PILLAR, p.y + 3, p.z + PILLAR)))
                if (v.isAlive() && hit.add(v)) Targets.hurt(c.level(), c.caster(), v, dmg);
        }
        return true;
    }

    /** Hexes the target within range: weakness and slowness for ticks. */
    public static boolean hex(SpellContext c, double range, int ticks) {
        LivingEntity t = Targets.of(c, range);
        if (t == null) return false;
        t.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, ticks, 0));
        t.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, ticks, 0));
        return true;
    }
}

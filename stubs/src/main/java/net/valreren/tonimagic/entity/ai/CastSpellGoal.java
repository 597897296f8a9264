// Stand-in for tonimagic's CastSpellGoal (stubs/): a spellcaster fights its target with spells.
package net.valreren.tonimagic.entity.ai;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.cast.Casting;
import net.valreren.tonimagic.entity.SpellcasterMob;

public class CastSpellGoal extends Goal {
    /** How far from its blink centre a blinking mob may land, in blocks along each axis. */
    private static final double BLINK_LEASH = 8;
    private final SpellcasterMob mob;
    private Spell winding;
    private int windUp;
    /** The tick count from which the next spell may be chosen. */
    private int ready;

    public CastSpellGoal(SpellcasterMob mob) { this.mob = mob; }

    @Override public boolean canUse() { return mob.getTarget() != null && mob.getTarget().isAlive(); }

    /** Losing the target drops the spell being wound up. */
    @Override
    public void stop() {
        if (winding != null && mob.casting() == winding) mob.setCasting(null);
        winding = null;
    }

    /** Chooses a spell once the cooldown is over and no other spell is winding up, winds it up facing the
     * target, then casts it. */
    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        mob.lookAt(target.getEyePosition());
        if (winding == null) {
            if (mob.tickCount < ready || mob.casting() != null) return;
            winding = mob.nextSpell(target, mob.distanceTo(target));
            windUp = mob.castTime(winding);
            mob.setCasting(winding);
        }
        if (--windUp > 0) return;
        Spell spell = winding;
        stop();
        Vec3 before = mob.position();
        Casting.cast(spell, mob, mob.power(), target);
        mob.swing(InteractionHand.MAIN_HAND);
        // A cast that moved the caster was a blink: one with a centre lands somewhere around it.
        Vec3 center = mob.blinkCenter();
        RandomSource random = mob.level().getRandom();
        if (center != null && mob.distanceToSqr(before.x, before.y, before.z) > 0)
            mob.teleportTo(center.x + (random.nextDouble() * 2 - 1) * BLINK_LEASH, center.y,
                    center.z + (random.nextDouble() * 2 - 1) * BLINK_LEASH);
        ready = mob.tickCount + mob.cooldownAfter(spell);
    }
}

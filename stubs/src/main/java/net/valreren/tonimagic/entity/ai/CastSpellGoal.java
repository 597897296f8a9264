// Stand-in for tonimagic's CastSpellGoal (stubs/): a spellcaster fights its target with spells.
package net.valreren.tonimagic.entity.ai;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.cast.Casting;
import net.valreren.tonimagic.entity.SpellcasterMob;

public class CastSpellGoal extends Goal {
    private final SpellcasterMob mob;
    private Spell winding;
    private int windUp;
    /** The tick count from which the next spell may be chosen. */
    private int ready;

    public CastSpellGoal(SpellcasterMob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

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
        Casting.cast(spell, mob, mob.power(), target);
        mob.swing(InteractionHand.MAIN_HAND);
        ready = mob.tickCount + mob.cooldownAfter(spell);
    }
}

// Stand-in for tonimagic's HealAlliesGoal (stubs/): a spellcaster heals itself and hurt allies nearby.
package net.valreren.tonimagic.entity.ai;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.valreren.tonimagic.api.Factions;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.cast.Casting;
import net.valreren.tonimagic.entity.SpellcasterMob;

public class HealAlliesGoal extends Goal {
    /** How far an ally may stand to be healed. */
    private static final double RANGE = 6;
    private final SpellcasterMob mob;
    private final Spell heal;
    private LivingEntity patient;
    private int windUp;
    /** The tick count from which the next heal may start. */
    private int ready;

    public HealAlliesGoal(SpellcasterMob mob, Spell heal) {
        this.mob = mob;
        this.heal = heal;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /** Off cooldown, no other spell winding up, and the mob itself or an ally (one it may not harm) hurt. */
    @Override
    public boolean canUse() {
        if (mob.tickCount < ready || mob.casting() != null) return false;
        patient = mob.getHealth() < mob.getMaxHealth() ? mob : null;
        for (LivingEntity e : mob.level().getEntitiesOfClass(LivingEntity.class, mob.getBoundingBox().inflate(RANGE)))
            if (patient == null && e.isAlive() && e.getHealth() < e.getMaxHealth() && !Factions.canHarm(mob, e)) patient = e;
        return patient != null;
    }

    @Override public boolean canContinueToUse() { return windUp > 0 && patient.isAlive(); }

    @Override
    public void start() {
        windUp = mob.castTime(heal);
        mob.setCasting(heal);
    }

    @Override
    public void stop() {
        if (windUp > 0 && mob.casting() == heal) mob.setCasting(null);
        windUp = 0;
    }

    /** Winds the heal up facing the patient, then casts it at the patient. */
    @Override
    public void tick() {
        if (patient != mob) mob.lookAt(patient.getEyePosition());
        if (--windUp > 0) return;
        mob.setCasting(null);
        Casting.cast(heal, mob, mob.power(), patient);
        mob.swing(InteractionHand.MAIN_HAND);
        ready = mob.tickCount + mob.cooldownAfter(heal);
    }
}

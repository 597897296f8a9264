// Stand-in for tonimagic's Casting (stubs/): runs a spell for a caster.
package net.valreren.tonimagic.cast;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.api.SpellContext;

public final class Casting {
    private Casting() {}

    /** Builds the context and runs the spell's cast; what the cast returns. */
    public static boolean cast(Spell spell, LivingEntity caster, int power, LivingEntity target) {
        if (!(caster.level() instanceof ServerLevel level)) return false;
        return spell.cast(new SpellContext(level, caster, target, power, spell));
    }

    /** Spell damage: the base grows by a quarter a power level above 1. */
    public static float dmg(float base, int power, LivingEntity caster) {
        return base * (1 + 0.25F * (power - 1));
    }
}

// Stand-in for tonimagic's Factions (stubs/): who a caster's spells may hurt.
package net.valreren.tonimagic.api;

import net.minecraft.world.entity.Entity;
import net.valreren.tonimagic.entity.SpellcasterMob;

public final class Factions {
    private Factions() {}

    /** A caster never harms itself, and a spellcaster mob spares the spellcasters of its own side. */
    public static boolean canHarm(Entity owner, Entity victim) {
        if (owner == victim) return false;
        if (owner instanceof SpellcasterMob a && victim instanceof SpellcasterMob b) return a.evil() != b.evil();
        return true;
    }
}

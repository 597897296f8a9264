// Stand-in for tonimagic's HealAlliesGoal (stubs/): a spellcaster heals itself and hurt allies nearby.
package net.valreren.tonimagic.entity.ai;

import net.minecraft.world.entity.ai.goal.Goal;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.entity.SpellcasterMob;

public class HealAlliesGoal extends Goal {
    private final SpellcasterMob mob;
    private final Spell heal;

    public HealAlliesGoal(SpellcasterMob mob, Spell heal) {
        this.mob = mob;
        this.heal = heal;
    }

    @Override public boolean canUse() { return false; }
}

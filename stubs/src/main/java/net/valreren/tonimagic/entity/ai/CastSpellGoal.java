// Stand-in for tonimagic's CastSpellGoal (stubs/): a spellcaster fights its target with spells.
package net.valreren.tonimagic.entity.ai;

import net.minecraft.world.entity.ai.goal.Goal;
import net.valreren.tonimagic.entity.SpellcasterMob;

public class CastSpellGoal extends Goal {
    private final SpellcasterMob mob;

    public CastSpellGoal(SpellcasterMob mob) { this.mob = mob; }

    @Override public boolean canUse() { return mob.getTarget() != null && mob.getTarget().isAlive(); }
}

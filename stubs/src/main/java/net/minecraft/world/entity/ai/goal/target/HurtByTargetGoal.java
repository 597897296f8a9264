// Stand-in for Minecraft's HurtByTargetGoal (stubs/): targets the last mob that hurt this one, unless it is
// of an ignored class.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final Mob mob;
    private final Class<?>[] ignored;

    public HurtByTargetGoal(Mob mob, Class<?>... ignored) {
        this.mob = mob;
        this.ignored = ignored;
    }

    @Override
    public boolean canUse() {
        LivingEntity by = mob.getLastHurtByMob();
        if (by == null || !by.isAlive() || by == mob.getTarget()) return false;
        for (Class<?> c : ignored) if (c.isInstance(by)) return false;
        return true;
    }

    @Override public boolean canContinueToUse() { return false; }
    @Override public void start() { mob.setTarget(mob.getLastHurtByMob()); }
}

// Stand-in for Minecraft's NearestAttackableTargetGoal (stubs/): targets the nearest living entity of the
// class within the mob's follow range. Sight is not checked.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> type;
    private T found;

    /**
     * mustSee is ignored; Minecraft then demands line of sight.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) {
        this.mob = mob;
        this.type = type;
    }

    @Override
    public boolean canUse() {
        if (mob.getTarget() != null && mob.getTarget().isAlive()) return false;
        double range = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
        found = null;
        for (T e : mob.level().getEntitiesOfClass(type, mob.getBoundingBox().inflate(range))) {
            if (e == mob || !e.isAlive() || e instanceof Player p && (p.isCreative() || p.isSpectator())) continue;
            if (found == null || mob.distanceToSqr(e) < mob.distanceToSqr(found)) found = e;
        }
        return found != null;
    }

    /**
     * Runs one tick only; Minecraft's keeps running while its target stays valid.
     */
    @Override public boolean canContinueToUse() { return false; }
    @Override public void start() { mob.setTarget(found); }
}

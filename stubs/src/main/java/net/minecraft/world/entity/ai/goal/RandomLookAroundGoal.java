// Stand-in for Minecraft's RandomLookAroundGoal (stubs/): inert: the stand-in moves no mob by itself.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) {}

    @Override public boolean canUse() { return false; }
}

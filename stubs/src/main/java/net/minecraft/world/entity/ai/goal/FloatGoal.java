// Stand-in for Minecraft's FloatGoal (stubs/): inert: the stand-in moves no mob by itself.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) {}

    @Override public boolean canUse() { return false; }
}

// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal (stubs/): inert, the stand-in has no pathfinding.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(Mob mob, double speed) {}

    @Override public boolean canUse() { return false; }
}

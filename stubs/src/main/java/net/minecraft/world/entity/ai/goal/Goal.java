// Stand-in for Minecraft's Goal (stubs/): an AI behaviour that a mob's selector starts, ticks and stops.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean canUse();
    public boolean canContinueToUse() { return canUse(); }
    public void start() {}
    public void stop() {}
    public void tick() {}
}

// Stand-in for Minecraft's GoalSelector (stubs/): runs each usable goal every tick, in priority order.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Wrapped> goals = new ArrayList<>();

    private static final class Wrapped {
        final int priority;
        final Goal goal;
        boolean running;
        Wrapped(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }

    public void addGoal(int priority, Goal goal) {
        goals.add(new Wrapped(priority, goal));
        goals.sort(Comparator.comparingInt(w -> w.priority));
    }

    public void tick() {
        for (Wrapped w : goals) {
            if (w.running && !w.goal.canContinueToUse()) {
                w.running = false;
                w.goal.stop();
            } else if (!w.running && w.goal.canUse()) {
                w.running = true;
                w.goal.start();
            }
            if (w.running) w.goal.tick();
        }
    }

    public List<Goal> getAvailableGoals() {
        List<Goal> out = new ArrayList<>();
        for (Wrapped w : goals) out.add(w.goal);
        return out;
    }
}

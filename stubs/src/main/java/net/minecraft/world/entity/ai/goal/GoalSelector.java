// Stand-in for Minecraft's GoalSelector (stubs/): runs each usable goal every tick, in priority order; of the goals
// sharing a flag, the one with the lowest priority number runs.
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

    /** Stops the goals that may not go on; starts each usable one unless a running goal of a lower or equal
     * priority number shares a flag with it, stopping the running ones of a higher number that do; ticks the
     * running ones. */
    public void tick() {
        for (Wrapped w : goals) if (w.running && !w.goal.canContinueToUse()) stop(w);
        for (Wrapped w : goals) {
            if (w.running || goals.stream().anyMatch(o -> o.running && o.priority <= w.priority && shares(o, w)) || !w.goal.canUse()) continue;
            for (Wrapped o : goals) if (o.running && shares(o, w)) stop(o);
            w.running = true;
            w.goal.start();
        }
        for (Wrapped w : goals) if (w.running) w.goal.tick();
    }

    private static boolean shares(Wrapped a, Wrapped b) { return a.goal.getFlags().stream().anyMatch(b.goal.getFlags()::contains); }

    private static void stop(Wrapped w) {
        w.running = false;
        w.goal.stop();
    }

}

// Stand-in for Minecraft's GoalSelector: starts, ticks and stops goals; no priorities.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoalSelector {
    private final Map<Goal, Boolean> running = new LinkedHashMap<>();

    /**
     * Priority is ignored, so no goal ever blocks another, unlike in Minecraft.
     */
    public void addGoal(int priority, Goal goal) { running.put(goal, false); }

    public void tick() {
        running.replaceAll((goal, wasRunning) -> {
            boolean runs = wasRunning ? goal.canContinueToUse() : goal.canUse();
            if (runs && !wasRunning) {
                goal.start();
            } else if (!runs && wasRunning) { goal.stop(); }
            if (runs) { goal.tick(); }
            return runs;
        });
    }
}

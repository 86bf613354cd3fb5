// Stand-in for Minecraft's RandomStrollGoal: now and then walks to a random nearby spot.
package net.minecraft.world.entity.ai.goal;

import java.util.Random;

import net.minecraft.world.entity.Mob;

public class RandomStrollGoal extends Goal {
    private final Random random = new Random();
    private final Mob mob;
    private final double speedModifier;

    public RandomStrollGoal(Mob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean canUse() { return random.nextInt(120) == 0; }

    @Override
    public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }

    /**
     * Any spot within 10 blocks at the same height is taken here; Minecraft searches for a
     * reachable position.
     */
    @Override
    public void start() {
        mob.getNavigation().moveTo(mob.getX() + random.nextInt(21) - 10, mob.getY(), mob.getZ() + random.nextInt(21) - 10, speedModifier);
    }

    @Override
    public void stop() { mob.getNavigation().stop(); }
}

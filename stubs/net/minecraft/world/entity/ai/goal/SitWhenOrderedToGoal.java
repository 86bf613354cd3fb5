// Stand-in for Minecraft's SitWhenOrderedToGoal: holds a mob that is ordered to sit.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {
    private final TamableAnimal mob;

    public SitWhenOrderedToGoal(TamableAnimal mob) { this.mob = mob; }

    @Override
    public boolean canUse() { return mob.isOrderedToSit(); }

    @Override
    public void start() {
        mob.getNavigation().stop();
        mob.setInSittingPose(true);
    }

    @Override
    public void stop() { mob.setInSittingPose(false); }
}

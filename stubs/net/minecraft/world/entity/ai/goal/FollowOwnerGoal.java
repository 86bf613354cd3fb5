// Stand-in for Minecraft's FollowOwnerGoal: walks to an owner beyond the start distance, re-aiming every 10 ticks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal mob;
    private final double speedModifier;
    private final float startDistance, stopDistance;
    private int timeToRecalcPath;

    public FollowOwnerGoal(TamableAnimal mob, double speedModifier, float startDistance, float stopDistance) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
    }

    @Override
    public boolean canUse() { return ownerFartherThan(startDistance); }

    @Override
    public boolean canContinueToUse() { return ownerFartherThan(stopDistance); }

    private boolean ownerFartherThan(float distance) {
        LivingEntity owner = mob.getOwner();
        return owner != null && !mob.isOrderedToSit() && mob.distanceToSqr(owner) > distance * distance;
    }

    @Override
    public void start() { timeToRecalcPath = 0; }

    /**
     * No teleport here; Minecraft moves the mob next to its owner once they are more than 12
     * blocks apart.
     */
    @Override
    public void tick() {
        if (--timeToRecalcPath <= 0) {
            timeToRecalcPath = 10;
            mob.getNavigation().moveTo(mob.getOwner(), speedModifier);
        }
    }

    @Override
    public void stop() { mob.getNavigation().stop(); }
}

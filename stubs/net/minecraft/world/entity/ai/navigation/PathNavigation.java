// Stand-in for Minecraft's PathNavigation: a straight step to the target each tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always true here, with no path search; Minecraft returns false when no path is found.
     */
    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) { return moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier); }
    public void stop() { target = null; }
    public boolean isDone() { return target == null; }

    public void tick() {
        if (target == null) { return; }
        double dx = target.x() - mob.getX(), dy = target.y() - mob.getY(), dz = target.z() - mob.getZ();
        double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier;
        double scale = Math.min(1.0D, step / Math.sqrt(dx * dx + dy * dy + dz * dz));
        mob.setDeltaMovement(new Vec3(dx * scale, dy * scale, dz * scale));
        if (scale == 1.0D) { target = null; }
    }
}

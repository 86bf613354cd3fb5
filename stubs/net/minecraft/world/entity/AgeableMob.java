// Stand-in for Minecraft's AgeableMob.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly, not PathfinderMob, and tracks no age.
 */
public abstract class AgeableMob extends Mob {
    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
    public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent);
}

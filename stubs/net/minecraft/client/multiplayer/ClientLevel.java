// Stand-in for Minecraft's ClientLevel: tells living entities near a jukebox when its record starts or stops.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    public void setJukeboxPlaying(BlockPos jukeboxPos, boolean playing) {
        for (LivingEntity entity : getEntitiesOfClass(LivingEntity.class, new AABB(jukeboxPos).inflate(3.0D), entity -> true)) {
            entity.setRecordPlayingNearby(jukeboxPos, playing);
        }
    }
}

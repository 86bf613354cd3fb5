// Stand-in for Minecraft's BlockPos: an immutable block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int getX, int getY, int getZ) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Empty if from exceeds to on any axis; Minecraft orders the corners and reuses one mutable
     * position.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos from, BlockPos to) {
        List<BlockPos> positions = new ArrayList<>();
        for (int x = from.getX; x <= to.getX; x++) {
            for (int y = from.getY; y <= to.getY; y++) {
                for (int z = from.getZ; z <= to.getZ; z++) { positions.add(new BlockPos(x, y, z)); }
            }
        }
        return positions;
    }

    public BlockPos offset(int x, int y, int z) { return new BlockPos(getX + x, getY + y, getZ + z); }
    public BlockPos relative(Direction direction) { return offset(direction.x, direction.y, direction.z); }
    public BlockPos above() { return offset(0, 1, 0); }
    public BlockPos below() { return offset(0, -1, 0); }
    public BlockPos immutable() { return this; }

    public double distSqr(BlockPos other) {
        double x = getX - other.getX, y = getY - other.getY, z = getZ - other.getZ;
        return x * x + y * y + z * z;
    }

    public int distManhattan(BlockPos other) { return Math.abs(getX - other.getX) + Math.abs(getY - other.getY) + Math.abs(getZ - other.getZ); }
    public boolean closerToCenterThan(Vec3 position, double distance) { return Vec3.atCenterOf(this).distanceToSqr(position) < distance * distance; }
}

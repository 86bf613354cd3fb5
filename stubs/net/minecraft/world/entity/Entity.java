// Stand-in for Minecraft's Entity: id, level, position, motion, data, saving.
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final Level level;
    protected final Random random = new Random();
    protected final SynchedEntityData entityData;
    protected UUID uuid = UUID.randomUUID();
    public double xo, zo;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;

    protected Entity(EntityType<?> type, Level level) {
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) { }

    public void tick() {
        xo = getX();
        zo = getZ();
    }

    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public Vec3 position() { return position; }
    public double getX() { return position.x(); }
    public double getY() { return position.y(); }
    public double getZ() { return position.z(); }
    public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public void moveTo(double x, double y, double z) {
        setPos(x, y, z);
        xo = x;
        zo = z;
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public double distanceToSqr(Vec3 point) { return position.distanceToSqr(point); }
    public double distanceToSqr(Entity other) { return distanceToSqr(other.position()); }
    /**
     * Always true here; in Minecraft this turns false once the entity is removed.
     */
    public boolean isAlive() { return true; }
    /**
     * Null here; Minecraft gives the level's registry access.
     */
    public HolderLookup.Provider registryAccess() { return null; }

    /**
     * Only the subclass data is written here; Minecraft also saves position, motion, UUID and
     * more.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) { readAdditionalSaveData(tag); }
    public void addAdditionalSaveData(CompoundTag tag) { }
    public void readAdditionalSaveData(CompoundTag tag) { }
}

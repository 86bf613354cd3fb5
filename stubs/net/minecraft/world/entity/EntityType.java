// Stand-in for Minecraft's EntityType: a factory, a size and the attributes it was given.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(null, MobCategory.MISC).build("item");
    public static final EntityType<Player> PLAYER = Builder.<Player>of(null, MobCategory.MISC).build("player");
    public static final EntityType<Monster> ZOMBIE = Builder.of(Monster::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build("zombie");

    static {
        PLAYER.attributes = ZOMBIE.attributes = Mob.createMobAttributes().add(Attributes.ATTACK_DAMAGE, 3.0D).build();
    }

    private final EntityFactory<T> factory;
    private final float width, height;
    /**
     * Set by EntityAttributeCreationEvent for the mod's types.
     */
    public AttributeSupplier attributes;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public T create(Level level) { return factory.create(this, level); }

    /**
     * Nothing beyond positioning happens here; Minecraft also calls finalizeSpawn on a Mob and can
     * return null when creation fails.
     */
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = create(level);
        entity.moveTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
        level.addFreshEntity(entity);
        return entity;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width, height;
        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        /**
         * The category is dropped here; Minecraft keeps it on the type.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The range is ignored here; Minecraft stores it as how far clients track the entity.
         */
        public Builder<T> clientTrackingRange(int range) { return this; }
        public EntityType<T> build(String name) { return new EntityType<>(factory, width, height); }
    }
}

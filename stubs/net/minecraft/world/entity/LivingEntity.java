// Stand-in for Minecraft's LivingEntity: attributes, health, equipment, moving by its motion.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributeSupplier;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type.attributes == null) { throw new IllegalStateException("No attributes for entity type " + type); }
        this.attributeSupplier = type.attributes;
        this.health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Attribute attribute) { return attributes.computeIfAbsent(attribute, attributeSupplier::createInstance); }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = getAttribute(attribute);
        return instance == null ? 0.0D : instance.getValue();
    }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(getMaxHealth(), health)); }

    @Override
    public boolean isAlive() { return super.isAlive() && health > 0.0F; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    /**
     * Empty here; Minecraft broadcasts the break effect for the slot.
     */
    public void onEquippedItemBroken(Item item, EquipmentSlot slot) { }

    /**
     * Called by the client level when a jukebox nearby starts or stops playing.
     */
    public void setRecordPlayingNearby(BlockPos jukeboxPos, boolean playing) { }

    @Override
    public void tick() {
        super.tick();
        aiStep();
    }

    /**
     * Motion is applied whole and then cleared here; Minecraft instead moves the entity with
     * collision, gravity and friction.
     */
    public void aiStep() {
        Vec3 motion = getDeltaMovement();
        setPos(getX() + motion.x(), getY() + motion.y(), getZ() + motion.z());
        setDeltaMovement(Vec3.ZERO);
    }
}

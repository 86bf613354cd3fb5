// Stand-in for Minecraft's Mob: goals and navigation each server tick; interactions.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.isClientSide) { registerGoals(); }
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return new AttributeSupplier.Builder()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.FOLLOW_RANGE, 16.0D);
    }

    protected void registerGoals() { }
    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    /**
     * Empty here; Minecraft sets a flag that keeps the mob from despawning.
     */
    public void setPersistenceRequired() { }
    public void setDropChance(EquipmentSlot slot, float chance) { }
    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return true; }
    public final InteractionResult interact(Player player, InteractionHand hand) { return mobInteract(player, hand); }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /**
     * Health drops straight by the attack damage here; Minecraft goes through a damage source, so
     * armour, knockback and invulnerability apply.
     */
    public boolean doHurtTarget(Entity target) {
        if (!(target instanceof LivingEntity living)) { return false; }
        living.setHealth(living.getHealth() - (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        return true;
    }

    @Override
    public void aiStep() {
        if (!level().isClientSide) {
            goalSelector.tick();
            navigation.tick();
        }
        super.aiStep();
    }
}

// Stand-in for Minecraft's TamableAnimal, with Animal's feeding: owner and sitting, saved.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends AgeableMob {
    private UUID ownerUUID;
    private boolean orderedToSit;
    private boolean inSittingPose;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
    public abstract boolean isFood(ItemStack stack);

    /**
     * Food is eaten; anything else passes.
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!isFood(stack)) { return super.mobInteract(player, hand); }
        if (!level().isClientSide) {
            stack.shrink(1);
        }
        return InteractionResult.sidedSuccess(level().isClientSide);
    }


    /**
     * Only the owner is set here; Minecraft also sets a tamed flag and triggers the taming
     * advancement.
     */
    public void tame(Player player) {
        ownerUUID = player.getUUID();
        applyTamingSideEffects();
    }

    protected void applyTamingSideEffects() { }
    public UUID getOwnerUUID() { return ownerUUID; }
    public LivingEntity getOwner() { return ownerUUID == null ? null : level().getPlayerByUUID(ownerUUID); }
    public boolean wantsToAttack(LivingEntity target, LivingEntity owner) { return true; }
    public boolean isOrderedToSit() { return orderedToSit; }
    public void setOrderedToSit(boolean orderedToSit) { this.orderedToSit = orderedToSit; }
    public boolean isInSittingPose() { return inSittingPose; }
    public void setInSittingPose(boolean inSittingPose) { this.inSittingPose = inSittingPose; }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        if (ownerUUID != null) { tag.putUUID("Owner", ownerUUID); }
        tag.putBoolean("Sitting", orderedToSit);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        ownerUUID = tag.contains("Owner") ? tag.getUUID("Owner") : null;
        orderedToSit = tag.getBoolean("Sitting");
        inSittingPose = orderedToSit;
    }
}

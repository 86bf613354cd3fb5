// Stand-in for Minecraft's Player: profile, inventory, sneaking, action-bar message.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private boolean shiftKeyDown;
    public Component actionBarMessage;

    protected Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
    }

    public GameProfile getGameProfile() { return gameProfile; }
    public Inventory getInventory() { return inventory; }
    /**
     * The hand is ignored here; Minecraft gives the off-hand slot for the off hand.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return inventory.getSelected(); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { inventory.setItem(inventory.selected, stack); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    public void displayClientMessage(Component message, boolean actionBar) {
        if (actionBar) { actionBarMessage = message; }
    }
}

/*
 * Builds a container menu over a peluche's 27-slot inventory, followed by the player's 27 storage
 * slots and 9 hotbar slots. The server builds it from the entity itself. The client builds it from
 * an entity id read from the buffer and looks that id up in its own level. Both paths meet in the
 * private four-argument constructor, so the slot order is the same on each side. quickMoveStack
 * moves stacks between the two regions, and stillValid closes the menu once the peluche is gone or
 * out of reach.
 */
package com.altaro.yaricksplushies.menu;

import com.altaro.yaricksplushies.entity.PelucheEntity;
import com.altaro.yaricksplushies.registry.ModMenus;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * The peluche's 27 slots as a three-row chest, then the player's inventory and hotbar, laid out
 * as PelucheScreen draws them.
 */
public class PelucheMenu extends AbstractContainerMenu {
    /**
     * quickMoveStack treats menu indices below this as peluche slots, so this must equal the 3 x 9
     * slots added first.
     */
    private static final int PELUCHE_SLOTS = PelucheEntity.INVENTORY_SIZE;

    @Nullable
    private final PelucheEntity peluche;
    /**
     * Kept even when the client found no entity with this id.
     */
    private final int entityId;

    /**
     * Client side: the entity id comes from the buffer that mobInteract wrote.
     */
    public PelucheMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buffer) {
        this(containerId, playerInventory, buffer.readVarInt());
    }

    private PelucheMenu(int containerId, Inventory playerInventory, int entityId) {
        // Null when the client's level has no entity with this id, or when that entity is not a
        // peluche.
        this(containerId, playerInventory, entityId,
                playerInventory.player.level().getEntity(entityId) instanceof PelucheEntity found ? found : null);
    }

    public PelucheMenu(int containerId, Inventory playerInventory, PelucheEntity peluche) {
        this(containerId, playerInventory, peluche.getId(), peluche);
    }

    private PelucheMenu(int containerId, Inventory playerInventory, int entityId, @Nullable PelucheEntity peluche) {
        super(ModMenus.PELUCHE.get(), containerId);
        this.peluche = peluche;
        this.entityId = entityId;

        // An absent peluche still gets 27 empty slots, so slot indices match the server's menu.
        ItemStackHandler items = peluche == null ? new ItemStackHandler(PELUCHE_SLOTS) : peluche.getInventory();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Handler indices run 0 to 26. Each column adds 18 pixels from x 8 (column 8 is at
                // x 152), and the rows sit at y 18, 36 and 54.
                addSlot(new SlotItemHandler(items, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Player inventory indices 9 to 35 are the storage rows, which become menu slots
                // 27 to 53. Hotbar indices 0 to 8 follow as menu slots 54 to 62.
                addSlot(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 85 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(playerInventory, column, 8 + column * 18, 143));
        }
    }

    @Nullable
    public PelucheEntity getPeluche() {
        return peluche;
    }

    public int getEntityId() {
        return entityId;
    }

    public PelucheEntity.BehaviorMode getBehaviorMode() {
        // A menu with no peluche reports FOLLOW.
        return peluche == null ? PelucheEntity.BehaviorMode.FOLLOW : peluche.getBehaviorMode();
    }

    /**
     * Shift-click as in a chest: the peluche's slots go to the player's inventory from the hotbar
     * end, and the player's slots go to the peluche's.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // From the peluche, the stack fills the player's slots from the last one backward, so the
        // hotbar comes first. From the player, it fills the peluche's slots from slot 0 forward.
        boolean moved = index < PELUCHE_SLOTS
                ? moveItemStackTo(stack, PELUCHE_SLOTS, slots.size(), true)
                : moveItemStackTo(stack, 0, PELUCHE_SLOTS, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        // A fully moved stack leaves the slot set to EMPTY. A partial move only marks the slot
        // changed so that the new count is synced.
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // A non-empty result tells the caller that something moved. EMPTY, returned above, means
        // nothing did.
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // 64 is 8 squared, so the player must be within 8 blocks of a living peluche.
        return peluche != null && peluche.isAlive() && player.distanceToSqr(peluche) <= 64.0D;
    }
}

// Stand-in for Minecraft's Slot: one slot of a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public ItemStack getItem() { return container.getItem(slot); }
    public boolean hasItem() { return !getItem().isEmpty(); }
    public void set(ItemStack stack) { container.setItem(slot, stack); }
    /**
     * Does nothing here; in Minecraft it marks the container changed.
     */
    public void setChanged() { }
    public boolean mayPlace(ItemStack stack) { return true; }
    public int getMaxStackSize(ItemStack stack) { return Math.min(64, stack.getMaxStackSize()); }
}

// Stand-in for NeoForge's SlotItemHandler: a slot over an item handler.
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * mayPlace always allows here, while NeoForge asks the handler's isItemValid.
 */
public class SlotItemHandler extends Slot {
    private final ItemStackHandler itemHandler;
    private final int index;

    public SlotItemHandler(ItemStackHandler itemHandler, int index, int x, int y) {
        super(null, index, x, y);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    @Override
    public ItemStack getItem() { return itemHandler.getStackInSlot(index); }

    @Override
    public void set(ItemStack stack) { itemHandler.setStackInSlot(index, stack); }
}

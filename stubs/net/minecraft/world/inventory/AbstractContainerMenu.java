// Stand-in for Minecraft's AbstractContainerMenu: slots and shift-click moves.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);

    /**
     * First tops up stacks of the same item, then fills empty slots; true when anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        // Minecraft merges only stackable items, and stops after filling the first empty slot;
        // this stub skips the stackable check and fills empty slots until the stack runs out.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < endIndex - startIndex && !stack.isEmpty(); i++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - i : startIndex + i);
                ItemStack target = slot.getItem();
                int room = slot.getMaxStackSize(stack) - target.getCount();
                if (pass == 0 && !target.isEmpty() && room > 0 && ItemStack.isSameItemSameComponents(stack, target)) {
                    target.grow(stack.split(room).getCount());
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(room));
                    moved = true;
                }
            }
        }
        return moved;
    }
}

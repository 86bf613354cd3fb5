// Stand-in for NeoForge's ItemStackHandler: stacks by slot, saved by item id.
package net.neoforged.neoforge.items;

import java.util.Arrays;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) { setSize(size); }

    public void setSize(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    public int getSlots() { return stacks.length; }
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    /**
     * Returns what did not fit.
     */
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks[slot];
        if (stack.isEmpty() || !existing.isEmpty() && !ItemStack.isSameItemSameComponents(stack, existing)) { return stack; }
        int moved = Math.min(stack.getCount(), Math.min(64, stack.getMaxStackSize()) - existing.getCount());
        if (moved <= 0) { return stack; }
        if (!simulate) {
            stacks[slot] = stack.copyWithCount(existing.getCount() + moved);
            onContentsChanged(slot);
        }
        return stack.copyWithCount(stack.getCount() - moved);
    }

    protected void onContentsChanged(int slot) { }

    /**
     * The tag layout differs from NeoForge's, which keeps an Items list of slot-numbered stacks,
     * so only this stub reads what it writes.
     */
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("Size", stacks.length);
        for (int slot = 0; slot < stacks.length; slot++) {
            if (!stacks[slot].isEmpty()) {
                CompoundTag stackTag = new CompoundTag();
                stackTag.putString("id", Registry.of(Registries.ITEM).getKey(stacks[slot].getItem()).toString());
                stackTag.putInt("count", stacks[slot].getCount());
                stackTag.putInt("damage", stacks[slot].getDamageValue());
                tag.put("Slot" + slot, stackTag);
            }
        }
        return tag;
    }

    /**
     * No onLoad hook runs after loading here, unlike NeoForge.
     */
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        setSize(tag.contains("Size") ? tag.getInt("Size") : stacks.length);
        for (int slot = 0; slot < stacks.length; slot++) {
            if (tag.contains("Slot" + slot)) {
                CompoundTag stackTag = tag.getCompound("Slot" + slot);
                stacks[slot] = new ItemStack(Registry.of(Registries.ITEM).get(ResourceLocation.parse(stackTag.getString("id"))), stackTag.getInt("count"));
                stacks[slot].setDamageValue(stackTag.getInt("damage"));
            }
        }
    }
}

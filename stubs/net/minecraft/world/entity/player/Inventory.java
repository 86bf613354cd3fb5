// Stand-in for Minecraft's Inventory: 36 slots; the selected one is the main hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    public int selected;
    private final ItemStack[] items = new ItemStack[36];

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public ItemStack getItem(int slot) { return items[slot]; }

    @Override
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    /**
     * Any index 0 to 35 works here; Minecraft gives an empty stack outside hotbar slots 0 to 8.
     */
    public ItemStack getSelected() { return items[selected]; }
}

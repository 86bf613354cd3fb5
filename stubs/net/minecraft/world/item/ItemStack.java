// Stand-in for Minecraft's ItemStack: an item, a count and the wear of a tool.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return item; }
    public boolean is(Item other) { return !isEmpty() && item == other; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && item.tags.contains(tag); }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }

    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }

    public ItemStack copy() { return copyWithCount(count); }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) { return EMPTY; }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    /**
     * Every item without durability stacks to 64 here, unlike Minecraft, where some items stack
     * only to 16.
     */
    public int getMaxStackSize() { return isEmpty() || item.maxDamage > 0 ? 1 : 64; }
    public int getDamageValue() { return damage; }
    public void setDamageValue(int damage) { this.damage = damage; }

    /**
     * Wears the stack; at its durability the callback runs and the stack is used up.
     */
    public void hurtAndBreak(int amount, ServerLevel level, LivingEntity entity, Consumer<Item> onBroken) {
        // The level and entity are ignored here, so neither creative mode nor Unbreaking ever
        // spares the stack, unlike Minecraft.
        if (isEmpty() || item.maxDamage <= 0) { return; }
        damage += amount;
        if (damage >= item.maxDamage) {
            Item broken = item;
            shrink(1);
            damage = 0;
            onBroken.accept(broken);
        }
    }

    public boolean isCorrectToolForDrops(BlockState state) { return !isEmpty() && item.mineable != null && state.is(item.mineable); }
    public float getDestroySpeed(BlockState state) { return isCorrectToolForDrops(state) ? item.speed : 1.0F; }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.isEmpty() ? second.isEmpty() : first.item == second.item && first.damage == second.damage;
    }

    public static boolean matches(ItemStack first, ItemStack second) {
        return isSameItemSameComponents(first, second) && first.getCount() == second.getCount();
    }

    @Override
    public String toString() { return getCount() + " " + Registry.of(Registries.ITEM).getKey(item); }
}

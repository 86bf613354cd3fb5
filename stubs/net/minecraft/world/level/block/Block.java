// Stand-in for Minecraft's Block: hardness, tool need, collision, fluid, tags, item.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public class Block implements ItemLike {
    public final float hardness;
    public final boolean requiresTool, collision;
    public final TagKey<Fluid> fluid;
    public final Set<TagKey<Block>> tags;
    /**
     * Air and water get an item here too, unlike Minecraft.
     */
    private final Item item = new Item(new Item.Properties());
    private final BlockState defaultState = new BlockState(this);

    @SafeVarargs
    Block(float hardness, boolean requiresTool, boolean collision, TagKey<Fluid> fluid, TagKey<Block>... tags) {
        this.hardness = hardness;
        this.requiresTool = requiresTool;
        this.collision = collision;
        this.fluid = fluid;
        this.tags = Set.of(tags);
    }

    public BlockState defaultBlockState() { return defaultState; }

    @Override
    public Item asItem() { return item; }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        // Always one of the block itself, unlike Minecraft's loot tables; stone drops no
        // cobblestone here.
        return !state.requiresCorrectToolForDrops() || tool.isCorrectToolForDrops(state) ? List.of(new ItemStack(state.getBlock())) : List.of();
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, stack));
    }
}

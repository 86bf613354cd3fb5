// Stand-in for Minecraft's BlockState: a block's one state, read from the block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return block.tags.contains(tag); }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean liquid() { return block.fluid != null; }
    /**
     * False even for a jukebox, unlike Minecraft.
     */
    public boolean hasBlockEntity() { return false; }
    public float getDestroySpeed(Level level, BlockPos pos) { return block.hardness; }
    public boolean requiresCorrectToolForDrops() { return block.requiresTool; }
    public VoxelShape getCollisionShape(Level level, BlockPos pos) { return new VoxelShape(!block.collision); }
    public FluidState getFluidState() { return new FluidState(block.fluid); }
}

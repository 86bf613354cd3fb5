// Stand-in for Minecraft's Item: durability; for tools, tag, blocks mined and speed.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public final int maxDamage;
    /**
     * Item tags are fixed when the item is built here, unlike Minecraft, which loads them from
     * data packs.
     */
    public final Set<TagKey<Item>> tags;
    public final TagKey<Block> mineable;
    public final float speed;

    public Item(Properties properties) {
        this.maxDamage = properties.durability;
        this.tags = properties.tags;
        this.mineable = properties.mineable;
        this.speed = properties.speed;
    }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    @Override
    public Item asItem() { return this; }

    public static class Properties {
        int durability;
        Set<TagKey<Item>> tags = Set.of();
        TagKey<Block> mineable;
        float speed = 1.0F;

        public Properties durability(int durability) {
            this.durability = durability;
            return this;
        }

        Properties tool(TagKey<Item> kind, TagKey<Block> mineable, float speed) {
            this.tags = Set.of(kind);
            this.mineable = mineable;
            this.speed = speed;
            return this;
        }
    }
}

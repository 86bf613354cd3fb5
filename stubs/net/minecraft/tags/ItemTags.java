// Stand-in for Minecraft's ItemTags: the tool tags.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

/**
 * Keys name no registry, unlike Minecraft's.
 */
public class ItemTags {
    public static final TagKey<Item> PICKAXES = TagKey.of("pickaxes");
    public static final TagKey<Item> SHOVELS = TagKey.of("shovels");
    public static final TagKey<Item> AXES = TagKey.of("axes");
    public static final TagKey<Item> SWORDS = TagKey.of("swords");
}

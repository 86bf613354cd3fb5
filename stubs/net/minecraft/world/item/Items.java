// Stand-in for Minecraft's Items: the items the mod and its tests use, registered by id.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;

public class Items {
    /**
     * None of these items is edible here, unlike Minecraft's food items.
     */
    public static final Item COOKIE = register("cookie", new Item(new Item.Properties()));
    public static final Item BREAD = register("bread", new Item(new Item.Properties()));
    public static final Item FEATHER = register("feather", new Item(new Item.Properties()));
    public static final Item NOTE_BLOCK = register("note_block", new Item(new Item.Properties()));
    public static final Item COD = register("cod", new Item(new Item.Properties()));
    public static final Item SALMON = register("salmon", new Item(new Item.Properties()));
    public static final Item TROPICAL_FISH = register("tropical_fish", new Item(new Item.Properties()));
    public static final Item PUFFERFISH = register("pufferfish", new Item(new Item.Properties()));
    public static final Item FISHING_ROD = register("fishing_rod", new Item(new Item.Properties().durability(64)));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item(new Item.Properties().durability(250).tool(ItemTags.PICKAXES, BlockTags.MINEABLE_WITH_PICKAXE, 6.0F)));
    public static final Item IRON_SHOVEL = register("iron_shovel", new Item(new Item.Properties().durability(250).tool(ItemTags.SHOVELS, BlockTags.MINEABLE_WITH_SHOVEL, 6.0F)));
    public static final Item IRON_AXE = register("iron_axe", new Item(new Item.Properties().durability(250).tool(ItemTags.AXES, BlockTags.MINEABLE_WITH_AXE, 6.0F)));
    /**
     * The sword is the correct tool for no block here, unlike Minecraft, where swords cut cobwebs.
     */
    public static final Item IRON_SWORD = register("iron_sword", new Item(new Item.Properties().durability(250).tool(ItemTags.SWORDS, null, 1.0F)));

    public static Item register(String name, Item item) {
        return Registry.of(Registries.ITEM).register(ResourceLocation.withDefaultNamespace(name), item);
    }
}

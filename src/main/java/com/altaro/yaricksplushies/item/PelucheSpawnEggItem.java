package com.altaro.yaricksplushies.item;

import com.altaro.yaricksplushies.entity.PelucheEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;

/**
 * A spawn egg whose peluche belongs to the player who used it and wears that player's skin.
 */
public class PelucheSpawnEggItem extends DeferredSpawnEggItem {

    public PelucheSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties properties) {
        super(type, backgroundColor, highlightColor, properties);
    }

    /**
     * Spawns on the side of the clicked face, on the server only, and uses up one egg.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }

        ItemStack stack = context.getItemInHand();
        BlockPos spawnPos = context.getClickedPos().relative(context.getClickedFace());
        Entity entity = getType(stack).spawn(level, spawnPos, MobSpawnType.SPAWN_EGG);
        if (entity instanceof PelucheEntity peluche && context.getPlayer() != null) {
            peluche.tameForSpawnOwner(context.getPlayer());
        }
        stack.shrink(1);
        return InteractionResult.CONSUME;
    }
}

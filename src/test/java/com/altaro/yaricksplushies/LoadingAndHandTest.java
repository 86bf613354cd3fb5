/*
 * Runs after the shared boot and checks three things. Booting registers the peluche type with its
 * size and health, the spawn egg in its tab, the menu, both server-bound payloads, the renderer
 * and the screen. The egg spawns an owned peluche dressed in the user's skin. The owner's
 * right-click changes behaviour or plays an action, depending on what is in hand. Each test gets
 * the fresh level and owner from PlushieTestBase.
 */
package com.altaro.yaricksplushies;

import static com.altaro.yaricksplushies.entity.PelucheEntity.BehaviorMode.FOLLOW;
import static com.altaro.yaricksplushies.entity.PelucheEntity.BehaviorMode.SIT;
import static com.altaro.yaricksplushies.entity.PelucheEntity.BehaviorMode.WANDER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.altaro.yaricksplushies.entity.PelucheEntity;
import com.altaro.yaricksplushies.network.UpdatePelucheBehaviorPayload;
import com.altaro.yaricksplushies.network.UpdatePelucheSkinPayload;

import example.ExampleHost;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class LoadingAndHandTest extends PlushieTestBase {

    @Test
    void bootRegistersTheEntityEggMenuPayloadsRendererAndScreen() {
        EntityType<?> type = Registry.of(Registries.ENTITY_TYPE).get(ResourceLocation.parse("yaricks_plushies:peluche"));
        assertEquals(0.45F, type.getWidth());
        assertEquals(0.75F, type.getHeight());
        // The entity type's attributes carry a maximum health of 16.
        assertEquals(16.0D, type.attributes.getValue(Attributes.MAX_HEALTH));
        // A tab's list prints as "[count id]". Only the spawn-egg tab gets an entry, and the other
        // two tabs stay empty.
        ExampleHost.TABS.forEach((tab, items) -> assertEquals(tab == CreativeModeTabs.SPAWN_EGGS ? "[1 yaricks_plushies:peluche_spawn_egg]" : "[]", items.toString()));
        MenuType<?> menu = Registry.of(Registries.MENU).get(ResourceLocation.parse("yaricks_plushies:peluche"));
        assertTrue(PayloadRegistrar.TO_SERVER.keySet().containsAll(java.util.List.of(UpdatePelucheBehaviorPayload.TYPE, UpdatePelucheSkinPayload.TYPE)));
        assertTrue(EntityRenderersEvent.RegisterRenderers.PROVIDERS.containsKey(type));
        assertTrue(RegisterMenuScreensEvent.SCREENS.containsKey(menu));
    }

    @Test
    void spawnEggSpawnsAPelucheOwnedByThePlayerInTheirSkin() {
        ItemStack eggs = new ItemStack(com.altaro.yaricksplushies.registry.ModItems.PELUCHE_SPAWN_EGG.get(), 3);
        owner.setItemInHand(HAND, eggs);
        // The top face of (2, 0, 0) is clicked, so the peluche appears at (2, 1, 0) and the stack
        // of 3 eggs drops to 2.
        eggs.getItem().useOn(new net.minecraft.world.item.context.UseOnContext(owner, HAND, new BlockPos(2, 0, 0), net.minecraft.core.Direction.UP));

        PelucheEntity peluche = level.getEntitiesOfClass(PelucheEntity.class, null, entity -> true).get(0);
        assertEquals(1, level.getEntitiesOfClass(PelucheEntity.class, null, entity -> true).size());
        assertEquals(new BlockPos(2, 1, 0), peluche.blockPosition());
        assertTrue(peluche.isOwnedByUuid(owner.getUUID()));
        assertEquals(PelucheEntity.SkinMode.OWNER, peluche.getSkinMode());
        assertEquals(owner.getUUID(), peluche.getSkinOwnerUuid());
        // The skin owner's name is copied from the "Owner" profile created by newWorld.
        assertEquals("Owner", peluche.getSkinOwnerName());
        assertEquals(2, eggs.getCount());
    }

    @Test
    void ownersHandActions() {
        PelucheEntity peluche = spawn(2, 0);
        // With an empty hand, the owner's click toggles between FOLLOW and SIT and reports the
        // change on the action bar. From WANDER the click also goes to SIT.
        peluche.interact(owner, HAND);
        assertEquals(SIT, peluche.getBehaviorMode());
        assertTrue(peluche.isInSittingPose());
        assertEquals("The plushie sits down", owner.actionBarMessage.getString());
        peluche.interact(owner, HAND);
        assertEquals(FOLLOW, peluche.getBehaviorMode());
        assertEquals("The plushie follows you", owner.actionBarMessage.getString());
        peluche.setBehaviorMode(WANDER);
        peluche.interact(owner, HAND);
        assertEquals(SIT, peluche.getBehaviorMode());

        // A feather triggers "wave" and a note block triggers "dance"; both are read from the
        // "actions" controller.
        owner.setItemInHand(HAND, new ItemStack(Items.FEATHER));
        peluche.interact(owner, HAND);
        assertEquals("wave", animation(peluche, "actions"));
        owner.setItemInHand(HAND, new ItemStack(Items.NOTE_BLOCK));
        peluche.interact(owner, HAND);
        assertEquals("dance", animation(peluche, "actions"));

        // Anything else, from the owner, gets the default handling: a cookie is eaten.
        ItemStack cookies = new ItemStack(Items.COOKIE, 2);
        owner.setItemInHand(HAND, cookies);
        peluche.interact(owner, HAND);
        // The cookie is eaten, taking the stack from 2 to 1, and the behaviour mode is left
        // unchanged.
        assertEquals(1, cookies.getCount());
        assertEquals(SIT, peluche.getBehaviorMode());

        // A click from another player leaves the peluche sitting.
        peluche.interact(ExampleHost.join(level, "Stranger"), HAND);
        assertEquals(SIT, peluche.getBehaviorMode());
    }
}

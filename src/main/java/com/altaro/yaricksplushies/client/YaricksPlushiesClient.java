/*
 * Client-only wiring on the mod bus: ties the plushie entity type to PelucheRenderer and the
 * plushie menu type to PelucheScreen, so the entity draws with its GeckoLib model and opening the
 * menu shows the custom screen.
 */
package com.altaro.yaricksplushies.client;

import com.altaro.yaricksplushies.YaricksPlushiesMod;
import com.altaro.yaricksplushies.client.renderer.PelucheRenderer;
import com.altaro.yaricksplushies.client.screen.PelucheScreen;
import com.altaro.yaricksplushies.registry.ModEntities;
import com.altaro.yaricksplushies.registry.ModMenus;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = YaricksPlushiesMod.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class YaricksPlushiesClient {

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.PELUCHE.get(), PelucheRenderer::new);
    }

    @SubscribeEvent
    public static void registerMenuScreens(RegisterMenuScreensEvent event) {
        // The factory receives the synced menu, the local player's inventory and the title the
        // server sent.
        event.register(
                ModMenus.PELUCHE.get(),
                (menu, playerInventory, title) -> new PelucheScreen(menu, playerInventory, title)
        );
    }
}

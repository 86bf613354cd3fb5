/*
 * Binds the two client-to-server plush payloads, behavior and skin, to their type, stream codec
 * and handler. It does this through NeoForge's payload registrar when registerPayloads receives
 * the RegisterPayloadHandlersEvent.
 */
package com.altaro.yaricksplushies.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModNetworking {
    /**
     * Version string handed to the registrar, shared by both payloads registered below.
     */
    private static final String NETWORK_VERSION = "1";

    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(NETWORK_VERSION);

        registrar.playToServer(
                UpdatePelucheBehaviorPayload.TYPE,
                UpdatePelucheBehaviorPayload.STREAM_CODEC,
                UpdatePelucheBehaviorPayload::handle
        );
        registrar.playToServer(
                UpdatePelucheSkinPayload.TYPE,
                UpdatePelucheSkinPayload.STREAM_CODEC,
                UpdatePelucheSkinPayload::handle
        );
    }
}

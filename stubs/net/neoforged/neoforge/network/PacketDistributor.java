// Stand-in for NeoForge's PacketDistributor: encodes, decodes and handles a payload for the client's player.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    /**
     * Handles each payload at once on the calling thread, after a codec round trip, with the
     * client's player as sender.
     */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(payload);
        for (CustomPacketPayload other : payloads) { send(other); }
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(T payload) {
        PayloadRegistrar.ToServer<T> registered = (PayloadRegistrar.ToServer<T>) PayloadRegistrar.TO_SERVER.get(payload.type());
        if (registered == null) { throw new IllegalStateException("Unregistered payload " + payload.type().id()); }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registered.codec().encode(buffer, payload);
        registered.handler().accept(registered.codec().decode(buffer), () -> Minecraft.getInstance().player);
    }
}

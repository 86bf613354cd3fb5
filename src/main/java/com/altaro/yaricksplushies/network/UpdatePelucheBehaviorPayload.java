/*
 * Carries a client's request to change one plush entity's behavior mode. The entity id and the
 * mode's id travel as two varints and are rebuilt on the server through the buffer constructor.
 * handle applies the mode only when the sending server player owns that entity in the player's own
 * level.
 */
package com.altaro.yaricksplushies.network;

import com.altaro.yaricksplushies.entity.PelucheEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UpdatePelucheBehaviorPayload(int entityId, PelucheEntity.BehaviorMode behaviorMode) implements CustomPacketPayload {
    public static final Type<UpdatePelucheBehaviorPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("yaricks_plushies", "update_peluche_behavior")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, UpdatePelucheBehaviorPayload> STREAM_CODEC = StreamCodec.ofMember(
            UpdatePelucheBehaviorPayload::write,
            UpdatePelucheBehaviorPayload::new
    );

    public UpdatePelucheBehaviorPayload(RegistryFriendlyByteBuf buffer) {
        // Reads the two varints in the same order write emits them, turning the second back into a
        // mode through BehaviorMode.byId.
        this(buffer.readVarInt(), PelucheEntity.BehaviorMode.byId(buffer.readVarInt()));
    }

    private void write(FriendlyByteBuf buffer) {
        buffer.writeVarInt(entityId);
        buffer.writeVarInt(behaviorMode.id());
    }

    @Override
    public Type<UpdatePelucheBehaviorPayload> type() {
        return TYPE;
    }

    public static void handle(UpdatePelucheBehaviorPayload payload, IPayloadContext context) {
        // Drops the packet unless the context's player is a ServerPlayer.
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        Entity entity = player.level().getEntity(payload.entityId());
        // Unknown ids, other entity kinds and plushes owned by another UUID all fall through with
        // no change.
        if (entity instanceof PelucheEntity peluche && peluche.isOwnedByUuid(player.getUUID())) {
            peluche.setBehaviorMode(payload.behaviorMode());
        }
    }
}

/*
 * Carries a client's skin choice for one plush: a mode, an owner name, a custom skin id and
 * optional PNG bytes. write trims and caps the strings before sending, and the buffer constructor
 * caps their lengths again on read. On the server, handle first checks that the sender owns the
 * entity. It keeps the PNG only in CUSTOM mode and only when isValid64x64Png accepts it, then
 * Base64-encodes it. Finally it passes the cleaned strings and the encoded skin to
 * applySkinSettings.
 */
package com.altaro.yaricksplushies.network;

import com.altaro.yaricksplushies.entity.PelucheEntity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Base64;

import javax.imageio.ImageIO;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UpdatePelucheSkinPayload(
        int entityId,
        PelucheEntity.SkinMode skinMode,
        String skinOwnerName,
        String customSkinId,
        byte[] customSkinPng
) implements CustomPacketPayload {
    /**
     * Byte cap used both when reading the array off the wire and when validating the image.
     */
    public static final int MAX_CUSTOM_SKIN_PNG_BYTES = 24000;

    public static final Type<UpdatePelucheSkinPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("yaricks_plushies", "update_peluche_skin")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, UpdatePelucheSkinPayload> STREAM_CODEC = StreamCodec.ofMember(
            UpdatePelucheSkinPayload::write,
            UpdatePelucheSkinPayload::new
    );

    public UpdatePelucheSkinPayload(RegistryFriendlyByteBuf buffer) {
        // Field order must match write; readUtf and readByteArray reject strings longer than 32 or
        // 64 characters and arrays longer than MAX_CUSTOM_SKIN_PNG_BYTES.
        this(
                buffer.readVarInt(),
                PelucheEntity.SkinMode.byId(buffer.readVarInt()),
                buffer.readUtf(32),
                buffer.readUtf(64),
                buffer.readByteArray(MAX_CUSTOM_SKIN_PNG_BYTES)
        );
    }

    private void write(FriendlyByteBuf buffer) {
        buffer.writeVarInt(entityId);
        buffer.writeVarInt(skinMode.id());
        buffer.writeUtf(clean(skinOwnerName, 32), 32);
        buffer.writeUtf(clean(customSkinId, 64), 64);
        // A null PNG goes out as an empty array, so the reader still finds a length prefix.
        buffer.writeByteArray(customSkinPng == null ? new byte[0] : customSkinPng);
    }

    @Override
    public Type<UpdatePelucheSkinPayload> type() {
        return TYPE;
    }

    public static void handle(UpdatePelucheSkinPayload payload, IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) {
            return;
        }

        Entity entity = player.level().getEntity(payload.entityId());
        if (!(entity instanceof PelucheEntity peluche) || !peluche.isOwnedByUuid(player.getUUID())) {
            return;
        }

        // Any mode other than CUSTOM, or bytes that fail validation, leave an empty array, which
        // the next step turns into an empty skin string.
        byte[] customSkinPng = payload.skinMode() == PelucheEntity.SkinMode.CUSTOM
                && isValid64x64Png(payload.customSkinPng())
                ? payload.customSkinPng()
                : new byte[0];

        String customSkin = customSkinPng.length == 0
                ? ""
                : Base64.getEncoder().encodeToString(customSkinPng);

        // Strings are cleaned again on the server, since the read side only caps length and does
        // not trim.
        peluche.applySkinSettings(
                payload.skinMode(),
                clean(payload.skinOwnerName(), 32),
                clean(payload.customSkinId(), 64),
                customSkin
        );
    }

    private static boolean isValid64x64Png(byte[] bytes) {
        // At least 9 bytes are needed to get past the 8-byte signature, and anything above the
        // wire cap is refused.
        if (bytes == null || bytes.length <= 8 || bytes.length > MAX_CUSTOM_SKIN_PNG_BYTES) {
            return false;
        }

        // PNG file signature
        if (bytes[0] != (byte) 0x89
                || bytes[1] != 'P'
                || bytes[2] != 'N'
                || bytes[3] != 'G'
                || bytes[4] != '\r'
                || bytes[5] != '\n'
                || bytes[6] != 0x1A
                || bytes[7] != '\n') {
            return false;
        }

        // The IHDR chunk's declared size is checked first, so a huge declared image is never decoded.
        ByteBuffer header = ByteBuffer.wrap(bytes);
        // Width and height are big-endian ints at offsets 16 and 20; a 64x64 image has the value
        // 64 (0x00000040) at both.
        if (bytes.length < 24 || header.getInt(16) != 64 || header.getInt(20) != 64) {
            return false;
        }

        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            // ImageIO returns null when no reader recognises the data; that case and a read
            // failure both count as invalid.
            return image != null && image.getWidth() == 64 && image.getHeight() == 64;
        } catch (IOException exception) {
            return false;
        }
    }

    /**
     * Null becomes empty; otherwise the value is trimmed and then cut to maxLength, so "  abcdef "
     * with a maxLength of 3 gives "abc".
     */
    private static String clean(String value, int maxLength) {
        if (value == null) {
            return "";
        }

        String trimmed = value.trim();
        if (trimmed.length() > maxLength) {
            return trimmed.substring(0, maxLength);
        }

        return trimmed;
    }
}

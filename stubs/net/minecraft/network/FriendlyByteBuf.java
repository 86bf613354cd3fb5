// Stand-in for Minecraft's FriendlyByteBuf: VarInts, strings and byte arrays, capped on reading.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) { throw new IllegalArgumentException("VarInt too big"); }
            byte next = source.readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) { return value; }
        }
    }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public String readUtf(int maxLength) {
        String value = new String(readByteArray(maxLength * 3), StandardCharsets.UTF_8);
        if (value.length() > maxLength) { throw new IllegalArgumentException("String longer than " + maxLength); }
        return value;
    }

    /**
     * Checks only the char count; Minecraft also rejects more than three bytes per allowed char
     * and throws EncoderException.
     */
    public FriendlyByteBuf writeUtf(String value, int maxLength) {
        if (value.length() > maxLength) { throw new IllegalArgumentException("String longer than " + maxLength); }
        return writeByteArray(value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Throws IllegalArgumentException where Minecraft throws DecoderException.
     */
    public byte[] readByteArray(int maxLength) {
        int length = readVarInt();
        if (length > maxLength) { throw new IllegalArgumentException("ByteArray with size " + length + " is bigger than allowed " + maxLength); }
        byte[] bytes = new byte[length];
        source.readBytes(bytes);
        return bytes;
    }

    public FriendlyByteBuf writeByteArray(byte[] bytes) {
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }
}

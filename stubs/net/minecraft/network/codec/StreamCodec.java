// Stand-in for Minecraft's StreamCodec: encodes a value on a buffer and decodes it back.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
    V decode(B buffer);
    void encode(B buffer, V value);

    static <B, V> StreamCodec<B, V> ofMember(StreamMemberEncoder<B, V> encoder, StreamDecoder<B, V> decoder) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buffer) { return decoder.decode(buffer); }

            @Override
            public void encode(B buffer, V value) { encoder.encode(value, buffer); }
        };
    }

    interface StreamMemberEncoder<B, V> {
        void encode(V value, B buffer);
    }

    interface StreamDecoder<B, V> {
        V decode(B buffer);
    }
}

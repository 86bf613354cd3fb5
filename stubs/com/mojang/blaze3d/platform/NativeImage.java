// Stand-in for Mojang's NativeImage: a decoded image (ImageIO); bad data throws IOException.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final BufferedImage image;

    private NativeImage(BufferedImage image) { this.image = image; }

    public static NativeImage read(byte[] bytes) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) { throw new IOException("Not an image"); }
        return new NativeImage(image);
    }

    public int getWidth() { return image.getWidth(); }
    public int getHeight() { return image.getHeight(); }

    /**
     * Frees nothing here, unlike Minecraft, whose close releases the image's native memory.
     */
    @Override
    public void close() { }
}

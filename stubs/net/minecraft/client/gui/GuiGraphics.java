// Stand-in for Minecraft's GuiGraphics: keeps the strings drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> strings = new ArrayList<>();

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { }
    public void fill(int minX, int minY, int maxX, int maxY, int color) { }

    /**
     * Returns x itself, where Minecraft returns the x just past the text.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        strings.add(text.getString());
        return x;
    }
}

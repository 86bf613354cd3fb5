// Stand-in for Minecraft's AbstractWidget: a labelled box that can hold the focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x, y;
    protected final Component message;
    private boolean focused;

    /**
     * Width and height are dropped here; Minecraft's widget keeps them as its bounds.
     */
    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public Component getMessage() { return message; }
    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { graphics.drawString(null, message, x, y, 0xFFFFFF, true); }
}

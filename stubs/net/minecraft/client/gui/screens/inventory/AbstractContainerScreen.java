// Stand-in for Minecraft's AbstractContainerScreen, with Screen: widgets, background, labels.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected final Component title;
    protected Font font;
    protected int width, height;
    protected int imageWidth = 176, imageHeight = 166;
    protected int leftPos, topPos;
    protected int inventoryLabelY = imageHeight - 94;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        this.menu = menu;
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    public T getMenu() { return menu; }
    public List<AbstractWidget> children() { return children; }

    protected <W extends AbstractWidget> W addRenderableWidget(W widget) {
        children.add(widget);
        return widget;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBg(graphics, partialTick, mouseX, mouseY);
        for (AbstractWidget widget : children) { widget.render(graphics, mouseX, mouseY, partialTick); }
        renderLabels(graphics, mouseX, mouseY);
    }

    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) { }
    /**
     * Draws no tooltip, unlike Minecraft, which shows the hovered slot's item tooltip.
     */
    protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) { }
    /**
     * Always false here; Minecraft's screen closes on Escape or the inventory key and passes keys
     * to the focused widget.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }
    public boolean charTyped(char codePoint, int modifiers) { return false; }
}

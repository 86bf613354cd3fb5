/*
 * Plushie menu screen: the left part is the vanilla layout with three container rows above the
 * player inventory, and a panel to its right holds the skin and behavior controls. Each button
 * sends a payload carrying the menu's entity id to the server and only records a status line
 * locally. A custom skin is picked in a native file dialog, checked for file size and 64 by 64
 * dimensions, then sent as raw PNG bytes.
 */
package com.altaro.yaricksplushies.client.screen;

import com.mojang.blaze3d.platform.NativeImage;
import com.altaro.yaricksplushies.entity.PelucheEntity;
import com.altaro.yaricksplushies.menu.PelucheMenu;
import com.altaro.yaricksplushies.network.UpdatePelucheBehaviorPayload;
import com.altaro.yaricksplushies.network.UpdatePelucheSkinPayload;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

public class PelucheScreen extends AbstractContainerScreen<PelucheMenu> {
    private static final ResourceLocation CONTAINER_BACKGROUND =
            ResourceLocation.withDefaultNamespace("textures/gui/container/generic_54.png");
    private static final int CONTAINER_ROWS = 3;
    private static final int VANILLA_WIDTH = 176;
    /**
     * Controls start 12 pixels past the vanilla width, at x 188; with the 136-pixel width they end
     * at 324, inside the 344-wide image.
     */
    private static final int CONTROL_X = VANILLA_WIDTH + 12;
    private static final int CONTROL_WIDTH = 136;

    /**
     * Shown under the controls; once set, it hides the custom skin hint until another action
     * replaces it.
     */
    private Component statusMessage = Component.empty();
    private EditBox playerNameBox;
    /**
     * A non-blank value means a custom skin is chosen, which brings up the short PNG-selected
     * label.
     */
    private String selectedCustomSkinName = "";

    public PelucheScreen(PelucheMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The height leaves room for the 71-pixel top part and the 96-pixel inventory part drawn
        // in renderBg; the inventory label sits at 168 - 94 = 74.
        this.imageWidth = 344;
        this.imageHeight = 168;
        this.inventoryLabelY = this.imageHeight - 94;

        var peluche = menu.getPeluche();
        // The entity can be null here; the selected skin name then stays empty.
        if (peluche != null) {
            this.selectedCustomSkinName = peluche.getCustomSkinId();
        }
    }

    @Override
    protected void init() {
        super.init();

        PelucheEntity peluche = this.menu.getPeluche();
        // The name box starts with the entity's current skin owner name, or empty when the entity
        // is missing.
        String currentName = peluche == null ? "" : peluche.getSkinOwnerName();
        int x = this.leftPos + CONTROL_X;

        this.playerNameBox = new EditBox(this.font, x, this.topPos + 20, CONTROL_WIDTH, 18, Component.translatable("screen.yaricks_plushies.peluche.player_name"));
        this.playerNameBox.setMaxLength(32);
        this.playerNameBox.setValue(currentName);
        this.addRenderableWidget(this.playerNameBox);

        // The owner and default buttons send no name or id; the resolver reads neither for these
        // modes.
        this.addRenderableWidget(Button.builder(Component.translatable("screen.yaricks_plushies.peluche.skin_owner"), button -> sendSkin(PelucheEntity.SkinMode.OWNER, "", ""))
                .bounds(x, this.topPos + 42, 52, 18)
                .build());
        this.addRenderableWidget(Button.builder(Component.translatable("screen.yaricks_plushies.peluche.skin_default"), button -> sendSkin(PelucheEntity.SkinMode.FALLBACK, "", ""))
                .bounds(x + 60, this.topPos + 42, 52, 18)
                .build());
        // The name is read at click time, not when the screen opened, so edits made in the box are
        // the ones sent.
        this.addRenderableWidget(Button.builder(Component.translatable("screen.yaricks_plushies.peluche.skin_name"), button -> sendSkin(PelucheEntity.SkinMode.PLAYER_NAME, this.playerNameBox.getValue(), ""))
                .bounds(x, this.topPos + 64, CONTROL_WIDTH, 18)
                .build());
        this.addRenderableWidget(Button.builder(Component.translatable("screen.yaricks_plushies.peluche.skin_png"), button -> openCustomSkinDialog())
                .bounds(x, this.topPos + 86, CONTROL_WIDTH, 18)
                .build());

        // Three 42-pixel buttons placed 46 apart leave 4-pixel gaps and end at x + 134, within the
        // 136-pixel panel width.
        addBehaviorButton(x, this.topPos + 120, 42, PelucheEntity.BehaviorMode.SIT, "screen.yaricks_plushies.peluche.behavior.sit");
        addBehaviorButton(x + 46, this.topPos + 120, 42, PelucheEntity.BehaviorMode.FOLLOW, "screen.yaricks_plushies.peluche.behavior.follow");
        addBehaviorButton(x + 92, this.topPos + 120, 42, PelucheEntity.BehaviorMode.WANDER, "screen.yaricks_plushies.peluche.behavior.wander");
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        this.renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // The container texture is split: its top 3 * 18 + 17 = 71 pixels give the title and three
        // slot rows, then the inventory section is copied from v 126 and placed right below them,
        // skipping the texture's other container rows.
        graphics.blit(CONTAINER_BACKGROUND, this.leftPos, this.topPos, 0, 0, VANILLA_WIDTH, CONTAINER_ROWS * 18 + 17);
        graphics.blit(CONTAINER_BACKGROUND, this.leftPos, this.topPos + CONTAINER_ROWS * 18 + 17, 0, 126, VANILLA_WIDTH, 96);

        // The panel is a filled box from 4 pixels left of the controls to the image's right edge,
        // with one-pixel edges drawn on top, left, right and bottom.
        graphics.fill(this.leftPos + CONTROL_X - 4, this.topPos, this.leftPos + this.imageWidth, this.topPos + this.imageHeight, 0xFFC6C6C6);
        graphics.fill(this.leftPos + CONTROL_X - 4, this.topPos, this.leftPos + this.imageWidth, this.topPos + 1, 0xFFFFFFFF);
        graphics.fill(this.leftPos + CONTROL_X - 4, this.topPos, this.leftPos + CONTROL_X - 3, this.topPos + this.imageHeight, 0xFFFFFFFF);
        graphics.fill(this.leftPos + this.imageWidth - 1, this.topPos, this.leftPos + this.imageWidth, this.topPos + this.imageHeight, 0xFF555555);
        graphics.fill(this.leftPos + CONTROL_X - 4, this.topPos + this.imageHeight - 1, this.leftPos + this.imageWidth, this.topPos + this.imageHeight, 0xFF555555);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // Label positions are relative to the screen's top-left corner, because container screens
        // translate the pose before drawing labels.
        graphics.drawString(this.font, this.title, 8, 7, 4210752, false);
        graphics.drawString(this.font, Component.translatable("screen.yaricks_plushies.peluche.inventory"), 8, this.inventoryLabelY, 4210752, false);
        graphics.drawString(this.font, Component.translatable("screen.yaricks_plushies.peluche.skin"), CONTROL_X, 7, 4210752, false);
        // The behavior label is read from the menu on every frame, so it changes whenever the
        // menu's value does.
        graphics.drawString(this.font, Component.translatable("screen.yaricks_plushies.peluche.behavior.current", behaviorName(this.menu.getBehaviorMode())), CONTROL_X, 108, 4210752, false);
        // A status message takes this line first; the selected-PNG hint shows only while no status
        // is set.
        if (!this.statusMessage.getString().isBlank()) {
            graphics.drawString(this.font, this.statusMessage, CONTROL_X, 142, 0x606060, false);
        } else if (!this.selectedCustomSkinName.isBlank()) {
            graphics.drawString(this.font, Component.translatable("screen.yaricks_plushies.peluche.png_selected_short"), CONTROL_X, 142, 0x606060, false);
        }
    }

    private void addBehaviorButton(int x, int y, int width, PelucheEntity.BehaviorMode behaviorMode, String translationKey) {
        // A behavior click sends only the entity id and mode and sets no status message.
        this.addRenderableWidget(Button.builder(Component.translatable(translationKey), button -> PacketDistributor.sendToServer(new UpdatePelucheBehaviorPayload(this.menu.getEntityId(), behaviorMode)))
                .bounds(x, y, width, 18)
                .build());
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // While the name box is focused it takes every key except Escape (256)
        if (this.playerNameBox != null && this.playerNameBox.isFocused() && keyCode != 256) {
            // The box's own result is ignored and true is returned, so the screen never also acts
            // on the key, such as the inventory key that would close a container screen.
            this.playerNameBox.keyPressed(keyCode, scanCode, modifiers);
            return true;
        }

        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (this.playerNameBox != null && this.playerNameBox.isFocused()) {
            return this.playerNameBox.charTyped(codePoint, modifiers);
        }

        return super.charTyped(codePoint, modifiers);
    }

    private void sendSkin(PelucheEntity.SkinMode skinMode, String ownerName, String customSkinId) {
        // Non-custom modes send an empty PNG array; the saved status is set as soon as the packet
        // goes out, without waiting for the server.
        PacketDistributor.sendToServer(new UpdatePelucheSkinPayload(this.menu.getEntityId(), skinMode, ownerName, customSkinId, new byte[0]));
        this.statusMessage = Component.translatable("screen.yaricks_plushies.peluche.saved");
    }

    private void openCustomSkinDialog() {
        String selectedPath;

        // The filter string and pointer buffer live on the LWJGL memory stack and are freed when
        // the block exits, after the dialog has returned.
        try (MemoryStack stack = MemoryStack.stackPush()) {
            PointerBuffer filters = stack.mallocPointer(1);
            filters.put(stack.UTF8("*.png"));
            filters.flip();

            selectedPath = TinyFileDialogs.tinyfd_openFileDialog(
                    "Seleccionar skin de Minecraft",
                    "",
                    filters,
                    "Imagen PNG (*.png)",
                    false
            );
        } catch (RuntimeException exception) {
            this.statusMessage = Component.translatable("screen.yaricks_plushies.peluche.error.dialog_failed");
            return;
        }

        // A null or blank path, as when the dialog is dismissed, does nothing and leaves the
        // status unchanged.
        if (selectedPath == null || selectedPath.isBlank()) {
            return;
        }

        sendCustomPng(Path.of(selectedPath));
    }

    private void sendCustomPng(Path path) {
        byte[] pngBytes;

        try {
            pngBytes = Files.readAllBytes(path);
        } catch (IOException exception) {
            this.statusMessage = Component.translatable("screen.yaricks_plushies.peluche.error.read_failed");
            return;
        }

        // Size is checked before decoding, so an oversized file is never parsed; the limit is
        // passed into the message.
        if (pngBytes.length > UpdatePelucheSkinPayload.MAX_CUSTOM_SKIN_PNG_BYTES) {
            this.statusMessage = Component.translatable("screen.yaricks_plushies.peluche.error.too_large", UpdatePelucheSkinPayload.MAX_CUSTOM_SKIN_PNG_BYTES);
            return;
        }

        // The image is decoded only to check its dimensions and is closed when the block ends;
        // this is the same 64 by 64 rule SkinTextureCache applies when it builds the texture.
        try (NativeImage image = NativeImage.read(pngBytes)) {
            if (image.getWidth() != 64 || image.getHeight() != 64) {
                this.statusMessage = Component.translatable("screen.yaricks_plushies.peluche.error.size");
                return;
            }
        } catch (IOException exception) {
            this.statusMessage = Component.translatable("screen.yaricks_plushies.peluche.error.invalid_png");
            return;
        }

        // The file name becomes the custom skin id, which SkinTextureCache uses in its cache key;
        // it is set only after every check has passed.
        this.selectedCustomSkinName = path.getFileName().toString();
        PacketDistributor.sendToServer(new UpdatePelucheSkinPayload(this.menu.getEntityId(), PelucheEntity.SkinMode.CUSTOM, "", this.selectedCustomSkinName, pngBytes));
        this.statusMessage = Component.translatable("screen.yaricks_plushies.peluche.saved");
    }

    private static Component behaviorName(PelucheEntity.BehaviorMode behaviorMode) {
        return switch (behaviorMode) {
            case SIT -> Component.translatable("screen.yaricks_plushies.peluche.behavior.sit");
            case WANDER -> Component.translatable("screen.yaricks_plushies.peluche.behavior.wander");
            // FOLLOW and any other mode show the follow label.
            default -> Component.translatable("screen.yaricks_plushies.peluche.behavior.follow");
        };
    }
}

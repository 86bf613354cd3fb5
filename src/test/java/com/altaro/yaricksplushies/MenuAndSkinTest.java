/*
 * Drives the peluche screen the way a player would, pressing its buttons, typing in its box and
 * picking files. Each control's payload is handled in the same process, so each assertion reads
 * the server entity right away. It checks that only the owner may change settings and which skin
 * files are refused. It also checks that PelucheModel picks the owner's, a named player's, a
 * custom or the fallback texture, and that the renderer draws the held tool on one arm.
 */
package com.altaro.yaricksplushies;

import static com.altaro.yaricksplushies.entity.PelucheEntity.SkinMode.CUSTOM;
import static com.altaro.yaricksplushies.entity.PelucheEntity.SkinMode.OWNER;
import static com.altaro.yaricksplushies.entity.PelucheEntity.SkinMode.PLAYER_NAME;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.altaro.yaricksplushies.client.model.PelucheModel;
import com.altaro.yaricksplushies.client.screen.PelucheScreen;
import com.altaro.yaricksplushies.entity.PelucheEntity;
import com.altaro.yaricksplushies.network.UpdatePelucheSkinPayload;
import com.altaro.yaricksplushies.registry.ModEntities;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import example.ExampleHost;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class MenuAndSkinTest extends PlushieTestBase {

    @Test
    void shiftRightClickOpensTheScreenAndShiftClickFillsThePeluche() {
        PelucheEntity peluche = spawn(2, 0);
        // Inventory slot 9 is the first storage slot, which the menu shows as index 27, just after
        // the 27 peluche slots.
        owner.getInventory().setItem(9, new ItemStack(Items.BREAD, 5));
        PelucheScreen screen = open(peluche);

        assertSame(peluche, screen.getMenu().getPeluche());
        // Shift-clicking index 27 fills the peluche's slots from slot 0 forward, so all 5 bread
        // land in slot 0.
        screen.getMenu().quickMoveStack(owner, 27);
        assertEquals("5 minecraft:bread", peluche.getInventory().getStackInSlot(0).toString());
        assertTrue(owner.getInventory().getItem(9).isEmpty());
    }

    @Test
    void screenControlsReachTheServer() throws Exception {
        PelucheEntity peluche = spawn(2, 0);
        PelucheScreen screen = open(peluche);

        press(screen, "Wander");
        assertEquals(PelucheEntity.BehaviorMode.WANDER, peluche.getBehaviorMode());
        assertTrue(labels(screen).contains("Behavior: Wander"));

        EditBox name = (EditBox) widget(screen, "Player name");
        // The box is cleared and focused, then "No" is typed one character at a time, so the text
        // goes through the screen's own key handling.
        name.setValue("");
        name.setFocused(true);
        screen.charTyped('N', 0);
        screen.charTyped('o', 0);
        press(screen, "Use player skin");
        assertEquals(PLAYER_NAME, peluche.getSkinMode());
        assertEquals("No", peluche.getSkinOwnerName());

        // A valid 64 x 64 skin. pick makes the file dialog answer with it.
        byte[] skin = png(64, 64, 0xFF123456);
        pick(skin);
        press(screen, "PNG...");
        assertEquals(CUSTOM, peluche.getSkinMode());
        assertArrayEquals(skin, Base64.getDecoder().decode(peluche.getCustomSkinPngBase64()));
    }

    @Test
    void onlyTheOwnerAndValid64x64PngsChangeTheSkin() throws Exception {
        PelucheEntity peluche = spawn(2, 0);
        PelucheScreen screen = open(peluche);
        // join makes the stranger the client player, so the next press is sent as the stranger and
        // the mode stays FOLLOW. The owner is then restored as the client player.
        ExampleHost.join(level, "Stranger");
        press(screen, "Wander");
        assertEquals(PelucheEntity.BehaviorMode.FOLLOW, peluche.getBehaviorMode());
        Minecraft.getInstance().player = owner;

        // Each bad file is paired with the message the screen must show: a 32 x 32 image, bytes
        // that are not a PNG, and 24001 bytes (one over the limit). The skin mode stays OWNER
        // after each.
        for (Map.Entry<byte[], String> file : Map.of(png(32, 32, 0), "The skin must be 64x64", "not a png".getBytes(), "Not a valid PNG",
                new byte[24001], "The PNG is larger than 24000 bytes").entrySet()) {
            pick(file.getKey());
            press(screen, "PNG...");
            assertEquals(OWNER, peluche.getSkinMode());
            assertTrue(labels(screen).contains(file.getValue()));
        }

        // Sent directly, without the screen's checks. The server still switches to CUSTOM, but it
        // stores no image data for the 32 x 32 picture and trims " x " to "x".
        PacketDistributor.sendToServer(new UpdatePelucheSkinPayload(peluche.getId(), CUSTOM, " x ", "x.png", png(32, 32, 0)));
        assertEquals(CUSTOM, peluche.getSkinMode());
        assertEquals("", peluche.getCustomSkinPngBase64());
        assertEquals("x", peluche.getSkinOwnerName());
    }

    @Test
    void textureFollowsTheSkinModeWithItsFallBacks() throws Exception {
        PelucheEntity peluche = spawn(2, 0);
        PelucheModel model = new PelucheModel();
        ResourceLocation fallback = ResourceLocation.parse("yaricks_plushies:textures/entity/peluche_fallback.png");
        Player other = ExampleHost.join(level, "Other");
        // With the skin owner's UUID cleared, OWNER mode still resolves to the owner's skin.
        peluche.setSkinOwnerUuid(null);
        assertEquals(skinOf(owner.getGameProfile()), model.getTextureResource(peluche));

        // The name is trimmed, and "Other" is a player in the level, so that player's skin is
        // used.
        peluche.applySkinSettings(PLAYER_NAME, " Other ", "", "");
        assertEquals(skinOf(other.getGameProfile()), model.getTextureResource(peluche));
        GameProfile notch = new GameProfile(UUID.randomUUID(), "Notch");
        // "Notch" is in no level. Adding his profile lets the by-name lookup find it, but the load
        // finishes asynchronously, so the model is polled up to 100 times at 20 ms, about 2 s,
        // while it still returns the fallback.
        Minecraft.getInstance().profiles.put("Notch", notch);
        peluche.applySkinSettings(PLAYER_NAME, "Notch", "", "");
        for (int wait = 0; wait < 100 && model.getTextureResource(peluche).equals(fallback); wait++) {
            Thread.sleep(20);
        }
        assertEquals(skinOf(notch), model.getTextureResource(peluche));
        // A name with no profile gives the fallback texture.
        peluche.applySkinSettings(PLAYER_NAME, "Nobody", "", "");
        assertEquals(fallback, model.getTextureResource(peluche));

        peluche.applySkinSettings(CUSTOM, "", "a.png", Base64.getEncoder().encodeToString(png(64, 64, 1)));
        ResourceLocation custom = model.getTextureResource(peluche);
        assertNotEquals(fallback, custom);
        // Reading the same custom image twice gives the same texture. Different bytes under the
        // same file name give a new texture, and a 32 x 32 image gives the fallback.
        assertEquals(custom, model.getTextureResource(peluche));
        peluche.applySkinSettings(CUSTOM, "", "a.png", Base64.getEncoder().encodeToString(png(64, 64, 2)));
        assertNotEquals(custom, model.getTextureResource(peluche));
        peluche.applySkinSettings(CUSTOM, "", "b.png", Base64.getEncoder().encodeToString(png(32, 32, 1)));
        assertEquals(fallback, model.getTextureResource(peluche));
    }

    @Test
    void rendererDrawsTheHeldPickaxeOnTheRightArmOnly() {
        PelucheEntity peluche = spawn(2, 0);
        peluche.getInventory().setStackInSlot(0, new ItemStack(Items.IRON_PICKAXE));
        // One tick lets the peluche pick up the pickaxe from inventory slot 0 as its held item.
        tick(1);
        @SuppressWarnings("unchecked")
        EntityRenderer<PelucheEntity> renderer = ((EntityRendererProvider<PelucheEntity>) EntityRenderersEvent.RegisterRenderers.PROVIDERS
                .get(ModEntities.PELUCHE.get())).create(new EntityRendererProvider.Context());
        MultiBufferSource buffers = new MultiBufferSource();
        renderer.render(peluche, 0.0F, 0.0F, new PoseStack(), buffers, 0);
        // Exactly one item is drawn, on the right arm, in the third-person right-hand transform.
        assertEquals(List.of("right_arm THIRD_PERSON_RIGHT_HAND 1 minecraft:iron_pickaxe"), buffers.drawn);
    }

    private static ResourceLocation skinOf(GameProfile profile) {
        // join blocks until the skin has loaded, so the expected texture is final.
        return Minecraft.getInstance().getSkinManager().getOrLoad(profile).join().texture();
    }

    private static List<String> labels(PelucheScreen screen) {
        // This graphics object records each string drawn, which gives the screen's visible labels.
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0.0F);
        return graphics.strings;
    }
}

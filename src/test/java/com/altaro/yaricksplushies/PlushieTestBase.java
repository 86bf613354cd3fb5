/*
 * Shared fixture for the peluche tests. The mod is booted once for each test class, and
 * ExampleHost.boot ignores repeat calls. Before each test, a new 33 x 33 stone floor is built with
 * an "Owner" player at its centre, who also becomes the client's level and player. The helpers
 * spawn peluches by egg, advance ticks, place blocks, open the peluche screen, find and press
 * widgets, answer the file dialog, build PNGs and read animation names.
 */
package com.altaro.yaricksplushies;

import com.altaro.yaricksplushies.client.screen.PelucheScreen;
import com.altaro.yaricksplushies.entity.PelucheEntity;
import com.altaro.yaricksplushies.registry.ModItems;

import example.ExampleHost;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * Boots the mod as the start example does, then gives each test a fresh stone floor with its owner.
 */
abstract class PlushieTestBase {
    static final InteractionHand HAND = InteractionHand.MAIN_HAND;
    ServerLevel level;
    ServerPlayer owner;

    @BeforeAll
    static void boot() throws Exception {
        ExampleHost.boot();
    }

    @BeforeEach
    void newWorld() {
        // Replaces the level and owner, including the client's, so a test may call this again to
        // start over partway through.
        level = ExampleHost.world();
        owner = ExampleHost.join(level, "Owner");
    }

    /** The owner uses a spawn egg on the floor block at (x, 0, z); the newest peluche. */
    PelucheEntity spawn(int x, int z) {
        owner.setItemInHand(HAND, new ItemStack(ModItems.PELUCHE_SPAWN_EGG.get()));
        // The top face is clicked, so the peluche spawns at (x, 1, z).
        owner.getItemInHand(HAND).getItem().useOn(new UseOnContext(owner, HAND, new BlockPos(x, 0, z), Direction.UP));
        List<PelucheEntity> peluches = level.getEntitiesOfClass(PelucheEntity.class, null, peluche -> true);
        return peluches.get(peluches.size() - 1);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    void place(Block block, int x, int y, int z) {
        level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    /** The owner shift + right-clicks the peluche; its screen is what Minecraft shows. */
    PelucheScreen open(PelucheEntity peluche) {
        // Shift is held only for this click, so later clicks in the test are plain ones.
        owner.setShiftKeyDown(true);
        peluche.interact(owner, HAND);
        owner.setShiftKeyDown(false);
        // Opening the menu sets the client's current screen, which is read back here.
        return (PelucheScreen) Minecraft.getInstance().screen;
    }

    static AbstractWidget widget(PelucheScreen screen, String label) {
        // orElseThrow fails the test when no widget carries this exact label.
        return screen.children().stream().filter(widget -> widget.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    static void press(PelucheScreen screen, String label) {
        ((Button) widget(screen, label)).onPress();
    }

    /** The file that the stand-in zenity answers with when the screen's file dialog opens. */
    static void pick(byte[] content) throws Exception {
        Path file = Files.createTempFile("skin", ".png");
        Files.write(file, content);
        // The environment variable ZENITY_ANSWER names a file; the chosen PNG's path is written
        // into it.
        Files.writeString(Path.of(System.getenv("ZENITY_ANSWER")), file.toString());
    }

    static byte[] png(int width, int height, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // Only pixel (0, 0) is set and the rest stay fully transparent. A different rgb value
        // therefore yields different PNG bytes at the same size, which the texture tests rely on.
        image.setRGB(0, 0, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The animation a controller picks now, or its triggered one. */
    static String animation(PelucheEntity peluche, String controllerName) {
        AnimationController<PelucheEntity> controller = peluche.getAnimatableInstanceCache().<PelucheEntity>getManagerForId(peluche.getId())
                .getAnimationControllers().get(controllerName);
        // process runs first so the controller has chosen its animation before it is read.
        controller.process();
        RawAnimation animation = controllerName.equals("actions") ? controller.getTriggeredAnimation() : controller.getCurrentRawAnimation();
        // The prefix is stripped from the first stage's name, for example
        // "animation.chibi_player.wave" becomes "wave".
        return animation.getAnimationStages().get(0).animationName().replace("animation.chibi_player.", "");
    }
}

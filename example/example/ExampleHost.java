// Start example: the host's part that NeoForge plays in the game, on the stand-in in stubs/. It loads
// the mod on a real event bus and fires its events, then lets a player use the spawn egg in a small world.
package example;

import com.altaro.yaricksplushies.entity.PelucheEntity;
import com.mojang.authlib.GameProfile;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Everything here is static, so the registries, the creative tab lists and the client state set by
 * join are shared by main and by every test class that calls boot.
 */
public class ExampleHost {
    /**
     * One string serves two purposes: with dots turned into slashes it names the resource folder
     * to search, and with dots kept it is the prefix of each class name found there.
     */
    private static final String MOD_PACKAGE = "com.altaro.yaricksplushies";
    /** What each creative tab collected. */
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TABS = new LinkedHashMap<>();
    /**
     * Guarded by the synchronized boot. It is set before any class is built or any event is
     * posted, so a second call returns at once even if the first call threw partway through.
     */
    private static boolean booted;

    /** Loads the mod once: builds it on the mod bus, registers its client subscribers, posts the events. */
    public static synchronized void boot() throws Exception {
        if (booted) {
            return;
        }
        booted = true;
        // One bus for the whole mod. Mod constructors and client subscribers are attached to it
        // before any event is posted, so every listener sees every event.
        IEventBus modBus = BusBuilder.builder().build();
        // The class list is walked twice. The first pass builds the @Mod classes, whose
        // constructors attach their listeners to the bus. The second pass registers the client
        // subscribers.
        List<Class<?>> modClasses = modClasses();
        for (Class<?> type : modClasses) {
            if (type.isAnnotationPresent(Mod.class)) {
                // A @Mod class must have a public (IEventBus, ModContainer) constructor, or
                // getConstructor throws and boot fails.
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer());
            }
        }
        for (Class<?> type : modClasses) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // A subscriber is registered only if it names the MOD bus and lists CLIENT among its
            // dists. Game-bus subscribers and server-only ones are skipped.
            if (subscriber != null && subscriber.bus() == EventBusSubscriber.Bus.MOD && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                modBus.register(type);
            }
        }
        // RegisterEvent goes first so that entity types, items and menus exist before the later
        // events refer to them.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.BUILDING_BLOCKS, CreativeModeTabs.TOOLS_AND_UTILITIES, CreativeModeTabs.SPAWN_EGGS)) {
            // post returns the event it was given, so getEntries is read after every listener has
            // added its stacks. LinkedHashMap keeps the tabs in the order listed here.
            TABS.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)).getEntries());
        }
        // Payload handlers, renderers and screens end up in static maps that main and the tests
        // read after boot.
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterMenuScreensEvent());
    }

    /** The classes under the mod's package, from each folder on the class path that holds it. */
    private static List<Class<?>> modClasses() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        // getResources gives every class-path root that holds the package path, so classes from
        // each such folder are collected.
        for (URL folder : Collections.list(ExampleHost.class.getClassLoader().getResources(MOD_PACKAGE.replace('.', '/')))) {
            Path root = Path.of(folder.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                    // Turns a relative path into a dotted name. For example,
                    // entity/PelucheEntity.class becomes entity.PelucheEntity.class, and dropping
                    // the last 6 characters (".class") leaves entity.PelucheEntity. Nested classes
                    // keep their "$", which is the binary name that Class.forName expects.
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    // initialize is false, so loading a class here runs no static initializer;
                    // that waits until the class is first used.
                    classes.add(Class.forName(MOD_PACKAGE + "." + name.substring(0, name.length() - 6), false, ExampleHost.class.getClassLoader()));
                }
            }
        }
        return classes;
    }

    /** A level with a 33 x 33 stone floor at y 0 around the origin. */
    public static ServerLevel world() {
        ServerLevel level = new ServerLevel();
        // betweenClosed includes both corners, so each side holds 16 - (-16) + 1 = 33 blocks, 1089
        // in all.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-16, 0, -16), new BlockPos(16, 0, 16))) {
            level.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        }
        return level;
    }

    /** A player who joins the level at its centre; the client plays as this player. */
    public static ServerPlayer join(ServerLevel level, String name) {
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), name));
        // The x and z of 0.5 put the player in the middle of block (0, 1, 0), standing on the
        // stone at y 0.
        player.moveTo(0.5D, 1.0D, 0.5D);
        level.addFreshEntity(player);
        // Client code such as screens and sendToServer then works against this same in-process
        // level and player. Each later join replaces both.
        Minecraft.getInstance().level = level;
        Minecraft.getInstance().player = player;
        return player;
    }

    public static void main(String[] args) throws Exception {
        boot();
        for (Registry<?> registry : List.of(Registry.of(Registries.ENTITY_TYPE), Registry.of(Registries.ITEM), Registry.of(Registries.MENU))) {
            // Only ids in the mod's namespace are printed, from the entity type, item and menu
            // registries.
            registry.keySet().stream().filter(id -> id.getNamespace().equals("yaricks_plushies")).forEach(id -> System.out.println("Registered " + id));
        }
        TABS.forEach((tab, items) -> System.out.println("Creative tab " + tab.location() + ": " + items));
        PayloadRegistrar.TO_SERVER.keySet().forEach(type -> System.out.println("Payload to server " + type.id()));
        System.out.println("Renderers: " + EntityRenderersEvent.RegisterRenderers.PROVIDERS.size() + ", screens: " + RegisterMenuScreensEvent.SCREENS.size());

        ServerLevel level = world();
        ServerPlayer player = join(level, "Steve");
        // The egg is the first entry of the spawn-egg tab. It is copied so that useOn shrinks the
        // player's stack and not the one kept in TABS.
        player.setItemInHand(InteractionHand.MAIN_HAND, TABS.get(CreativeModeTabs.SPAWN_EGGS).get(0).copy());
        // Clicking the top face of the floor block (3, 0, 0) spawns the peluche at (3, 1, 0).
        player.getItemInHand(InteractionHand.MAIN_HAND).getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockPos(3, 0, 0), Direction.UP));
        for (int tick = 0; tick < 20; tick++) {
            level.tick();
        }
        // A null area with an always-true filter lists every peluche in the level.
        for (PelucheEntity peluche : level.getEntitiesOfClass(PelucheEntity.class, null, entity -> true)) {
            System.out.println("Spawned peluche at " + peluche.position() + ", skin " + peluche.getSkinMode() + " of "
                    + peluche.getSkinOwnerName() + ", behaviour " + peluche.getBehaviorMode() + ", health " + peluche.getHealth());
        }
    }
}

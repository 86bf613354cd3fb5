/*
 * Checks what a peluche does on its own over many ticks. A tool in slot 0 sets it to work: mining,
 * chopping, fishing or fighting, with loot going to slot 1 and wear on the tool. It does not work
 * while sitting or when there is no target. It follows, sits still and wanders by mode. Its
 * movement animation follows its state, including dancing beside a playing jukebox in a client
 * level. Its settings survive a save, and older saves with other keys or unknown names still load.
 */
package com.altaro.yaricksplushies;

import static com.altaro.yaricksplushies.entity.PelucheEntity.BehaviorMode.FOLLOW;
import static com.altaro.yaricksplushies.entity.PelucheEntity.BehaviorMode.SIT;
import static com.altaro.yaricksplushies.entity.PelucheEntity.BehaviorMode.WANDER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.altaro.yaricksplushies.entity.PelucheEntity;
import com.altaro.yaricksplushies.registry.ModEntities;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.junit.jupiter.api.Test;

class WorkAndBehaviourTest extends PlushieTestBase {

    /** A peluche at (2, 1, 0) with the tool in its first slot. */
    private PelucheEntity worker(Item tool) {
        PelucheEntity peluche = spawn(2, 0);
        peluche.getInventory().setStackInSlot(0, new ItemStack(tool));
        return peluche;
    }

    @Test
    void toolsInTheInventorySetThePelucheToWork() {
        // The stone is two blocks from the peluche at (2, 1, 0). After 100 ticks it is gone, its
        // item is in slot 1, and the pickaxe has 1 point of damage.
        place(Blocks.STONE, 4, 1, 0);
        PelucheEntity miner = worker(Items.IRON_PICKAXE);
        tick(100);
        assertTrue(level.getBlockState(new BlockPos(4, 1, 0)).isAir());
        assertEquals("1 minecraft:stone", miner.getInventory().getStackInSlot(1).toString());
        assertEquals(1, miner.getInventory().getStackInSlot(0).getDamageValue());

        newWorld();
        // Three logs are stacked at (5, 1..3, 0), with leaves on top. All 3 logs end up in slot 1,
        // and the axe takes 1 damage per log, 3 in all.
        for (int y = 1; y <= 3; y++) {
            place(Blocks.OAK_LOG, 5, y, 0);
        }
        place(Blocks.OAK_LEAVES, 5, 4, 0);
        PelucheEntity chopper = worker(Items.IRON_AXE);
        tick(200);
        assertTrue(level.getBlockState(new BlockPos(5, 3, 0)).isAir());
        assertEquals("3 minecraft:oak_log", chopper.getInventory().getStackInSlot(1).toString());
        assertEquals(3, chopper.getInventory().getStackInSlot(0).getDamageValue());

        newWorld();
        place(Blocks.WATER, 4, 1, 0);
        PelucheEntity fisher = worker(Items.FISHING_ROD);
        tick(120);
        // A catch is accepted if it is any of the four fish.
        assertTrue(List.of(Items.COD, Items.SALMON, Items.TROPICAL_FISH, Items.PUFFERFISH).contains(fisher.getInventory().getStackInSlot(1).getItem()));

        newWorld();
        // The zombie is four blocks from the peluche. Within 60 ticks it must be hurt, and the
        // "attack" action must play.
        Monster zombie = EntityType.ZOMBIE.spawn(level, new BlockPos(6, 1, 0), MobSpawnType.SPAWN_EGG);
        PelucheEntity defender = worker(Items.IRON_SWORD);
        tick(60);
        assertTrue(zombie.getHealth() < zombie.getMaxHealth());
        assertEquals("attack", animation(defender, "actions"));
    }

    @Test
    void noWorkWhileSittingOrWithoutATarget() {
        place(Blocks.STONE, 4, 1, 0);
        // The sitting miner stands beside stone, and the axe worker is moved next to the log at
        // (-4, 1, 0). The test expects both blocks to remain after 200 ticks.
        worker(Items.IRON_PICKAXE).setBehaviorMode(SIT);
        worker(Items.IRON_SHOVEL).moveTo(2.5D, 1.0D, 2.5D);
        place(Blocks.OAK_LOG, -4, 1, 0);
        worker(Items.IRON_AXE).moveTo(-2.5D, 1.0D, 0.5D);
        tick(200);
        assertTrue(level.getBlockState(new BlockPos(4, 1, 0)).is(Blocks.STONE));
        assertTrue(level.getBlockState(new BlockPos(-4, 1, 0)).is(Blocks.OAK_LOG));
    }

    @Test
    void followSitAndWander() {
        PelucheEntity peluche = spawn(2, 0);
        // The owner moves 12 blocks away. Within 80 ticks the peluche must be closer than 2
        // blocks, since the squared distance must be under 4.
        owner.moveTo(14.5D, 1.0D, 0.5D);
        tick(80);
        assertTrue(peluche.distanceToSqr(owner) < 4.0D);

        peluche.setBehaviorMode(SIT);
        owner.moveTo(-10.5D, 1.0D, 0.5D);
        Vec3 sitting = peluche.position();
        tick(60);
        // A sitting peluche keeps exactly the same position.
        assertEquals(sitting, peluche.position());

        peluche.setBehaviorMode(WANDER);
        tick(2000);
        assertNotEquals(sitting, peluche.position());
        // A shovel with nothing to dig is enough to keep the wandering peluche in one spot for the
        // next 2000 ticks.
        peluche.getInventory().setStackInSlot(0, new ItemStack(Items.IRON_SHOVEL));
        tick(2);
        Vec3 working = peluche.position();
        tick(2000);
        assertEquals(working, peluche.position());
    }

    @Test
    void animationsFollowThePelucheState() {
        PelucheEntity peluche = spawn(2, 0);
        assertEquals("idle", animation(peluche, "movement"));
        peluche.setBehaviorMode(SIT);
        assertEquals("sit", animation(peluche, "movement"));
        peluche.setBehaviorMode(FOLLOW);
        // After the owner moves away, a single tick is enough for the follow movement to show
        // "run".
        owner.moveTo(14.5D, 1.0D, 0.5D);
        tick(1);
        assertEquals("run", animation(peluche, "movement"));

        newWorld();
        place(Blocks.STONE, 4, 1, 0);
        PelucheEntity miner = worker(Items.IRON_PICKAXE);
        tick(5);
        assertEquals("mine", animation(miner, "movement"));

        // A client level where the jukebox at (3, 1, 0) is flagged as playing, right next to the
        // peluche. The peluche dances, then goes back to "idle" once the jukebox is replaced by
        // stone.
        ClientLevel client = new ClientLevel();
        BlockPos jukebox = new BlockPos(3, 1, 0);
        client.setBlockAndUpdate(jukebox, Blocks.JUKEBOX.defaultBlockState());
        PelucheEntity dancer = ModEntities.PELUCHE.get().create(client);
        dancer.moveTo(2.5D, 1.0D, 0.5D);
        client.addFreshEntity(dancer);
        client.setJukeboxPlaying(jukebox, true);
        client.tick();
        assertEquals("dance", animation(dancer, "movement"));
        client.setBlockAndUpdate(jukebox, Blocks.STONE.defaultBlockState());
        client.tick();
        assertEquals("idle", animation(dancer, "movement"));
    }

    @Test
    void savingKeepsTheSettingsAndReadsOlderSaves() {
        PelucheEntity peluche = worker(Items.IRON_AXE);
        peluche.applySkinSettings(PelucheEntity.SkinMode.PLAYER_NAME, "Notch", "", "");
        peluche.setTask(PelucheEntity.Task.CHOP);
        peluche.setBehaviorMode(WANDER);
        PelucheEntity loaded = ModEntities.PELUCHE.get().create(level);
        // A round trip through saveWithoutId and load must keep the skin, the task, the mode, the
        // owner and the inventory.
        loaded.load(peluche.saveWithoutId(new CompoundTag()));
        assertEquals(PelucheEntity.SkinMode.PLAYER_NAME, loaded.getSkinMode());
        assertEquals("Notch", loaded.getSkinOwnerName());
        assertEquals(PelucheEntity.Task.CHOP, loaded.getTask());
        assertEquals(WANDER, loaded.getBehaviorMode());
        assertTrue(loaded.isOwnedByUuid(owner.getUUID()));
        assertTrue(loaded.getInventory().getStackInSlot(0).is(Items.IRON_AXE));

        // An older save: "Sitting" maps to SIT, and a 5-slot "Tools" handler is read into the
        // 27-slot inventory with slot 2 kept. Unknown skin and task names load as FALLBACK and
        // NONE.
        CompoundTag old = new CompoundTag();
        old.putBoolean("Sitting", true);
        ItemStackHandler tools = new ItemStackHandler(5);
        tools.setStackInSlot(2, new ItemStack(Items.IRON_PICKAXE));
        old.put("Tools", tools.serializeNBT(null));
        old.putString("SkinMode", "GLITTER");
        old.putString("Task", "KNIT");
        loaded.load(old);
        assertEquals(SIT, loaded.getBehaviorMode());
        assertEquals(27, loaded.getInventory().getSlots());
        assertTrue(loaded.getInventory().getStackInSlot(2).is(Items.IRON_PICKAXE));
        assertEquals(PelucheEntity.SkinMode.FALLBACK, loaded.getSkinMode());
        assertEquals(PelucheEntity.Task.NONE, loaded.getTask());
        // An unknown "BehaviorMode" value loads as FOLLOW even though "Sitting" is still true, so
        // that key decides whenever it is present.
        old.putString("BehaviorMode", "SWIM");
        loaded.load(old);
        assertEquals(FOLLOW, loaded.getBehaviorMode());
    }
}

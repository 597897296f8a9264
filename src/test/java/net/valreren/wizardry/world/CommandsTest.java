/*
 * Runs the toniwizardry op commands as the player through the Fabric host's server and collects
 * the chat messages each one adds. The tests then check the inventory, the built blocks, the loot
 * tables and the spawned mobs. The host, level and player are static and shared. Each build runs
 * at its own x, so structures do not overlap, but the world is never reset between tests.
 */
package net.valreren.wizardry.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.valreren.tonicore.Ref;
import net.valreren.tonimagic.item.WandItem;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.entity.AbstractWizard;
import net.valreren.wizardry.entity.Archwarlock;
import net.valreren.wizardry.entity.DarkWizard;
import net.valreren.wizardry.entity.Wizard;
import net.valreren.wizardry.spell.WizSpells;

/** The op commands typed into the Fabric host's console. */
class CommandsTest {
    static Main.Host host;
    static ServerLevel level;
    static ServerPlayer player;

    @BeforeAll static void start() {
        host = Main.start("fabric");
        level = host.level();
        player = host.player();
    }

    /** Runs the command from (x, surface, z) looking along +z; the messages it brought. */
    static List<String> run(String command, int x, int z) {
        // Commands act relative to the player: standing at block (x, z) on the surface and facing
        // +z, the tower and cottage are built 18 and 12 blocks ahead.
        player.snapTo(x + 0.5, Level.SURFACE, z + 0.5, 0, 0);
        // n marks where this command's messages start, so earlier messages are left out.
        int n = player.messages.size();
        host.server().runCommand(player, command);
        return player.messages.subList(n, player.messages.size()).stream().map(Object::toString).toList();
    }

    static <T extends AbstractWizard> List<T> mobs(Class<T> type, BlockPos at, int r) {
        // The box is the single block at `at`, grown by r on every side. With r = 0 it catches
        // mobs touching that block.
        return level.getEntitiesOfClass(type, new AABB(at.getX(), at.getY(), at.getZ(), at.getX() + 1, at.getY() + 1, at.getZ() + 1).inflate(r));
    }

    /** Finalized for the structure: persistent, a variant of its kind, a staff in hand. */
    static void finalized(AbstractWizard mob) {
        assertTrue(mob.isPersistenceRequired());
        assertTrue(mob.variant() >= 0 && mob.variant() < mob.variants());
        assertInstanceOf(WandItem.class, mob.getItemInHand(InteractionHand.MAIN_HAND).getItem());
    }

    static String loot(BlockPos pos) {
        // The position must hold a container block entity, or the cast or the call fails the test.
        return ((RandomizableContainer) level.getBlockEntity(pos)).getLootTable().location().toString();
    }

    @Test void kitGivesWandsTomesAndSuppliesAndDropsWhatDoesNotFit() {
        assertEquals(List.of("[chat] You received the wizardry kit."), run("toniwizardry kit", 0, 0));
        List<Ref<WandItem>> wands = List.of(Wizardry.APPRENTICE_WAND, Wizardry.ARCANE_STAFF, Wizardry.ARCHMAGE_STAFF);
        // The first three slots hold the three wands in order. Each wand knows every tome spell
        // whose minTier is at most its tier.
        for (int i = 0; i < 3; i++) {
            ItemStack wand = player.getInventory().getItem(i);
            int tier = wands.get(i).get().tier;
            assertSame(wands.get(i).get(), wand.getItem());
            assertEquals(WizSpells.tomes().stream().filter(s -> s.minTier() <= tier).toList(), WandItem.known(wand));
        }
        // then the rest in order, past slot 35 at the player's feet
        List<String> expected = new ArrayList<>();
        // Each tome appears once in TOMES order, then the supplies.
        Wizardry.TOMES.values().forEach(t -> expected.add("1 " + t.get()));
        expected.addAll(List.of("4 " + Wizardry.MANA_POTION.get(), "16 " + Wizardry.ARCANE_DUST.get(),
                "1 " + Wizardry.ARCHWARLOCK_HEART.get(), "1 " + Wizardry.INSCRIPTION_TABLE.get()));
        // Slots 3 to 35 hold the first 33 expected stacks.
        for (int i = 3; i < 36; i++) assertEquals(expected.get(i - 3), player.getInventory().getItem(i).toString());
        // The remaining stacks, from index 33 on, fall as item entities at the player's position,
        // in getAllEntities order.
        int k = 33;
        for (Entity e : level.getAllEntities())
            if (e instanceof ItemEntity item) {
                assertEquals(player.position().toString(), item.position().toString());
                assertEquals(expected.get(k++), item.getItem().toString());
            }
        // Every expected stack was found either in a slot or as a dropped item, with none left
        // over.
        assertEquals(expected.size(), k);
    }

    @Test void towerAndCottageStandAheadWithLootAndFinalizedMobs() {
        assertEquals(List.of("[chat] Built a dark tower at 300, 64, 18."), run("toniwizardry tower", 300, 0));
        BlockPos t = new BlockPos(300, 64, 18);
        // A ladder runs from y 65 to 85, four blocks behind the centre, facing south.
        for (int y = 1; y <= 21; y++)
            assertEquals(Blocks.LADDER.defaultBlockState().setValue(LadderBlock.FACING, Direction.SOUTH), level.getBlockState(t.offset(0, y, -4)));
        assertEquals("toniwizardry:chests/dark_tower", loot(t.offset(-3, 1, 1)));
        assertEquals("toniwizardry:chests/dark_tower_top", loot(t.offset(0, 22, 4)));
        // A single archwarlock stands at the top, 22 blocks up.
        assertEquals(1, mobs(Archwarlock.class, t.offset(0, 22, 0), 0).size());
        // Seven dark wizards stand within 11 blocks of the tower's mid-height.
        List<DarkWizard> all = mobs(DarkWizard.class, t.offset(0, 11, 0), 11);
        assertEquals(7, all.size());
        all.forEach(CommandsTest::finalized);

        assertEquals(List.of("[chat] Built a wizard cottage at 500, 64, 12."), run("toniwizardry cottage", 500, 0));
        BlockPos c = new BlockPos(500, 64, 12);
        // The door's two halves stand 1 and 2 blocks up, 3 blocks ahead of the cottage centre.
        assertEquals(DoubleBlockHalf.LOWER, level.getBlockState(c.offset(0, 1, 3)).getValue(DoorBlock.HALF));
        assertEquals(DoubleBlockHalf.UPPER, level.getBlockState(c.offset(0, 2, 3)).getValue(DoorBlock.HALF));
        assertEquals("toniwizardry:chests/wizard_cottage", loot(c.offset(-2, 1, 2)));
        List<Wizard> wizard = mobs(Wizard.class, c.offset(0, 1, 0), 0);
        assertEquals(1, wizard.size());
        finalized(wizard.get(0));
    }

    @Test void bunkerTakesThePlayerHomeButIsNotBuiltOverWater() {
        // The bunker is centred on the player's chunk: x -301 lies in chunk -304 to -289, whose
        // centre is -296, and z 600 lies in 592 to 607, whose centre is 600.
        assertEquals(List.of("[chat] Built an arcane bunker under the chunk at -296, 600."), run("toniwizardry bunker", -301, 600));
        BlockPos home = player.blockPosition();
        // The player is moved inside, within 22 blocks of that centre and at least 16 below the
        // surface.
        assertTrue(Math.abs(home.getX() + 296) <= 22 && Math.abs(home.getZ() - 600) <= 22 && home.getY() <= Level.SURFACE - 16);
        // The player stands in air on a solid floor.
        assertTrue(level.getBlockState(home).isAir() && level.getBlockState(home.below()).isSolidRender());
        List<Archwarlock> boss = mobs(Archwarlock.class, new BlockPos(-296, 40, 600), 22);
        assertEquals(1, boss.size());
        finalized(boss.get(0));
        // on foot from the entrance, every one of the 16 cells is reached
        Set<BlockPos> seen = new HashSet<>(List.of(home));
        // A flood fill from home takes horizontal steps only, into cells with two blocks of air
        // for headroom.
        for (ArrayDeque<BlockPos> walk = new ArrayDeque<>(seen); !walk.isEmpty(); ) {
            BlockPos p = walk.poll();
            for (BlockPos n : List.of(p.offset(1, 0, 0), p.offset(-1, 0, 0), p.offset(0, 0, 1), p.offset(0, 0, -1))) {
                if (level.getBlockState(n).isAir() && level.getBlockState(n.offset(0, 1, 0)).isAir() && seen.add(n)) walk.add(n);
            }
        }
        // The bunker spans 44 blocks from (-317, 579), cut into a 4 by 4 grid of 11-block cells
        // with index column * 4 + row. For example, home near (-296, 600) gives 21 / 11 = 1 both
        // ways, so index 5.
        assertEquals(16, seen.stream().map(p -> (p.getX() + 317) / 11 * 4 + (p.getZ() - 579) / 11).distinct().count());

        int entities = level.getAllEntities().size();
        // At 1050, 1050 the command refuses. The player stays put, no entities appear and the
        // stone at y 40 is left.
        assertEquals(List.of("[chat] An arcane bunker cannot be built here."), run("toniwizardry bunker", 1050, 1050));
        assertEquals(1050.5, player.getX());
        assertEquals(entities, level.getAllEntities().size());
        assertSame(Blocks.STONE, level.getBlockState(new BlockPos(1048, 40, 1048)).getBlock());
    }

    @Test void playerWithoutPermissionTwoGetsTheUnknownCommandError() {
        // At permission level 1 the command is not recognized and builds nothing.
        player.setPermissionLevel(1);
        int entities = level.getAllEntities().size();
        assertEquals(List.of("[chat] Unknown or incomplete command. See below for error", "[chat] toniwizardry tower<--[HERE]"),
                run("toniwizardry tower", 700, 0));
        assertEquals(entities, level.getAllEntities().size());
        // Level 2 is restored, so the same command then builds.
        player.setPermissionLevel(2);
        assertEquals(List.of("[chat] Built a dark tower at 700, 64, 18."), run("toniwizardry tower", 700, 0));
    }
}

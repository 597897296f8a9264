/*
 * Tests world generation on a NeoForge host whose config directory is a temporary one. It places
 * the registered structure features directly and compares each mob's spawn rules as Fabric asks
 * them (checkSpawnRules) with NeoForge's spawn placements. toggles rewrites toniwizardry.toml and
 * reloads WizConfig to switch features and spawns off and on. The last test checks the bundled
 * data JSON against the OldWorldgen constants and the item registry.
 */
package net.valreren.wizardry.world;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.valreren.wizardry.WizConfig;
import net.valreren.wizardry.Wizardry;

/** Structure features, spawn rules as each loader asks them, and the data, on the NeoForge host. */
class WorldgenTest {
    /**
     * One directory is shared by the whole class, because the field is static.
     */
    @TempDir static Path config;
    static Main.Host host;
    static ServerLevel level;

    @BeforeAll static void start() {
        // This must be set before Main.start so the host reads and writes its config in the
        // temporary directory.
        System.setProperty("tonicore.config", config.toString());
        host = Main.start("neoforge");
        level = host.level();
    }

    static void toggles(boolean on, String... keys) throws IOException {
        // The separator carries the value: keys a and b with on = false give "a = false\nb =
        // false", and the suffix supplies it for the last key. The file is rewritten whole, then
        // reloaded.
        Files.writeString(config.resolve("toniwizardry.toml"), String.join(" = " + on + "\n", keys) + " = " + on);
        WizConfig.load();
    }

    /** Places the registered feature on the chunk origin; true when it built, its mobs with it. */
    static boolean place(String feature, int x, int z) {
        int entities = level.getAllEntities().size();
        boolean placed = BuiltInRegistries.FEATURE.getValue(Identifier.fromNamespaceAndPath("toniwizardry", feature))
                .place(level, new ChunkGenerator(), level.random, new BlockPos(x, 64, z));
        // A successful placement must add mobs, and a failed one must add none.
        assertEquals(placed, level.getAllEntities().size() > entities);
        return placed;
    }

    @Test void featuresBuildOnEvenDryGroundUnlessTurnedOff() throws IOException {
        assertTrue(place("dark_tower", 0, 0));
        assertTrue(place("wizard_cottage", 100, 0));
        assertTrue(place("arcane_bunker", 200, 0));
        // None of the three builds at 1040, 1040.
        for (String f : new String[] {"dark_tower", "wizard_cottage", "arcane_bunker"}) assertFalse(place(f, 1040, 1040), f);

        // uneven: a tower allows 6 blocks between its samples, a cottage 3; leaves
        for (int y = 64; y < 71; y++) {
            // At 605, 605 a stone column of seven blocks (y 64 to 70) exceeds the tower's 6. At
            // 404, 0 four blocks (y 64 to 67) exceed the cottage's 3.
            level.setBlock(new BlockPos(605, y, 605), Blocks.STONE.defaultBlockState(), 2);
            if (y < 68) level.setBlock(new BlockPos(404, y, 0), Blocks.STONE.defaultBlockState(), 2);
        }
        assertFalse(place("dark_tower", 600, 600));
        assertFalse(place("wizard_cottage", 400, 0));
        // A single leaf block on the cottage site is enough to stop it.
        level.setBlock(new BlockPos(504, 64, 0), Blocks.OAK_LEAVES.defaultBlockState(), 2);
        assertFalse(place("wizard_cottage", 500, 0));

        String[] keys = {"dark_towers", "cottages", "bunkers"};
        toggles(false, keys);
        assertFalse(place("dark_tower", -300, 0));
        assertFalse(place("wizard_cottage", -400, 0));
        assertFalse(place("arcane_bunker", -500, 0));
        // Switched back on, the cottage builds at the same -400 site, which shows the toggle was
        // what stopped it.
        toggles(true, keys);
        assertTrue(place("wizard_cottage", -400, 0));
    }

    /** Passes of 100 natural spawns at pos: "on Fabric (checkSpawnRules)/on NeoForge (its placement)". */
    static String spawns(Mob mob, BlockPos pos) {
        mob.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
        int fabric = 0, neo = 0;
        for (int i = 0; i < 100; i++) {
            // Each of the 100 rolls checks both paths separately, so a random rule yields a count
            // between 0 and 100 on each.
            if (mob.checkSpawnRules(level, EntitySpawnReason.NATURAL)) fabric++;
            if (host.spawnPlacements().check(mob.getType(), level, EntitySpawnReason.NATURAL, pos, level.random)) neo++;
        }
        return fabric + "/" + neo;
    }

    @Test void spawnRulesFollowGroundLightDifficultyAndToggles() throws IOException {
        Mob wizard = Wizardry.WIZARD.get().create(level, EntitySpawnReason.NATURAL);
        Mob dark = Wizardry.DARK_WIZARD.get().create(level, EntitySpawnReason.NATURAL);
        Mob mage = Wizardry.ANCIENT_MAGE.get().create(level, EntitySpawnReason.NATURAL);
        BlockPos grass = new BlockPos(-900, 64, 0), stone = new BlockPos(-910, 64, 0);
        // Stone replaces the ground under the second site.
        level.setBlock(stone.below(), Blocks.STONE.defaultBlockState(), 2);

        level.setDayTime(1000);
        assertEquals("100/100", spawns(wizard, grass));
        assertEquals("0/0", spawns(wizard, stone));
        assertEquals("0/0", spawns(dark, grass));
        // The ancient mage spawns by chance: between 6 and 49 passes of 100 on each path.
        for (String n : spawns(mage, grass).split("/")) assertTrue(Integer.parseInt(n) > 5 && Integer.parseInt(n) < 50, n);
        // eggs skip the natural rules; trial spawners the dark wizard's light rule, plain ones not
        assertTrue(wizard.checkSpawnRules(level, EntitySpawnReason.SPAWN_ITEM_USE));
        // A trial spawner passes the dark wizard by day, while a plain spawner does not.
        assertTrue(host.spawnPlacements().check(Wizardry.DARK_WIZARD.get(), level, EntitySpawnReason.TRIAL_SPAWNER, grass, level.random));
        assertFalse(host.spawnPlacements().check(Wizardry.DARK_WIZARD.get(), level, EntitySpawnReason.SPAWNER, grass, level.random));

        level.setDayTime(18000);
        assertEquals("100/100", spawns(wizard, grass));
        assertEquals("100/100", spawns(dark, grass));
        // At night the dark wizard also spawns on stone.
        assertEquals("100/100", spawns(dark, stone));
        level.setDifficulty(Difficulty.PEACEFUL);
        // Peaceful stops dark wizards but not wizards.
        assertEquals("0/0", spawns(dark, grass));
        assertEquals("100/100", spawns(wizard, grass));
        // Normal difficulty is restored for the rest of the tests.
        level.setDifficulty(Difficulty.NORMAL);

        String[] keys = {"wizard_spawns", "dark_wizard_spawns", "ancient_mage_spawns"};
        toggles(false, keys);
        assertEquals("0/0", spawns(wizard, grass));
        assertEquals("0/0", spawns(dark, grass));
        assertEquals("0/0", spawns(mage, grass));
        // Spawns are switched back on so the later tests see the defaults.
        toggles(true, keys);
    }

    static JsonElement json(String path) throws IOException {
        try (var in = WorldgenTest.class.getResourceAsStream("/data/toniwizardry/" + path + ".json")) {
            // A missing resource fails with its path.
            assertNotNull(in, path);
            return JsonParser.parseReader(new InputStreamReader(in));
        }
    }

    /** Each key (a dotted path into the file's JSON) holds its value. */
    static void check(String file, String... keyValues) throws IOException {
        // keyValues alternates path and expected value. The file is parsed again for each pair.
        for (int i = 0; i < keyValues.length; i += 2) {
            JsonElement e = json(file);
            // Number segments index arrays: "placement.0.chance" reads placement[0].chance.
            for (String key : keyValues[i].split("\\."))
                e = e.isJsonArray() ? e.getAsJsonArray().get(Integer.parseInt(key)) : e.getAsJsonObject().get(key);
            // getAsString gives a JSON number's text, which must match the "" + constant written
            // in the tables.
            assertEquals(keyValues[i + 1], e.getAsString(), file + " " + keyValues[i]);
        }
    }

    /** The data name what the code registers, with OldWorldgen's numbers and WizardryFabric's tags. */
    @Test void dataNamesRegisteredFeaturesItemsAndMobs() throws IOException {
        // Each row gives the feature name, its rarity, the biome tag suffix and the generation
        // step prefix.
        String[][] features = {{"dark_tower", "" + OldWorldgen.TOWER_RARITY, "dark_tower", "surface"},
                {"wizard_cottage", "" + OldWorldgen.COTTAGE_RARITY, "wizards", "surface"}, {"arcane_bunker", "" + OldWorldgen.BUNKER_RARITY, "bunker", "underground"}};
        for (String[] f : features) {
            check("worldgen/configured_feature/" + f[0], "type", "toniwizardry:" + f[0]);
            check("worldgen/placed_feature/" + f[0], "feature", "toniwizardry:" + f[0], "placement.0.chance", f[1]);
            check("neoforge/biome_modifier/add_" + f[0], "features", "toniwizardry:" + f[0], "biomes", "#toniwizardry:has_" + f[2], "step", f[3] + "_structures");
            // The biome tag file only has to exist.
            json("tags/worldgen/biome/has_" + f[2]);
        }
        // Each row gives the modifier name, the mob id, the biome selector and the spawn weight.
        String[][] spawns = {{"wizards", "wizard", "#toniwizardry:has_wizards", "" + OldWorldgen.WIZARD_WEIGHT},
                {"ancient_mages", "ancient_mage", "#toniwizardry:has_wizards", "" + OldWorldgen.ANCIENT_MAGE_WEIGHT},
                {"dark_wizards", "dark_wizard", "#minecraft:is_overworld", "" + OldWorldgen.DARK_WIZARD_WEIGHT}};
        for (String[] s : spawns)
            check("neoforge/biome_modifier/add_" + s[0], "spawners.type", "toniwizardry:" + s[1], "biomes", s[2], "spawners.weight", s[3]);
        for (String table : new String[] {"dark_tower", "dark_tower_top", "wizard_cottage", "arcane_bunker", "arcane_bunker_vault"}) {
            // The regex picks every toniwizardry id out of the loot table's JSON text. Each one
            // must be a registered item.
            Matcher item = Pattern.compile("toniwizardry:\\w+").matcher(json("loot_table/chests/" + table).toString());
            while (item.find()) assertTrue(BuiltInRegistries.ITEM.containsKey(Identifier.parse(item.group())), item.group() + " in " + table);
        }
    }
}

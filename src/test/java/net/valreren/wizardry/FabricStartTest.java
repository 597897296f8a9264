/*
 * Starts the host on the Fabric loader with the kit command, then checks what the entrypoint
 * handed to the Fabric biome API. It expects three spawn entries in wizard, dark wizard, ancient
 * mage order with weights 2, 6 and 1, and the dark wizard in the monster category. It expects
 * three features in the listed order, with the bunker placed as an underground structure.
 */
package net.valreren.wizardry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.valreren.tonicore.Ids;

/** The README's Fabric start: fabric.mod.json's entrypoint registers everything and hooks spawns and features. */
class FabricStartTest {

    @Test
    void startsOnFabricAndTakesTheKitCommand() throws Exception {
        // Here the command is typed without a leading slash, while the NeoForge test types it with
        // one.
        Starts.startWithKit("fabric", "toniwizardry kit\nstop\n");

        assertEquals(List.of(Wizardry.WIZARD.get(), Wizardry.DARK_WIZARD.get(), Wizardry.ANCIENT_MAGE.get()),
                BiomeModifications.SPAWNS.stream().map(BiomeModifications.Spawn::type).toList());
        assertEquals(List.of(2, 6, 1), BiomeModifications.SPAWNS.stream().map(BiomeModifications.Spawn::weight).toList());
        assertEquals(MobCategory.MONSTER, BiomeModifications.SPAWNS.get(1).category());
        assertEquals(List.of("dark_tower", "wizard_cottage", "arcane_bunker"),
                BiomeModifications.FEATURES.stream().map(f -> f.feature().location().getPath()).toList());
        assertEquals(GenerationStep.Decoration.UNDERGROUND_STRUCTURES, BiomeModifications.FEATURES.get(2).step());
        // Each feature key handed to the biome API must also name a feature registered under the
        // mod's namespace.
        for (BiomeModifications.Feature f : BiomeModifications.FEATURES)
            assertTrue(BuiltInRegistries.FEATURE.containsKey(Ids.of("toniwizardry", f.feature().location().getPath())));
    }
}

package net.valreren.wizardry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.server.Main;

/** The README's NeoForge start: the @Mod class is found, built with the mod bus and given the spawn placements. */
class NeoForgeStartTest {

    @Test
    void startsOnNeoForgeAndTakesTheKitCommand() throws Exception {
        Starts.startWithKit("neoforge", "/toniwizardry kit\nstop\n");
        assertTrue(BiomeModifications.SPAWNS.isEmpty());

        assertEquals(Set.of(Wizardry.WIZARD.get(), Wizardry.DARK_WIZARD.get(), Wizardry.ANCIENT_MAGE.get()),
                Main.running().spawnPlacements().placements.keySet());
    }
}

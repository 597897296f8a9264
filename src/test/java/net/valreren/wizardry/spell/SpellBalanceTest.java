/*
 * Checks that an edited toniwizardry-balance.toml written before the Fabric host starts rescales
 * spell mana and cooldowns, with the teleport spells held to their own floor. It also checks that
 * the out-of-range multiplier is written back to the file clamped. The file is deleted afterwards.
 */
package net.valreren.wizardry.spell;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.Main;
import net.valreren.tonicore.Config;

/** An edited toniwizardry-balance file rescales the spells on the next start, its values held to their ranges. */
class SpellBalanceTest {
    @Test void editedBalanceRescalesOnTheNextStart() throws Exception {
        Path f = Config.dir().resolve("toniwizardry-balance.toml");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "spell_mana_cost_multiplier = 20\nspell_cooldown_multiplier = 0\nteleport_spell_cooldown_seconds = 2\n");
        try {
            Main.start("fabric");
            assertEquals(List.of(80, 0), List.of(WizSpells.MISSILE.mana(), WizSpells.MISSILE.cooldown()));
            // Both teleport spells keep 40 ticks from the 2-second floor at 20 ticks a second,
            // although the cooldown multiplier is 0.
            assertEquals(List.of(40, 40), List.of(WizSpells.BLINK.cooldown(), WizSpells.MENDING_STEP.cooldown()));
            assertTrue(Files.readString(f).contains("spell_mana_cost_multiplier = 10.0"));
        } finally {
            // Deleting in finally keeps the edited values out of later host starts, even when an
            // assertion failed.
            Files.delete(f);
        }
    }
}

/*
 * Shared start-up helper for the loader tests. run swaps System.in and System.out and calls the
 * server main with the loader name, so the host reads the typed lines as console input, and
 * returns all it printed. startWithKit checks that output for the log and chat lines, then checks
 * key registry entries.
 */
package net.valreren.wizardry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Main;
import net.minecraft.world.item.BlockItem;
import net.valreren.tonicore.Ids;

/** Runs the host's console as the README's start command does, and what both loaders must register. */
final class Starts {
    private Starts() {}

    /** Types the input into the console of a host started on the loader; it must print the mod's log line
     * and the kit's message, and everything must be registered. */
    static void startWithKit(String loader, String input) throws Exception {
        String out = run(loader, input);
        // The 58 in the log line is the same count assertRegistered expects in the creative tab;
        // passing the output as the failure message shows the whole console when the match fails.
        assertTrue(out.contains("[TONI's Wizardry] TONI's Wizardry: 58 items"), out);
        assertTrue(out.contains("[chat] You received the wizardry kit."), out);
        assertRegistered();
    }

    private static String run(String loader, String input) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // The originals are saved before the swap and restored in finally, so a failing start does
        // not leave later tests writing into this buffer or reading the spent input.
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
            // Autoflush and UTF-8 on both the writing and the decoding side, so every printed line
            // is in the buffer and reads back unchanged.
            System.setOut(new PrintStream(b, true, StandardCharsets.UTF_8));
            Main.main(new String[] {loader});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static void assertRegistered() {
        assertEquals(Wizardry.ARCHWARLOCK.get(), BuiltInRegistries.ENTITY_TYPE.getValue(Ids.of("toniwizardry", "archwarlock")));
        assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(Ids.of("toniwizardry", "arcane_ray")));
        assertTrue(BuiltInRegistries.ITEM.getValue(Ids.of("toniwizardry", "inscription_table")) instanceof BlockItem);
        for (String item : new String[] {"tome_meteor", "ancient_mage_spawn_egg", "void_greatstaff", "mana_potion"})
            assertTrue(BuiltInRegistries.ITEM.containsKey(Ids.of("toniwizardry", item)), item);
        // A fresh archwarlock, created with null as the second argument, must have max health 300,
        // the figure MobsTest uses for the boss bar.
        assertEquals(300, Wizardry.ARCHWARLOCK.get().create(Main.running().level(), null).getMaxHealth());
        assertEquals(58, BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Ids.of("toniwizardry", "toniwizardry")).items().get().size());
    }
}

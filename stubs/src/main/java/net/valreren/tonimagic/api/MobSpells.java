// Stand-in for tonimagic's MobSpells (stubs/): extra spells that mobs of an exact class sometimes cast
// instead of the one they chose, by weight.
package net.valreren.tonimagic.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.RandomSource;

public final class MobSpells {
    public record Entry(Spell spell, int weight) {}

    private static final Map<String, List<Entry>> BY_CLASS = new HashMap<>();

    private MobSpells() {}

    public static void add(String className, Spell spell, int weight) {
        BY_CLASS.computeIfAbsent(className, k -> new ArrayList<>()).add(new Entry(spell, weight));
    }

    /** The entries of exactly that class, not of its superclasses. */
    public static List<Entry> of(Class<?> mobClass) { return BY_CLASS.getOrDefault(mobClass.getName(), List.of()); }

    /** Each entry of the exact class replaces the chosen spell with a chance of its weight in 100, in the
     * order added; otherwise the chosen spell stays. */
    public static Spell pick(Class<?> mobClass, Spell chosen, RandomSource random) {
        int r = random.nextInt(100);
        for (Entry e : of(mobClass)) {
            if (r < e.weight()) return e.spell();
            r -= e.weight();
        }
        return chosen;
    }
}

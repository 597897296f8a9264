// Stand-in for tonimagic's Spells (stubs/): the spell registry.
package net.valreren.tonimagic.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Spells {
    private static final Map<String, Spell> BY_ID = new LinkedHashMap<>();

    private Spells() {}

    static Spell register(Spell spell) {
        if (BY_ID.containsKey(spell.id())) throw new IllegalStateException("Duplicate spell " + spell.id());
        BY_ID.put(spell.id(), spell);
        return spell;
    }

    public static Spell get(String id) { return BY_ID.get(id); }

    /** The spells of a namespace, in registration order. */
    public static List<Spell> of(String namespace) {
        List<Spell> out = new ArrayList<>();
        for (Spell s : BY_ID.values()) if (s.namespace().equals(namespace)) out.add(s);
        return out;
    }
}

// Stand-in for tonimagic's Wands (stubs/): greatstaff registration and their crafting recipes.
package net.valreren.tonimagic.item;

import net.valreren.tonicore.Reg;

public final class Wands {
    private Wands() {}

    /** A wand of the school, registered through the mod's Reg. */
    public static WandItem greatstaff(Reg reg, String name, int tier, int maxMana, int regen, String spellId, String school) {
        return reg.item(name, p -> new WandItem(p, tier, maxMana, regen, spellId)).get();
    }

    /** A shaped recipe: pattern rows and a key of letter, item id pairs. */
    public static void legacyRecipe(String id, String[] pattern, Object[] key) {
    }
}

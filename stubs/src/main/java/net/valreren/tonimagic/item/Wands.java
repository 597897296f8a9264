// Stand-in for tonimagic's Wands (stubs/): greatstaff registration and their crafting recipes.
package net.valreren.tonimagic.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.valreren.tonicore.Reg;

public final class Wands {
    private Wands() {}

    /** A wand of the school, registered through the mod's Reg. */
    public static WandItem greatstaff(Reg reg, String name, int tier, int maxMana, int regen, String spellId, String school) {
        return reg.item(name, p -> new WandItem(p, tier, maxMana, regen, spellId)).get();
    }

    /** A shaped recipe making the item of the recipe's id: pattern rows and a key of letter, item id pairs. */
    public static void legacyRecipe(String id, String[] pattern, Object[] key) {
        Map<Character, Item> items = new HashMap<>();
        for (int i = 0; i < key.length; i += 2) items.put((Character) key[i], item((String) key[i + 1]));
        for (String row : pattern)
            for (char c : row.toCharArray())
                if (c != ' ' && !items.containsKey(c)) throw new IllegalArgumentException("Recipe " + id + ": no key for '" + c + "'");
        RecipeManager.add(Identifier.parse(id), new ShapedRecipe(List.of(pattern), items, new ItemStack(item(id))));
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
        if (item == null) throw new IllegalArgumentException("Unknown item " + id);
        return item;
    }
}

// Stand-in for tonimagic's WandItem (stubs/): a wand of a tier with a mana pool, and the spell ring it
// knows, kept on the stack under the ItemData keys "spells" (comma-joined ids) and "selected" (index).
package net.valreren.tonimagic.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.valreren.tonicore.ItemData;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.api.Spells;

public class WandItem extends Item {
    public final int tier, maxMana;
    /** What a wand that never learned anything knows. */
    public final String baseSpell;

    /** regen, the mana a wand regains over time, is not kept: the stand-in regains none. */
    public WandItem(Properties properties, int tier, int maxMana, int regen, String baseSpell) {
        super(properties.stacksTo(1));
        this.tier = tier;
        this.maxMana = maxMana;
        this.baseSpell = baseSpell;
    }

    /** A new wand is full. */
    public int mana(ItemStack stack) { return ItemData.getInt(stack, "mana", maxMana); }
    public void setMana(ItemStack stack, int mana) { ItemData.putInt(stack, "mana", Math.max(0, Math.min(maxMana, mana))); }

    public static List<Spell> known(ItemStack stack) {
        String ids = ItemData.getString(stack, "spells", stack.getItem() instanceof WandItem w ? w.baseSpell : "");
        List<Spell> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Spell s = Spells.get(id);
            if (s != null && !out.contains(s)) out.add(s);
        }
        return out;
    }

    /** The selected spell, or null when the wand knows none. */
    public static Spell selected(ItemStack stack) {
        List<Spell> k = known(stack);
        if (k.isEmpty()) return null;
        int i = ItemData.getInt(stack, "selected", 0);
        return k.get(i >= 0 && i < k.size() ? i : 0);
    }

    /** Adds the spell to the end of the ring, once. */
    public static void learn(ItemStack stack, Spell spell) {
        List<Spell> k = known(stack);
        if (k.contains(spell)) return;
        k.add(spell);
        StringBuilder b = new StringBuilder();
        for (Spell s : k) b.append(b.length() == 0 ? "" : ",").append(s.id());
        ItemData.putString(stack, "spells", b.toString());
    }
}

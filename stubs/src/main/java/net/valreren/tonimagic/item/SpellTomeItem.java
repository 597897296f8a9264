// Stand-in for tonimagic's SpellTomeItem (stubs/): a tome that teaches one spell.
package net.valreren.tonimagic.item;

import net.minecraft.world.item.Item;
import net.valreren.tonimagic.api.Spell;

public class SpellTomeItem extends Item {
    public final Spell spell;

    public SpellTomeItem(Properties properties, Spell spell) {
        super(properties.stacksTo(16));
        this.spell = spell;
    }
}

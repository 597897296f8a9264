// Stand-in for tonimagic's ManaPotionItem (stubs/): a potion worth an amount of wand mana.
package net.valreren.tonimagic.item;

import net.minecraft.world.item.Item;

public class ManaPotionItem extends Item {
    public final int mana;

    public ManaPotionItem(Properties properties, int mana) {
        super(properties.stacksTo(16));
        this.mana = mana;
    }
}

// Stand-in for tonimagic's WandItem (stubs/): a wand of a tier with a mana pool, and the spell ring it
// knows, kept on the stack under the ItemData keys "spells" (comma-joined ids) and "selected" (index).
// A right-click casts the selected spell; a carried wand regains its regen each second.
package net.valreren.tonimagic.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.valreren.tonicore.ItemData;
import net.valreren.tonicore.Text;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.api.Spells;
import net.valreren.tonimagic.cast.Casting;

public class WandItem extends Item {
    public final int tier, maxMana, regen;
    /** What a wand that never learned anything knows. */
    public final String baseSpell;

    public WandItem(Properties properties, int tier, int maxMana, int regen, String baseSpell) {
        super(properties.stacksTo(1));
        this.tier = tier;
        this.maxMana = maxMana;
        this.regen = regen;
        this.baseSpell = baseSpell;
    }

    /** A new wand is full. */
    public int mana(ItemStack stack) { return ItemData.getInt(stack, "mana", maxMana); }
    public void setMana(ItemStack stack, int mana) { ItemData.putInt(stack, "mana", Math.max(0, Math.min(maxMana, mana))); }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slot) {
        if (entity.tickCount % 20 == 0 && mana(stack) < maxMana) setMana(stack, mana(stack) + regen);
    }

    /** On the server, casts the selected spell: silent on cooldown, then the tier, mana and target checks. */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack s = player.getItemInHand(hand);
        Spell spell = selected(s);
        if (!(player instanceof ServerPlayer p) || spell == null || p.getCooldowns().isOnCooldown(s)) return InteractionResult.PASS;
        int mana = mana(s);
        if (spell.minTier() > tier)
            Text.actionBar(p, Text.tr("msg.tonimagic.needs_tier", spell.minTier()).withStyle(ChatFormatting.RED));
        else if (!p.isCreative() && mana < spell.mana())
            Text.actionBar(p, Text.tr("msg.tonimagic.no_mana", mana, spell.mana()).withStyle(ChatFormatting.RED));
        else if (!Casting.cast(spell, p, tier, null))
            Text.actionBar(p, Text.tr("msg.tonimagic.no_target").withStyle(ChatFormatting.GRAY));
        else {
            if (!p.isCreative()) setMana(s, mana - spell.mana());
            if (spell.cooldown() > 0) p.getCooldowns().addCooldown(s, spell.cooldown());
            p.awardStat(Stats.ITEM_USED.get(this));
            Text.actionBar(p, Text.tr("msg.tonimagic.cast", Text.tr(spell.key()).withStyle(ChatFormatting.LIGHT_PURPLE), mana(s), maxMana));
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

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

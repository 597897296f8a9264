/*
 * Server handling of the cast keybind: each packet on CHANNEL carries a spell id, and cast checks
 * that spell against the wand from Inscription.wand. The checks run in order: inscribed, cooldown,
 * tier, mana, then Casting.cast. Mana and cooldown are charged only when that cast returns true.
 * Failing tier, mana or the cast shows a message and plays a fizzle, while a recharging wand exits
 * silently. Creative players neither need nor spend mana.
 */
package net.valreren.wizardry.spell;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.item.ItemStack;
import net.valreren.tonicore.ItemData;
import net.valreren.tonicore.Net;
import net.valreren.tonicore.Text;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.api.Spells;
import net.valreren.tonimagic.cast.Casting;
import net.valreren.tonimagic.item.WandItem;
import net.valreren.wizardry.WMc;
import net.valreren.wizardry.block.Inscription;

/**
 * Server half of the wand cast keybind ({@code toniwizardry:cast}): casts the named spell from the held wand if it is
 * inscribed there. The selection is stored on the stack (ItemData).
 */
public final class HotCast {

    public static final String CHANNEL = "toniwizardry:cast";

    private HotCast() {}

    public static void init() {
        // The id is read as a UTF string; a null spell is ignored inside cast.
        Net.onServer(CHANNEL, (p, in) -> cast(p, Spells.get(in.readUTF())));
    }

    private static void cast(ServerPlayer p, Spell spell) {
        ItemStack s = Inscription.wand(p);
        if (spell == null || s.isEmpty() || p.isSpectator()) return;
        WandItem w = (WandItem) s.getItem();
        List<Spell> k = WandItem.known(s);
        int i = k.indexOf(spell);
        if (i < 0) {
            Text.actionBar(p, Text.tr("msg.toniwizardry.not_inscribed", Text.tr(spell.key())).withStyle(ChatFormatting.GRAY));
            return;
        }
        // Saved before the cooldown, tier and mana checks, so even a failed cast switches the
        // wand's selection: with known spells [missile, heal, blink], asking for blink stores 2.
        ItemData.putInt(s, "selected", i);            // persist the selection
        if (p.getCooldowns().isOnCooldown(s)) return;   // the wand is recharging
        if (spell.minTier() > w.tier) {
            Text.actionBar(p, Text.tr("msg.tonimagic.needs_tier", spell.minTier()).withStyle(ChatFormatting.RED));
            fizzle(p);
            return;
        }
        boolean free = WMc.creative(p);
        int mana = w.mana(s);
        if (!free && mana < spell.mana()) {
            Text.actionBar(p, Text.tr("msg.tonimagic.no_mana", mana, spell.mana()).withStyle(ChatFormatting.RED));
            fizzle(p);
            return;
        }
        if (!Casting.cast(spell, p, w.tier, null)) {
            Text.actionBar(p, Text.tr("msg.tonimagic.no_target").withStyle(ChatFormatting.GRAY));
            fizzle(p);
            return;
        }
        // Uses the mana read before the cast: 100 mana and a cost of 23 leaves 77, which the
        // message below then reports.
        if (!free) w.setMana(s, mana - spell.mana());
        if (spell.cooldown() > 0) p.getCooldowns().addCooldown(s, spell.cooldown());
        p.awardStat(Stats.ITEM_USED.get(w));
        Text.actionBar(p, Text.tr("msg.tonimagic.cast",
            Text.tr(spell.key()).withStyle(ChatFormatting.LIGHT_PURPLE), w.mana(s), w.maxMana));
    }

    private static void fizzle(ServerPlayer p) {
        p.level().playSound(null, p.getX(), p.getY(), p.getZ(),
            SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.5f, 1.8f);
    }
}

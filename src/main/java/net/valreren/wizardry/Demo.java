package net.valreren.wizardry;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Arrays;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valreren.tonicore.Ref;
import net.valreren.tonicore.Text;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.item.WandItem;
import net.valreren.wizardry.spell.WizSpells;
import net.valreren.wizardry.world.Bunker;
import net.valreren.wizardry.world.Structures;

/**
 * /toniwizardry kit              — every wand with its tier's spells, all tomes,
 *                                  mana potions, dust, heart and the inscription table
 * /toniwizardry tower | cottage  — build the structure just in front
 * /toniwizardry bunker           — build the Arcane Bunker at your position and
 *                                  teleport you to its home point
 */
public final class Demo {

    private Demo() {
    }

    /**
     * Every subcommand needs permission level 2 through WMc.op. Each returns 1 on success and 0 on
     * failure.
     */
    public static void register(final CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("toniwizardry").requires(WMc::op)
                .then(class_2170.method_9247("kit").executes(c -> kit(c.getSource().method_9207())))
                .then(class_2170.method_9247("tower").executes(c -> build(c.getSource().method_9207(), true)))
                .then(class_2170.method_9247("cottage").executes(c -> build(c.getSource().method_9207(), false)))
                .then(class_2170.method_9247("bunker").executes(c -> bunker(c.getSource().method_9207()))));
    }

    private static int kit(final class_3222 player) {
        // Wands go in ladder order. Each one learns every tome spell whose minTier is at most that
        // wand's tier.
        for (final Ref<WandItem> wand : Arrays.asList(Wizardry.APPRENTICE_WAND, Wizardry.ARCANE_STAFF, Wizardry.ARCHMAGE_STAFF)) {
            final class_1799 stack = new class_1799(wand.get());
            for (final Spell spell : WizSpells.tomes())
                if (spell.minTier() <= wand.get().tier)
                    WandItem.learn(stack, spell);
            // Missile is added to every wand whatever its tier, even if tomes() leaves it out.
            WandItem.learn(stack, WizSpells.MISSILE);
            give(player, stack);
        }
        // Tomes come out in the insertion order of Wizardry.TOMES, which follows
        // WizSpells.tomes().
        for (final Ref<? extends class_1792> tome : Wizardry.TOMES.values())
            give(player, new class_1799(tome.get()));
        give(player, new class_1799(Wizardry.MANA_POTION.get(), 4));
        give(player, new class_1799(Wizardry.ARCANE_DUST.get(), 16));
        give(player, new class_1799(Wizardry.ARCHWARLOCK_HEART.get()));
        give(player, new class_1799(Wizardry.INSCRIPTION_TABLE.get()));
        Text.send(player, Text.tr("msg.toniwizardry.kit"));
        return 1;
    }

    /**
     * The player's Y only picks the column; the base is snapped to the heightmap surface there.
     */
    private static int build(final class_3222 player, final boolean tower) {
        final class_3218 level = WMc.level(player);
        // Horizontal look direction only
        class_243 look = player.method_5828(1.0F).method_18805(1, 0, 1).method_1029();
        // The tower goes 18 blocks ahead and the cottage 12. Facing +X from x=100, the tower
        // column is x=118.
        final class_243 to = new class_243(player.method_23317(), player.method_23318(), player.method_23321())
                .method_1019(look.method_1021(tower ? 18 : 12));
        final class_2338 at = WMc.pos(to.field_1352, to.field_1351, to.field_1350);
        // Surface height of the target column, so structures sit on the ground, not at the
        // player's feet.
        final class_2338 base = level.method_8598(class_2902.class_2903.field_13203, at);
        if (tower)
            Structures.darkTower(level, base, level.field_9229);
        else
            Structures.cottage(level, base, level.field_9229);
        Text.send(player, Text.tr(tower ? "msg.toniwizardry.built_tower" : "msg.toniwizardry.built_cottage",
                base.method_10263(), base.method_10264(), base.method_10260()));
        return 1;
    }

    private static int bunker(final class_3222 player) {
        final class_3218 level = WMc.level(player);
        final class_2338 at = WMc.pos(player.method_23317(), player.method_23318(), player.method_23321());
        final class_2338 home = Bunker.place(level, at, level.field_9229);
        // A null home means placement failed. The player stays put and the command returns 0.
        if (home == null) {
            Text.send(player, Text.tr("msg.toniwizardry.bunker_fail"));
            return 0;
        }
        // Adding 0.5 to X and Z lands the player mid-block rather than on a block edge.
        player.method_5859(home.method_10263() + 0.5, home.method_10264(), home.method_10260() + 0.5);
        // Reports the centre of the chunk the bunker was placed in
        Text.send(player, Text.tr("msg.toniwizardry.built_bunker", (at.method_10263() & ~15) + 8, (at.method_10260() & ~15) + 8));
        return 1;
    }

    /**
     * Goes through WMc.give, so items that don't fit are dropped rather than lost.
     */
    private static void give(final class_3222 player, final class_1799 stack) {
        WMc.give(player, stack);
    }
}

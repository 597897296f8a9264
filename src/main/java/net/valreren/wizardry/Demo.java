/*
 * Registers an operator-only command tree whose subcommands hand out a test kit, build a tower or
 * cottage ahead of the player, or place a bunker and teleport the player into it. Each handler
 * gets the executing player through getPlayerOrException, so a non-player source makes the command
 * fail. The work goes through the Structures, Bunker and WMc helpers, and each handler reports
 * back with a translated chat message. Handlers return 1 on success and 0 only when bunker
 * placement yields no home point.
 */
package net.valreren.wizardry;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Arrays;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
     * The requires check at the root gates every subcommand behind permission level 2 via WMc.op,
     * so the four literals need no checks of their own.
     */
    public static void register(final CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("toniwizardry").requires(WMc::op)
                .then(Commands.literal("kit").executes(c -> kit(c.getSource().getPlayerOrException())))
                .then(Commands.literal("tower").executes(c -> build(c.getSource().getPlayerOrException(), true)))
                .then(Commands.literal("cottage").executes(c -> build(c.getSource().getPlayerOrException(), false)))
                .then(Commands.literal("bunker").executes(c -> bunker(c.getSource().getPlayerOrException()))));
    }

    /**
     * Runs the three wands in ladder order and teaches each stack every tome spell whose minTier
     * is at or below that wand's tier field. For example, a wand with tier 2 gets spells of
     * minTier 1 and 2 but not 3.
     */
    private static int kit(final ServerPlayer player) {
        for (final Ref<WandItem> wand : Arrays.asList(Wizardry.APPRENTICE_WAND, Wizardry.ARCANE_STAFF, Wizardry.ARCHMAGE_STAFF)) {
            final ItemStack stack = new ItemStack(wand.get());
            for (final Spell spell : WizSpells.tomes())
                if (spell.minTier() <= wand.get().tier)
                    WandItem.learn(stack, spell);
            // MISSILE is taught to every wand outside the tier filter.
            WandItem.learn(stack, WizSpells.MISSILE);
            give(player, stack);
        }
        // TOMES is a LinkedHashMap, so tomes are handed out in the order they were registered in
        // Wizardry.init.
        for (final Ref<? extends Item> tome : Wizardry.TOMES.values())
            give(player, new ItemStack(tome.get()));
        // Gives 4 potions and 16 dust; the heart and the table come as single items.
        give(player, new ItemStack(Wizardry.MANA_POTION.get(), 4));
        give(player, new ItemStack(Wizardry.ARCANE_DUST.get(), 16));
        give(player, new ItemStack(Wizardry.ARCHWARLOCK_HEART.get()));
        give(player, new ItemStack(Wizardry.INSCRIPTION_TABLE.get()));
        Text.send(player, Text.tr("msg.toniwizardry.kit"));
        return 1;
    }

    /**
     * The tower flag picks both the distance ahead and the structure: 18 blocks for the tower, 12
     * for the cottage.
     */
    private static int build(final ServerPlayer player, final boolean tower) {
        final ServerLevel level = WMc.level(player);
        // Horizontal look direction only
        Vec3 look = player.getViewVector(1.0F).multiply(1, 0, 1).normalize();
        // A player at (0, 64, 0) facing +X targets (18, 64, 0) for a tower. Looking straight up or
        // down normalizes to a zero vector, so the target stays on the player's own column.
        final Vec3 to = new Vec3(player.getX(), player.getY(), player.getZ())
                .add(look.scale(tower ? 18 : 12));
        final BlockPos at = WMc.pos(to.x, to.y, to.z);
        // Only X and Z from the look target matter here. Y is replaced by the top surface,
        // ignoring leaves, so the structure sits on the ground whatever height the player stands
        // at.
        final BlockPos base = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, at);
        if (tower)
            Structures.darkTower(level, base, level.random);
        else
            Structures.cottage(level, base, level.random);
        Text.send(player, Text.tr(tower ? "msg.toniwizardry.built_tower" : "msg.toniwizardry.built_cottage",
                base.getX(), base.getY(), base.getZ()));
        return 1;
    }

    private static int bunker(final ServerPlayer player) {
        final ServerLevel level = WMc.level(player);
        final BlockPos at = WMc.pos(player.getX(), player.getY(), player.getZ());
        final BlockPos home = Bunker.place(level, at, level.random);
        // A null home means Bunker.place could not build. The player is not moved and the command
        // returns 0.
        if (home == null) {
            Text.send(player, Text.tr("msg.toniwizardry.bunker_fail"));
            return 0;
        }
        // Adding 0.5 to X and Z puts the player in the middle of the home block rather than on its
        // corner.
        player.teleportTo(home.getX() + 0.5, home.getY(), home.getZ() + 0.5);
        // Reports the centre of the chunk the bunker was placed in
        Text.send(player, Text.tr("msg.toniwizardry.built_bunker", (at.getX() & ~15) + 8, (at.getZ() & ~15) + 8));
        return 1;
    }

    /**
     * Inventory overflow is dropped at the player's feet by WMc.give rather than lost.
     */
    private static void give(final ServerPlayer player, final ItemStack stack) {
        WMc.give(player, stack);
    }
}

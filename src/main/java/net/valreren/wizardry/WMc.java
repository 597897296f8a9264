package net.valreren.wizardry;

import net.minecraft.class_1267;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3730;
import net.minecraft.class_5354;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.minecraft.class_8934;
import net.valreren.tonicore.Ids;

/**
 * Thin wrappers over the vanilla calls used across the mod.
 */
public final class WMc {

    private WMc() {
    }

    /** The entity's level as a server level. */
    public static class_3218 level(final class_1297 entity) {
        // Unchecked cast: any entity whose level is not a class_3218 throws ClassCastException
        // here.
        return (class_3218) entity.method_73183();
    }

    /** Lowest buildable Y of the level. */
    public static int minY(final class_1936 level) {
        return level.method_31607();
    }

    /** Whether the state is solid; level and position are not consulted. */
    public static boolean solid(final class_1922 level, final class_2338 pos, final class_2680 state) {
        return state.method_26216();
    }

    public static boolean leavesOrIce(final class_2680 state) {
        return state.method_26164(class_3481.field_15503) || state.method_26164(class_3481.field_15467);
    }

    /** Fills the container at {@code pos} from the mod's loot table {@code path}. */
    public static void loot(final class_1936 level, final Object random, final class_2338 pos, final String path) {
        // random is cast unchecked. Anything other than a class_5819 throws ClassCastException.
        // The table key is always under the "toniwizardry" namespace.
        class_8934.method_54868(level, (class_5819) random, pos, Ids.key(class_7924.field_50079, "toniwizardry", path));
    }

    /** Finalizes a structure-spawned mob at {@code pos}'s local difficulty. */
    public static void spawnInStructure(final class_1936 level, final class_1308 mob, final class_2338 pos) {
        // Uses the same spawn reason as create, with no extra spawn data.
        mob.method_5943((class_5425) level, ((class_5425) level).method_8404(pos), class_3730.field_16474, null);
    }

    /** Adds the entity together with its passengers. */
    public static void add(final class_1936 level, final class_1297 entity) {
        ((class_5425) level).method_30771(entity);
    }

    public static class_2394 soulFire() {
        return class_2398.field_22246;
    }

    /** Monster spawn rules; never on peaceful. */
    public static boolean darkSpawn(final class_1936 level,
            final class_2338 pos, final Object random) {
        // The peaceful check runs first, so on peaceful the random is never cast or used.
        if (level.method_8407() == class_1267.field_5801) return false;
        return class_1588.method_20679((class_5425) level, pos, (class_5819) random);
    }

    /** Whether the block below {@code pos} is grass. */
    public static boolean onGrass(final class_1936 level, final class_2338 pos) {
        // Compares the exact block, not a tag, so only class_2246.field_10219 counts.
        return level.method_8320(pos.method_10074()).method_26204() == class_2246.field_10219;
    }

    /** Permission level 2 required. */
    public static boolean op(final class_2168 source) {
        return source.method_9259(2);
    }

    public static class_2338 pos(final double x, final double y, final double z) {
        return class_2338.method_49637(x, y, z);
    }

    /** Bottom centre of the block. */
    public static class_243 bottom(final class_2338 pos) {
        // Only X and Z are centred; Y stays at the block floor. (3, 64, -2) gives (3.5, 64, -1.5).
        return new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
    }

    public static boolean creative(final class_1657 player) {
        return player.method_56992();
    }

    /** Inserts into the inventory, dropping whatever doesn't fit. */
    public static void give(final class_1657 player, final class_1799 stack) {
        // Returns early only when the whole stack went into the inventory.
        if (player.method_31548().method_7394(stack)) return;
        player.method_7328(stack, false);
    }

    public static boolean neutral(final class_1297 entity) {
        // Only entities implementing class_5354 count as neutral.
        return entity instanceof class_5354;
    }

    public static <T extends class_1297> T create(final class_1299<T> type, final class_1937 level) {
        // Unchecked cast to T. The spawn reason matches spawnInStructure.
        return (T) type.method_5883(level, class_3730.field_16474);
    }

    public static void moveTo(final class_1297 entity, final double x, final double y, final double z, final float yRot, final float xRot) {
        entity.method_5808(x, y, z, yRot, xRot);
    }

    /** Indirect magic damage; only applies on the server. */
    public static boolean hurtMagic(final class_1297 victim, final class_1297 cause, final class_1297 shooter, final float amount) {
        // On a non-server level this returns false without dealing damage. cause is the direct
        // source and shooter the indirect one.
        return victim.method_73183() instanceof class_3218 level
                && victim.method_64397(level, level.method_48963().method_48815(cause, shooter), amount);
    }
}

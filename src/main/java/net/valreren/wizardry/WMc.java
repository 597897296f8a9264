package net.valreren.wizardry;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.Level;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.util.RandomSource;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.RandomizableContainer;
import net.valreren.tonicore.Ids;

/**
 * Thin wrappers over the vanilla calls used across the mod.
 */
public final class WMc {

    private WMc() {
    }

    /** The entity's level as a server level. */
    public static ServerLevel level(final Entity entity) {
        // Unchecked cast: any entity whose level is not a ServerLevel throws ClassCastException
        // here.
        return (ServerLevel) entity.level();
    }

    /** Lowest buildable Y of the level. */
    public static int minY(final LevelAccessor level) {
        return level.getMinY();
    }

    /** Whether the state is solid; level and position are not consulted. */
    public static boolean solid(final BlockGetter level, final BlockPos pos, final BlockState state) {
        return state.isSolidRender();
    }

    public static boolean leavesOrIce(final BlockState state) {
        return state.is(BlockTags.LEAVES) || state.is(BlockTags.ICE);
    }

    /** Fills the container at {@code pos} from the mod's loot table {@code path}. */
    public static void loot(final LevelAccessor level, final RandomSource random, final BlockPos pos, final String path) {
        // The table key is always under the "toniwizardry" namespace.
        RandomizableContainer.setBlockEntityLootTable(level, random, pos, Ids.key(Registries.LOOT_TABLE, "toniwizardry", path));
    }

    /** Finalizes a structure-spawned mob at {@code pos}'s local difficulty. */
    public static void spawnInStructure(final LevelAccessor level, final Mob mob, final BlockPos pos) {
        // Uses the same spawn reason as create, with no extra spawn data.
        mob.finalizeSpawn((ServerLevelAccessor) level, ((ServerLevelAccessor) level).getCurrentDifficultyAt(pos), EntitySpawnReason.STRUCTURE, null);
    }

    /** Adds the entity together with its passengers. */
    public static void add(final LevelAccessor level, final Entity entity) {
        ((ServerLevelAccessor) level).addFreshEntityWithPassengers(entity);
    }

    public static ParticleOptions soulFire() {
        return ParticleTypes.SOUL_FIRE_FLAME;
    }

    /** Monster spawn rules; never on peaceful. */
    public static boolean darkSpawn(final LevelAccessor level,
            final BlockPos pos, final RandomSource random) {
        // The peaceful check runs first, so on peaceful the random is never used.
        if (level.getDifficulty() == Difficulty.PEACEFUL) return false;
        return Monster.isDarkEnoughToSpawn((ServerLevelAccessor) level, pos, random);
    }

    /** Whether the block below {@code pos} is grass. */
    public static boolean onGrass(final LevelAccessor level, final BlockPos pos) {
        // Compares the exact block, not a tag, so only Blocks.GRASS_BLOCK counts.
        return level.getBlockState(pos.below()).getBlock() == Blocks.GRASS_BLOCK;
    }

    /** Permission level 2 required. */
    public static boolean op(final CommandSourceStack source) {
        return source.hasPermission(2);
    }

    public static BlockPos pos(final double x, final double y, final double z) {
        return BlockPos.containing(x, y, z);
    }

    /** Bottom centre of the block. */
    public static Vec3 bottom(final BlockPos pos) {
        // Only X and Z are centred; Y stays at the block floor. (3, 64, -2) gives (3.5, 64, -1.5).
        return new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
    }

    public static boolean creative(final Player player) {
        return player.hasInfiniteMaterials();
    }

    /** Inserts into the inventory, dropping whatever doesn't fit. */
    public static void give(final Player player, final ItemStack stack) {
        // Returns early only when the whole stack went into the inventory.
        if (player.getInventory().add(stack)) return;
        player.drop(stack, false);
    }

    public static boolean neutral(final Entity entity) {
        // Only entities implementing NeutralMob count as neutral.
        return entity instanceof NeutralMob;
    }

    public static <T extends Entity> T create(final EntityType<T> type, final Level level) {
        // The spawn reason matches spawnInStructure.
        return type.create(level, EntitySpawnReason.STRUCTURE);
    }

    public static void moveTo(final Entity entity, final double x, final double y, final double z, final float yRot, final float xRot) {
        entity.snapTo(x, y, z, yRot, xRot);
    }

    /** Indirect magic damage; only applies on the server. */
    public static boolean hurtMagic(final Entity victim, final Entity cause, final Entity shooter, final float amount) {
        // On a non-server level this returns false without dealing damage. cause is the direct
        // source and shooter the indirect one.
        return victim.level() instanceof ServerLevel level
                && victim.hurtServer(level, level.damageSources().indirectMagic(cause, shooter), amount);
    }
}

/*
 * Supplies vanilla block default states to the package's structure code through static accessors
 * that read each block's default state on every call.
 */
package net.valreren.wizardry.world;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Default block states used by the structure builders. */
final class Palette {
    /**
     * Keeps the holder from being instantiated, so its accessors are reached only statically.
     */
    private Palette() {}

    /**
     * Each accessor returns the state with no properties changed, so callers needing another
     * orientation or variant must derive it from the returned state.
     */
    static BlockState cobbledDeepslate() { return Blocks.COBBLED_DEEPSLATE.defaultBlockState(); }
    static BlockState deepslateBricks() { return Blocks.DEEPSLATE_BRICKS.defaultBlockState(); }
    static BlockState crackedDeepslateBricks() { return Blocks.CRACKED_DEEPSLATE_BRICKS.defaultBlockState(); }
    static BlockState deepslateTiles() { return Blocks.DEEPSLATE_TILES.defaultBlockState(); }
    static BlockState deepslateWall() { return Blocks.DEEPSLATE_BRICK_WALL.defaultBlockState(); }
    static BlockState blackstoneBricks() { return Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState(); }
    static BlockState polishedBlackstone() { return Blocks.POLISHED_BLACKSTONE.defaultBlockState(); }
    /**
     * The slab's default state is a bottom-half slab, so a top or double slab needs its type
     * property set by the caller.
     */
    static BlockState blackstoneSlab() { return Blocks.POLISHED_BLACKSTONE_BRICK_SLAB.defaultBlockState(); }
    /**
     * Defaults to a standing lantern rather than a hanging one.
     */
    static BlockState soulLantern() { return Blocks.SOUL_LANTERN.defaultBlockState(); }
    static BlockState soulCampfire() { return Blocks.SOUL_CAMPFIRE.defaultBlockState(); }
    static BlockState cryingObsidian() { return Blocks.CRYING_OBSIDIAN.defaultBlockState(); }
    static BlockState chiseledBookshelf() { return Blocks.CHISELED_BOOKSHELF.defaultBlockState(); }
    static BlockState amethystBlock() { return Blocks.AMETHYST_BLOCK.defaultBlockState(); }
    /**
     * Defaults to an upward-facing cluster.
     */
    static BlockState amethystCluster() { return Blocks.AMETHYST_CLUSTER.defaultBlockState(); }
    static BlockState polishedDeepslate() { return Blocks.POLISHED_DEEPSLATE.defaultBlockState(); }
    static BlockState crackedDeepslateTiles() { return Blocks.CRACKED_DEEPSLATE_TILES.defaultBlockState(); }
    static BlockState chiseledDeepslate() { return Blocks.CHISELED_DEEPSLATE.defaultBlockState(); }
    static BlockState shroomlight() { return Blocks.SHROOMLIGHT.defaultBlockState(); }
    static BlockState barrel() { return Blocks.BARREL.defaultBlockState(); }
}

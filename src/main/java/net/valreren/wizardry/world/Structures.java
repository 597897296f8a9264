/*
 * Builds the dark tower and the wizard cottage block by block in a worldgen level, and holds the
 * helpers shared with other structure code. A caller asks ground for a base at the lowest sampled
 * surface height, then passes it to darkTower or cottage. Each builder fills gaps under its
 * footprint with foundation, carves and fills its shape through set, then adds loot with chest and
 * persistent wizards with spawn.
 */
package net.valreren.wizardry.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.valreren.wizardry.WMc;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.entity.AbstractWizard;

public final class Structures {
    private Structures() {
    }

    private static final BlockState AIR = Blocks.AIR.defaultBlockState();

    /**
     * Returns a base at the lowest of nine surface samples, or null when the site is unsuitable.
     * With radius 5 the samples sit at offsets -5, 0 and 5 on each axis. Heights 64, 66 and 69
     * give a spread of 5, which passes maxDiff 6 but fails maxDiff 3. A lowest height within two
     * blocks of the level's minimum Y is also rejected.
     */
    public static BlockPos ground(WorldGenLevel level, BlockPos origin, int radius, int maxDiff) {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        // A live ServerLevel is read with WORLD_SURFACE, and a level still being generated with
        // WORLD_SURFACE_WG.
        Heightmap.Types hm = level instanceof ServerLevel ? Heightmap.Types.WORLD_SURFACE : Heightmap.Types.WORLD_SURFACE_WG;
        // Sample the centre, edges and corners of the footprint
        for (int x = -radius; x <= radius; x += radius) {
            for (int z = -radius; z <= radius; z += radius) {
                int h = level.getHeight(hm, origin.getX() + x, origin.getZ() + z);
                BlockState below = level.getBlockState(new BlockPos(origin.getX() + x, h - 1, origin.getZ() + z));
                // A single sample standing on fluid, or on a block that WMc.leavesOrIce matches,
                // rules out the whole site.
                if (!below.getFluidState().isEmpty() || WMc.leavesOrIce(below)) return null;
                min = Math.min(min, h);
                max = Math.max(max, h);
            }
        }
        if (max - min > maxDiff || min <= WMc.minY(level) + 2) return null;
        return new BlockPos(origin.getX(), min, origin.getZ());
    }

    /**
     * Builds a round tower about 11 blocks across, with floors at 0, 7 and 14 above base and a
     * roof deck at 21, then furnishes each level with loot, props and dark wizards. Later writes
     * overwrite earlier ones, so the doorway and ladder must come after the shell.
     */
    public static void darkTower(WorldGenLevel level, BlockPos base, RandomSource random) {
        foundation(level, base, 5.4D, 16, Palette.cobbledDeepslate());
        for (int y = 0; y <= 20; y++)
            for (int x = -5; x <= 5; x++)
                for (int z = -5; z <= 5; z++) {
                    double d = Math.sqrt(x * x + z * z);
                    if (d > 5.4D) continue;
                    BlockPos p = base.offset(x, y, z);
                    // Cells beyond 4.2 from the axis form the wall, with a blackstone band at each
                    // floor level. Inside, floor levels get a checkerboard where x+z is even, and
                    // every other layer is cleared to air.
                    if (d > 4.2D) set(level, p, y % 7 == 0 ? Palette.blackstoneBricks() : towerWall(random));
                    else if (y % 7 == 0) set(level, p, (x + z & 1) == 0 ? Palette.blackstoneBricks() : Palette.polishedBlackstone());
                    else set(level, p, AIR);
                }
        // The roof disc reaches 7.4 and so overhangs the 5.4 wall. The overhang gets top slabs one
        // block lower as eaves, and the ring beyond 6.4 gets a parapet with walls on alternating
        // cells.
        for (int x = -7; x <= 7; x++)
            for (int z = -7; z <= 7; z++) {
                double d = Math.sqrt(x * x + z * z);
                if (d > 7.4D) continue;
                set(level, base.offset(x, 21, z), Palette.blackstoneBricks());
                if (d > 5.4D)
                    set(level, base.offset(x, 20, z), Palette.blackstoneSlab().setValue(SlabBlock.TYPE, SlabType.TOP));
                for (int y = 22; y <= 27; y++) set(level, base.offset(x, y, z), AIR);
                if (d > 6.4D) {
                    set(level, base.offset(x, 22, z), Palette.deepslateBricks());
                    if ((x + z & 1) == 0)
                        set(level, base.offset(x, 23, z), Palette.deepslateWall());
                }
            }
        for (int floor = 0; floor < 3; floor++) {
            int y = floor * 7;
            for (int[] d : new int[][]{{5, 0}, {-5, 0}, {0, 5}}) {
                // The ground floor skips its south window because the entrance is cut there.
                if (floor == 0 && d[1] == 5) continue;
                set(level, base.offset(d[0], y + 3, d[1]), Blocks.STAINED_GLASS.pick(DyeColor.PURPLE).defaultBlockState());
                set(level, base.offset(d[0], y + 4, d[1]), Blocks.STAINED_GLASS.pick(DyeColor.PURPLE).defaultBlockState());
            }
            set(level, base.offset(0, y + 6, 0), Palette.soulLantern().setValue(BlockStateProperties.HANGING, true));
        }
        // Opens a three-high doorway at z 5 and clears a 3 by 3 by 3 space outside it, so terrain
        // cannot block the entrance.
        for (int y = 1; y <= 3; y++) {
            set(level, base.offset(0, y, 5), AIR);
            for (int x = -1; x <= 1; x++)
                for (int z = 6; z <= 8; z++) set(level, base.offset(x, y, z), AIR);
        }
        set(level, base.offset(0, 0, 5), Palette.polishedBlackstone());
        // The ladder overwrites the floor blocks at 7, 14 and 21, which opens a climbing shaft
        // through every floor and onto the roof.
        for (int y = 1; y <= 21; y++)
            set(level, base.offset(0, y, -4), Blocks.LADDER.defaultBlockState().setValue(LadderBlock.FACING, Direction.SOUTH));
        chest(level, base.offset(-3, 1, 1), Direction.EAST, "chests/dark_tower", random);
        set(level, base.offset(3, 1, -1), Blocks.CAULDRON.defaultBlockState());
        set(level, base.offset(3, 5, 2), Blocks.COBWEB.defaultBlockState());
        set(level, base.offset(-2, 6, -3), Blocks.COBWEB.defaultBlockState());
        set(level, base.offset(2, 1, 3), Palette.cryingObsidian());
        spawn(level, Wizardry.DARK_WIZARD.get(), base.offset(2, 1, 1), 0);
        // This wizard gets variant 0 or 1 at random, and the tower's other wizards have fixed
        // variants.
        spawn(level, Wizardry.DARK_WIZARD.get(), base.offset(-2, 1, -1), random.nextInt(2));
        int floor1 = 7;
        for (int x = -4; x <= 4; x++)
            for (int z = -4; z <= 4; z++) {
                double d = Math.sqrt(x * x + z * z);
                // Shelves fill the ring between 3.2 and 4.2 on the first upper floor, with gaps on
                // both axes and for x from -1 to 1 on the north side next to the ladder. For
                // example, (3,2) is 3.61 out and gets a shelf, while (1,-4) is left open. About
                // one shelf in six is chiseled.
                if (d <= 3.2D || d > 4.2D || Math.abs(x) <= 1 && z < 0 || z == 0 || x == 0) continue;
                for (int y = 1; y <= 3; y++)
                    set(level, base.offset(x, floor1 + y, z), random.nextInt(6) == 0 ? Palette.chiseledBookshelf() : Blocks.BOOKSHELF.defaultBlockState());
            }
        set(level, base.offset(0, floor1 + 1, 0), Blocks.ENCHANTING_TABLE.defaultBlockState());
        set(level, base.offset(-2, floor1 + 1, 2), Blocks.LECTERN.defaultBlockState().setValue(LecternBlock.FACING, Direction.NORTH));
        chest(level, base.offset(2, floor1 + 1, 2), Direction.NORTH, "chests/dark_tower", random);
        spawn(level, Wizardry.DARK_WIZARD.get(), base.offset(1, floor1 + 1, -2), 1);
        spawn(level, Wizardry.DARK_WIZARD.get(), base.offset(-1, floor1 + 1, 1), 0);
        int floor2 = 14;
        set(level, base.offset(2, floor2 + 1, 2), Blocks.BREWING_STAND.defaultBlockState());
        set(level, base.offset(-2, floor2 + 1, 2), Blocks.CAULDRON.defaultBlockState());
        set(level, base.offset(3, floor2 + 1, 0), Palette.amethystBlock());
        set(level, base.offset(3, floor2 + 2, 0), Palette.amethystCluster());
        set(level, base.offset(-3, floor2 + 1, 0), Palette.amethystBlock());
        set(level, base.offset(-3, floor2 + 2, 0), Palette.amethystCluster());
        set(level, base.offset(2, floor2 + 1, -2), Palette.cryingObsidian());
        chest(level, base.offset(-2, floor2 + 1, -2), Direction.EAST, "chests/dark_tower", random);
        spawn(level, Wizardry.DARK_WIZARD.get(), base.offset(1, floor2 + 1, 1), 1);
        spawn(level, Wizardry.DARK_WIZARD.get(), base.offset(-1, floor2 + 1, -1), 0);
        // Mirrors the roof props at x = -4 and x = 4: crying obsidian pillars capped with soul
        // lanterns, and soul campfires at the four corners.
        for (int side = -1; side <= 1; side += 2) {
            set(level, base.offset(side * 4, 22, 0), Palette.cryingObsidian());
            set(level, base.offset(side * 4, 23, 0), Palette.cryingObsidian());
            set(level, base.offset(side * 4, 24, 0), Palette.soulLantern());
            set(level, base.offset(side * 4, 22, 4), Palette.soulCampfire());
            set(level, base.offset(side * 4, 22, -4), Palette.soulCampfire());
        }
        chest(level, base.offset(0, 22, 4), Direction.NORTH, "chests/dark_tower_top", random);
        spawn(level, Wizardry.ARCHWARLOCK.get(), base.offset(0, 22, 0), 0);
    }

    private static BlockState towerWall(RandomSource random) {
        // The roll runs from 0 to 19. Eleven in twenty give deepslate bricks, and three in twenty
        // each give cracked bricks, tiles or blackstone bricks.
        int roll = random.nextInt(20);
        if (roll < 11) return Palette.deepslateBricks();
        if (roll < 14) return Palette.crackedDeepslateBricks();
        if (roll < 17) return Palette.deepslateTiles();
        return Palette.blackstoneBricks();
    }

    /**
     * Builds a 7 by 7 cottage with a stepped roof and one furnished room. The 9 by 9 volume up to
     * y 9 is cleared first, so terrain cannot intrude into the room or the eaves.
     */
    public static void cottage(WorldGenLevel level, BlockPos base, RandomSource random) {
        foundation(level, base, 4.3D, 8, Blocks.COBBLESTONE.defaultBlockState());
        for (int x = -4; x <= 4; x++)
            for (int z = -4; z <= 4; z++)
                for (int y = 1; y <= 9; y++) set(level, base.offset(x, y, z), AIR);
        for (int x = -3; x <= 3; x++)
            for (int z = -3; z <= 3; z++) {
                boolean edge = Math.abs(x) == 3 || Math.abs(z) == 3;
                boolean corner = Math.abs(x) == 3 && Math.abs(z) == 3;
                set(level, base.offset(x, 0, z), edge ? Blocks.COBBLESTONE.defaultBlockState() : Blocks.SPRUCE_PLANKS.defaultBlockState());
                if (!edge) continue;
                // Corners become dark oak log posts, the top course is dark oak planks, and the
                // rest is birch planks.
                for (int y = 1; y <= 4; y++) set(level, base.offset(x, y, z), corner ? Blocks.DARK_OAK_LOG.defaultBlockState() : y == 4 ? Blocks.DARK_OAK_PLANKS.defaultBlockState() : Blocks.BIRCH_PLANKS.defaultBlockState());
            }
        for (int[] g : new int[][]{{3, 0}, {-3, 0}, {0, -3}, {3, -1}, {-3, 1}})
            set(level, base.offset(g[0], 2, g[1]), Blocks.GLASS.defaultBlockState());
        // The door sits in the south wall, and its two halves and the lintel above replace the
        // birch wall blocks placed earlier.
        BlockState door = Blocks.SPRUCE_DOOR.defaultBlockState().setValue(DoorBlock.FACING, Direction.NORTH);
        set(level, base.offset(0, 1, 3), door.setValue(DoorBlock.HALF, DoubleBlockHalf.LOWER));
        set(level, base.offset(0, 2, 3), door.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER));
        set(level, base.offset(0, 3, 3), Blocks.DARK_OAK_PLANKS.defaultBlockState());
        // Stepped roof: each layer is a ring one block smaller, stairs on the sides, planks on corners and peak
        for (int layer = 0; layer <= 4; layer++) {
            // Layer 0 has half 4 at y 4, one block outside the walls, so the bottom ring forms
            // eaves, and half shrinks to 0 at y 8 for the peak. Only each ring is placed, so the
            // roof stays hollow. Its stairs face inward, so the z = -half edge faces south.
            int half = 4 - layer;
            int y = 4 + layer;
            for (int x = -half; x <= half; x++)
                for (int z = -half; z <= half; z++) {
                    if (Math.abs(x) != half && Math.abs(z) != half) continue;
                    set(level, base.offset(x, y, z), half == 0 || (Math.abs(x) == half && Math.abs(z) == half) ? Blocks.DARK_OAK_PLANKS.defaultBlockState() : Blocks.DARK_OAK_STAIRS.defaultBlockState().setValue(StairBlock.FACING, (z == -half ? Direction.SOUTH : (z == half ? Direction.NORTH : (x == -half ? Direction.EAST : Direction.WEST)))));
                }
        }
        set(level, base.offset(0, 9, 0), Palette.amethystCluster());
        for (int x = -2; x <= -1; x++)
            for (int y = 1; y <= 2; y++) set(level, base.offset(x, y, -2), Blocks.BOOKSHELF.defaultBlockState());
        set(level, base.offset(-2, 3, -2), Blocks.LANTERN.defaultBlockState());
        set(level, base.offset(1, 1, -2), Blocks.LECTERN.defaultBlockState().setValue(LecternBlock.FACING, Direction.SOUTH));
        set(level, base.offset(2, 1, -2), Blocks.CRAFTING_TABLE.defaultBlockState());
        set(level, base.offset(2, 2, -2), Blocks.POTTED_ALLIUM.defaultBlockState());
        set(level, base.offset(2, 1, 1), Blocks.BREWING_STAND.defaultBlockState());
        set(level, base.offset(2, 1, 2), Blocks.CAULDRON.defaultBlockState());
        chest(level, base.offset(-2, 1, 2), Direction.EAST, "chests/wizard_cottage", random);
        set(level, base.offset(-2, 1, 1), Blocks.POTTED_BLUE_ORCHID.defaultBlockState());
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++) set(level, base.offset(x, 1, z), Blocks.CARPET.pick(DyeColor.PURPLE).defaultBlockState());
        set(level, base.offset(0, 5, 0), Blocks.LANTERN.defaultBlockState().setValue(BlockStateProperties.HANGING, true));
        set(level, base.offset(0, 6, 0), Blocks.DARK_OAK_FENCE.defaultBlockState());
        set(level, base.offset(0, 7, 0), Blocks.DARK_OAK_FENCE.defaultBlockState());
        // Variant -1 keeps the cottage wizard's default variant.
        spawn(level, Wizardry.WIZARD.get(), base.offset(0, 1, 0), -1);
    }

    static void set(WorldGenLevel level, BlockPos pos, BlockState state) {
        // Flag 2 sends the change to clients without triggering neighbour block updates.
        level.setBlock(pos, state, 2);
    }

    /** Fills downward under a disc until solid ground is reached or depth runs out. */
    private static void foundation(WorldGenLevel level, BlockPos base, double radius, int depth, BlockState state) {
        int r = (int) Math.ceil(radius);
        for (int x = -r; x <= r; x++)
            for (int z = -r; z <= r; z++) {
                // For radius 5.4 the bound is 29.16, so (5,2) at 29 is filled while (6,0) at 36 is
                // not.
                if (x * x + z * z > radius * radius) continue;
                for (int y = -1; y >= -depth; y--) {
                    BlockPos p = base.offset(x, y, z);
                    // Each column fills downward from just under the base and stops at the first
                    // block WMc.solid accepts, or after depth blocks.
                    if (WMc.solid(level, p, level.getBlockState(p))) break;
                    set(level, p, state);
                }
            }
    }

    static void chest(WorldGenLevel level, BlockPos pos, Direction facing, String table, RandomSource random) {
        set(level, pos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, facing));
        WMc.loot(level, random, pos, table);
    }

    /** Spawns a persistent wizard; a negative variant keeps the default one. */
    static void spawn(WorldGenLevel level, EntityType<? extends AbstractWizard> type, BlockPos pos, int variant) {
        AbstractWizard wizard = WMc.create(type, level.getLevel());
        // A null from WMc.create skips the wizard, and the rest of the structure is still built.
        if (wizard == null) return;
        // The wizard is centred on the block, and its yaw comes from the level's random, not the
        // structure's.
        WMc.moveTo(wizard, pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, level.getRandom().nextFloat() * 360.0F, 0.0F);
        WMc.spawnInStructure(level, wizard, pos);
        // The variant is written after WMc.spawnInStructure and before the wizard is added.
        if (variant >= 0) wizard.setVariant(variant);
        wizard.setPersistenceRequired();
        WMc.add(level, wizard);
    }
}

/*
 * Generates a buried dungeon of 16 rooms on a 4×4 grid, reached by a ladder shaft from a small hut
 * on the surface. place samples the terrain around a chunk centre and rejects sites over fluid or
 * too close to the world bottom. It then picks the floor height and hands off to build. build lays
 * out passages with a randomized depth-first search plus up to three extra links, finds the room
 * farthest from the entrance by breadth-first search, and assigns roles. Blocks go down in a fixed
 * order (shell, carved rooms, doorways, contents, cobwebs, shaft), so each stage overwrites the
 * ones before it.
 */
package net.valreren.wizardry.world;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.valreren.wizardry.WMc;
import net.valreren.wizardry.Wizardry;

/**
 * A buried complex of 11×11 cells on a 4×4 grid.
 *
 * <p>The layout is a randomized spanning tree over the grid with a few extra passages. The room
 * farthest from the entrance holds the boss; the other rooms take their roles from a shuffled pool.
 */
public final class Bunker {
    /**
     * Cells per side, giving 16 rooms; the passage and role arrays are all GRID×GRID.
     */
    private static final int GRID = 4;
    /**
     * Cell pitch: 10 blocks of room interior plus one wall shared with the next cell.
     */
    private static final int CELL = 11;
    /**
     * Offsets run -22..22, so the shell is 45 blocks across: four cells of 11 plus the outer wall.
     */
    private static final int HALF = CELL * GRID / 2;   // footprint half-width: 22 blocks
    private static final int HEIGHT = 6;               // floor..ceiling
    private static final int DEPTH = 26;               // minimum depth below the highest surface sample
    private static final int COVER = 10;               // minimum cap thickness under the surface
    private static final BlockState AIR = Blocks.AIR.defaultBlockState();

    // room roles
    private static final int ENTRANCE = 0, BOSS = 1, PRISON = 2, RITUAL = 3, LAB = 4,
            LIBRARY = 5, BARRACKS = 6, STORAGE = 7;

    private Bunker() {
    }

    /**
     * Tries to place a bunker centred on the chunk containing {@code pos}, buried below the surface.
     *
     * @return a position inside the entrance room, or null if the site is over fluid or too deep
     */
    public static BlockPos place(WorldGenLevel level, BlockPos pos, RandomSource random) {
        // Rounds down to the chunk corner and adds 8, centring the bunker on the chunk wherever
        // pos lies in it; e.g. x = 37 gives 32 + 8 = 40.
        int cx = (pos.getX() & ~15) + 8;
        int cz = (pos.getZ() & ~15) + 8;
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        // Samples a 5×5 grid of columns at offsets -22, -11, 0, 11 and 22 on each axis, which are
        // the outer walls and the cell boundaries of the footprint.
        for (int dx = -HALF; dx <= HALF; dx += CELL) {
            for (int dz = -HALF; dz <= HALF; dz += CELL) {
                int surface = level.getHeight(heightmap(level), cx + dx, cz + dz);
                // The block just under the heightmap value is the topmost one; fluid there rejects
                // the whole site at the first such sample.
                if (!level.getBlockState(new BlockPos(cx + dx, surface - 1, cz + dz)).getFluidState().isEmpty()) {
                    return null;
                }
                min = Math.min(min, surface);
                max = Math.max(max, surface);
            }
        }
        // the base sits COVER + HEIGHT below the lowest surface sample and at least DEPTH
        // below the highest one
        int roof = Math.min(min - COVER - HEIGHT, max - DEPTH);
        // Rejects a site whose origin would lie fewer than HEIGHT blocks above WMc.minY(level).
        if (roof < WMc.minY(level) + HEIGHT) {
            return null;
        }

        return build(level, new BlockPos(cx, roof, cz), random);
    }

    /**
     * A ServerLevel gets the WORLD_SURFACE heightmap; any other WorldGenLevel gets
     * WORLD_SURFACE_WG, the variant kept while chunks are still generating.
     */
    private static Heightmap.Types heightmap(WorldGenLevel level) {
        return level instanceof ServerLevel ? Heightmap.Types.WORLD_SURFACE : Heightmap.Types.WORLD_SURFACE_WG;
    }

    /**
     * Builds the whole bunker around origin o, whose y is the floor layer, and returns a point one
     * block above the floor at the centre of the entrance room. It runs no terrain checks of its
     * own, so a direct caller must choose o itself.
     */
    public static BlockPos build(WorldGenLevel level, BlockPos o, RandomSource random) {
        // --- layout: perfect maze over the grid via iterative DFS ---------------------------
        boolean[][] east = new boolean[GRID][GRID];  // passage between (i,j) and (i+1,j)
        boolean[][] south = new boolean[GRID][GRID]; // passage between (i,j) and (i,j+1)
        // Together with start2, this puts the entrance in one of the four grid corners, each
        // coordinate being 0 or GRID - 1.
        int start = random.nextBoolean() ? 0 : GRID - 1;
        int start2 = random.nextBoolean() ? 0 : GRID - 1;
        boolean[][] visited = new boolean[GRID][GRID];
        // Explicit stack for the depth-first search: each visited cell is marked once, and every
        // step opens exactly one wall, so the 16 cells end up joined by 15 passages forming a
        // spanning tree.
        ArrayDeque<int[]> stack = new ArrayDeque<>();
        stack.push(new int[]{start, start2});
        visited[start][start2] = true;
        while (!stack.isEmpty()) {
            // peek rather than pop: a cell stays on the stack until it has no unvisited neighbour
            // left, which is how the search backtracks.
            int[] c = stack.peek();
            List<int[]> next = new ArrayList<>();
            for (int[] d : new int[][]{{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
                int ni = c[0] + d[0], nj = c[1] + d[1];
                if (ni >= 0 && nj >= 0 && ni < GRID && nj < GRID && !visited[ni][nj]) {
                    // Each candidate carries the step direction as well, which open needs to
                    // choose between the east and south flags.
                    next.add(new int[]{ni, nj, d[0], d[1]});
                }
            }
            if (next.isEmpty()) {
                stack.pop();
                continue;
            }
            int[] n = next.get(random.nextInt(next.size()));
            open(east, south, c[0], c[1], n[2], n[3]);
            visited[n[0]][n[1]] = true;
            stack.push(new int[]{n[0], n[1]});
        }
        // Each braid picks a random cell and prefers east on heads, falling back to south. It adds
        // nothing when the flag is already open, at cell (3, 3), or in the last row on tails, so
        // 0..3 loops appear; east[GRID-1][*] and south[*][GRID-1] stay false.
        for (int k = 0; k < 3; k++) { // a few braids so the maze has loops
            int i = random.nextInt(GRID), j = random.nextInt(GRID);
            if (random.nextBoolean() && i < GRID - 1) {
                east[i][j] = true;
            } else if (j < GRID - 1) {
                south[i][j] = true;
            }
        }

        // --- role assignment: boss is the room farthest from the entrance ------------------
        int[][] depth = new int[GRID][GRID];
        for (int[] row : depth) {
            Arrays.fill(row, -1);
        }
        ArrayDeque<int[]> q = new ArrayDeque<>();
        q.add(new int[]{start, start2});
        depth[start][start2] = 0;
        // The strict comparison keeps the first cell dequeued at the greatest depth. Since the
        // tree reaches all 16 cells, some cell has depth at least 1, so the boss cell always
        // differs from the entrance.
        int bi = start, bj = start2;
        while (!q.isEmpty()) {
            int[] c = q.poll();
            if (depth[c[0]][c[1]] > depth[bi][bj]) {
                bi = c[0];
                bj = c[1];
            }
            int[][] nb = {{c[0] + 1, c[1]}, {c[0] - 1, c[1]}, {c[0], c[1] + 1}, {c[0], c[1] - 1}};
            for (int[] n : nb) {
                if (n[0] >= 0 && n[1] >= 0 && n[0] < GRID && n[1] < GRID && depth[n[0]][n[1]] < 0
                        && linked(east, south, c[0], c[1], n[0], n[1])) {
                    depth[n[0]][n[1]] = depth[c[0]][c[1]] + 1;
                    q.add(n);
                }
            }
        }
        int[][] role = new int[GRID][GRID];
        // The 14 cells left after removing entrance and boss are shuffled. The first seven get the
        // fixed roles (including two libraries and two barracks), and the remaining seven become
        // storage.
        List<int[]> pool = new ArrayList<>();
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                if ((i == start && j == start2) || (i == bi && j == bj)) {
                    continue;
                }
                pool.add(new int[]{i, j});
            }
        }
        // Collections.shuffle takes a java.util.Random, so one is seeded from the RandomSource to
        // keep the shuffle on the same random stream.
        Collections.shuffle(pool, new Random(random.nextLong()));
        int[] fixed = {PRISON, RITUAL, LAB, LIBRARY, LIBRARY, BARRACKS, BARRACKS};
        for (int k = 0; k < pool.size(); k++) {
            role[pool.get(k)[0]][pool.get(k)[1]] = k < fixed.length ? fixed[k] : STORAGE;
        }
        // Set after the pool loop so the boss cell, skipped there, gets its role over the default
        // 0.
        role[start][start2] = ENTRANCE;
        role[bi][bj] = BOSS;

        // --- shell: one solid cuboid, cells carved out below --------------------------------
        for (int dx = -HALF; dx <= HALF; dx++) {
            for (int dz = -HALF; dz <= HALF; dz++) {
                for (int dy = -1; dy <= HEIGHT + 1; dy++) {
                    BlockState s;
                    if (dy == -1 || dy == HEIGHT + 1) {
                        s = Palette.deepslateTiles();
                    } else if (dy == 0) {
                        // Checkerboard floor: an even dx + dz gives polished deepslate and an odd
                        // one gives tiles, e.g. (0, 0) polished and (1, 0) tiles.
                        s = ((dx + dz) & 1) == 0 ? Palette.polishedDeepslate() : Palette.deepslateTiles();
                    } else if (dy == HEIGHT) {
                        s = Palette.deepslateTiles();
                    } else {
                        // Wall blocks between rooms keep this random mix wherever carving and
                        // doorways don't reach.
                        s = wall(random);
                    }
                    put(level, o, dx, dy, dz, s);
                }
            }
        }
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                int cx = cellOrigin(i), cz = cellOrigin(j);
                // carve the room, then pillars in its corners
                for (int dx = 0; dx < CELL - 1; dx++) {
                    for (int dz = 0; dz < CELL - 1; dz++) {
                        for (int dy = 1; dy < HEIGHT; dy++) {
                            put(level, o, cx + dx, dy, cz + dz, AIR);
                        }
                    }
                }
                // Pillars stand at interior offsets 0 and 9, the cell's own corners, so doorways
                // spanning offsets 2..6 fall between them.
                for (int[] c : new int[][]{{0, 0}, {CELL - 2, 0}, {0, CELL - 2}, {CELL - 2, CELL - 2}}) {
                    for (int dy = 1; dy < HEIGHT; dy++) {
                        put(level, o, cx + c[0], dy, cz + c[1], Palette.polishedDeepslate());
                    }
                }
                // light: shroomlights in the ceiling, lanterns hanging below it
                for (int[] c : new int[][]{{2, 2}, {7, 2}, {2, 7}, {7, 7}, {4, 4}, {5, 5}}) {
                    // Shroomlights replace ceiling blocks at dy HEIGHT instead of hanging in the
                    // room.
                    put(level, o, cx + c[0], HEIGHT, cz + c[1], Palette.shroomlight());
                }
                // These lanterns, and the one placed below, sit at dy HEIGHT - 1 just under the
                // ceiling, with the hanging state set.
                for (int[] c : new int[][]{{2, 5}, {7, 4}}) {
                    put(level, o, cx + c[0], HEIGHT - 1, cz + c[1],
                            Blocks.LANTERN.defaultBlockState().setValue(BlockStateProperties.HANGING, true));
                }
                put(level, o, cx + 4, HEIGHT - 1, cz + 5,
                        Blocks.LANTERN.defaultBlockState().setValue(BlockStateProperties.HANGING, true));
            }
        }
        // doorways: 3 wide, 3 tall, framed in chiseled deepslate
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                // east[i][j] opens the wall at x = -22 + 11(i + 1), i.e. -11, 0 or 11, centred on
                // offset 4 of row j's cells; the index guards skip the outer edge.
                if (i < GRID - 1 && east[i][j]) {
                    door(level, o, -HALF + CELL * (i + 1), cellOrigin(j) + 4, true);
                }
                if (j < GRID - 1 && south[i][j]) {
                    door(level, o, cellOrigin(i) + 4, -HALF + CELL * (j + 1), false);
                }
            }
        }

        // --- contents -----------------------------------------------------------------------
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                // Every cell gets its contents in its own local offsets, after all doorways exist.
                room(level, o, role[i][j], cellOrigin(i), cellOrigin(j), random);
            }
        }
        // scattered cobwebs under the ceiling
        for (int k = 0; k < 10; k++) {
            // x and z span -21..21, the whole inside of the outer wall; a pick on a wall or an
            // occupied block fails the air test and is skipped, so fewer than ten webs may appear.
            int x = -HALF + 1 + random.nextInt(CELL * GRID - 1), z = -HALF + 1 + random.nextInt(CELL * GRID - 1);
            if (level.getBlockState(o.offset(x, HEIGHT - 1, z)).isAir()) {
                put(level, o, x, HEIGHT - 1, z, Blocks.COBWEB.defaultBlockState());
            }
        }

        // Runs last, so the ladder and tube cut through the ceiling and cap already placed. The
        // shaft stands at offset (2, 0) of the entrance cell, clear of that room's chest, barrel
        // and crafting table at offsets 7..8.
        shaft(level, o, cellOrigin(start) + 2, cellOrigin(start2));
        // E.g. an entrance at grid (0, 3) returns o offset by (-21 + 5, 1, 12 + 5) = (-16, 1, 17).
        return o.offset(cellOrigin(start) + CELL / 2, 1, cellOrigin(start2) + CELL / 2);
    }

    /**
     * Maps a grid index to the offset of the cell's first interior block: 0 → -21, 1 → -10, 2 → 1,
     * 3 → 12.
     */
    private static int cellOrigin(int i) {
        return -HALF + 1 + CELL * i;
    }

    /**
     * Turns a search step into a passage flag. Each wall's flag is owned by the cell west or north
     * of it, so steps west or north write to the neighbour's index; e.g. from (2, 1) with dj = -1
     * this sets south[2][0].
     */
    private static void open(boolean[][] east, boolean[][] south, int i, int j, int di, int dj) {
        if (di == 1) {
            east[i][j] = true;
        } else if (di == -1) {
            east[i - 1][j] = true;
        } else if (dj == 1) {
            south[i][j] = true;
        } else {
            south[i][j - 1] = true;
        }
    }

    /**
     * Reads the flag open would have written, taken from the lower-indexed cell of the pair. The
     * pair must be grid neighbours; any other pair falls through to the last case.
     */
    private static boolean linked(boolean[][] east, boolean[][] south, int i, int j, int ni, int nj) {
        if (ni == i + 1) {
            return east[i][j];
        }
        if (ni == i - 1) {
            return east[ni][j];
        }
        if (nj == j + 1) {
            return south[i][j];
        }
        return south[i][nj];
    }

    /**
     * Writes a 5-wide, 4-tall patch of the wall at k = -2..2. The middle three columns are air up
     * to dy HEIGHT - 3 = 3, while the rest, including the lintel at dy 4, is chiseled deepslate.
     * wallAtX means the wall lies at fixed x and runs along z.
     */
    private static void door(WorldGenLevel level, BlockPos o, int x, int z, boolean wallAtX) {
        for (int k = -2; k <= 2; k++) {
            for (int dy = 1; dy <= HEIGHT - 2; dy++) {
                int dx = wallAtX ? x : x + k, dz = wallAtX ? z + k : z;
                boolean opening = Math.abs(k) <= 1 && dy <= HEIGHT - 3;
                put(level, o, dx, dy, dz, opening ? AIR : Palette.chiseledDeepslate());
            }
        }
    }

    /**
     * Weighted pick out of 20: tiles 12, cracked tiles 4, bricks 3 and cracked bricks 1, i.e. 60%,
     * 20%, 15% and 5%.
     */
    private static BlockState wall(RandomSource random) {
        int r = random.nextInt(20);
        if (r < 12) {
            return Palette.deepslateTiles();
        }
        if (r < 16) {
            return Palette.crackedDeepslateTiles();
        }
        if (r < 19) {
            return Palette.deepslateBricks();
        }
        return Palette.crackedDeepslateBricks();
    }

    /**
     * cx and cz are the cell's first interior offsets; x2 and z2 are offset 9, the far pillar
     * line, so x2 - 1 is the last free column before it.
     */
    private static void room(WorldGenLevel level, BlockPos o, int role, int cx, int cz, RandomSource random) {
        int x2 = cx + CELL - 2, z2 = cz + CELL - 2;
        switch (role) {
            case ENTRANCE -> {
                chest(level, o, x2 - 1, z2 - 1, Direction.NORTH, "chests/arcane_bunker", random);
                put(level, o, x2 - 1, 1, cz + 1, Palette.barrel());
                put(level, o, x2 - 2, 1, cz + 1, Blocks.CRAFTING_TABLE.defaultBlockState());
            }
            case BOSS -> {
                // Four crying-obsidian columns three blocks high, each topped by a soul lantern at
                // dy 4.
                for (int[] c : new int[][]{{2, 2}, {7, 2}, {2, 7}, {7, 7}}) {
                    for (int dy = 1; dy <= 3; dy++) {
                        put(level, o, cx + c[0], dy, cz + c[1], Palette.cryingObsidian());
                    }
                    put(level, o, cx + c[0], 4, cz + c[1], Palette.soulLantern());
                }
                // Replaces the floor under offsets 3..6 on both axes with a 4×4 blackstone square,
                // whose central 2×2 gets the carpet below.
                for (int dx = 3; dx <= CELL - 5; dx++) {
                    for (int dz = 3; dz <= CELL - 5; dz++) {
                        put(level, o, cx + dx, 0, cz + dz, Palette.blackstoneBricks());
                    }
                }
                for (int dx = 4; dx <= 5; dx++) {
                    for (int dz = 4; dz <= 5; dz++) {
                        put(level, o, cx + dx, 1, cz + dz, Blocks.CARPET.pick(DyeColor.PURPLE).defaultBlockState());
                    }
                }
                put(level, o, cx + 1, 1, cz + 4, Palette.soulCampfire());
                put(level, o, x2 - 1, 1, cz + 4, Palette.soulCampfire());
                put(level, o, cx + 4, 1, z2 - 1, Palette.amethystBlock());
                put(level, o, cx + 4, 2, z2 - 1, Palette.amethystCluster());
                chest(level, o, cx + 5, z2 - 1, Direction.NORTH, "chests/arcane_bunker_vault", random);
                // The archwarlock stands on the carpet, flanked by two dark wizards on the same
                // row at offsets 2 and 7.
                Structures.spawn(level, Wizardry.ARCHWARLOCK.get(), o.offset(cx + 4, 1, cz + 4), 0);
                Structures.spawn(level, Wizardry.DARK_WIZARD.get(), o.offset(cx + 2, 1, cz + 4), 0);
                Structures.spawn(level, Wizardry.DARK_WIZARD.get(), o.offset(cx + 7, 1, cz + 4), 1);
            }
            case PRISON -> {
                // Bars along offset 4 on both axes close off offsets 0..3 as a corner cell, and
                // the ancient mage spawns inside it.
                // Bars at (0, 3) and (3, 0) close it off from the west and north doorways, whose
                // openings reach offset 3.
                for (int k = 0; k <= 4; k++) {
                    for (int dy = 1; dy < HEIGHT; dy++) {
                        put(level, o, cx + 4, dy, cz + k, Blocks.IRON_BARS.defaultBlockState());
                        put(level, o, cx + k, dy, cz + 4, Blocks.IRON_BARS.defaultBlockState());
                    }
                }
                for (int dy = 1; dy < HEIGHT; dy++) {
                    put(level, o, cx, dy, cz + 3, Blocks.IRON_BARS.defaultBlockState());
                    put(level, o, cx + 3, dy, cz, Blocks.IRON_BARS.defaultBlockState());
                }
                // This lantern stands on the floor, not hanging, inside the caged corner next to
                // the cauldron.
                put(level, o, cx + 1, 1, cz + 1, Blocks.LANTERN.defaultBlockState());
                put(level, o, cx + 3, 1, cz + 1, Blocks.CAULDRON.defaultBlockState());
                // Two bar columns at offsets 6 and 8 on row 6, with the second dark wizard just
                // south of them at (6, 7).
                for (int dx = 6; dx <= 8; dx += 2) {
                    for (int dy = 1; dy < HEIGHT; dy++) {
                        put(level, o, cx + dx, dy, cz + 6, Blocks.IRON_BARS.defaultBlockState());
                    }
                }
                chest(level, o, x2 - 1, z2 - 1, Direction.WEST, "chests/arcane_bunker", random);
                Structures.spawn(level, Wizardry.ANCIENT_MAGE.get(), o.offset(cx + 2, 1, cz + 2), 0);
                Structures.spawn(level, Wizardry.DARK_WIZARD.get(), o.offset(cx + 6, 1, cz + 7), random.nextInt(2));
            }
            case RITUAL -> {
                // Twelve floor blocks every 30° on a radius-3 ring around offset (4, 4); e.g. 0°
                // lands at (7, 4), 90° at (4, 7) and 180° at (1, 4).
                for (int a = 0; a < 360; a += 30) {
                    int dx = 4 + (int) Math.round(Math.cos(Math.toRadians(a)) * 3), dz = 4 + (int) Math.round(Math.sin(Math.toRadians(a)) * 3);
                    put(level, o, cx + dx, 0, cz + dz, Palette.cryingObsidian());
                }
                put(level, o, cx + 4, 1, cz + 4, Blocks.SPAWNER.defaultBlockState());
                // The block entity is fetched only after the spawner block is placed; if no
                // spawner entity is found there, the mob type is left unset.
                BlockEntity be = level.getBlockEntity(o.offset(cx + 4, 1, cz + 4));
                if (be instanceof SpawnerBlockEntity spawner) {
                    spawner.setEntityId(random.nextBoolean() ? EntityTypes.ZOMBIE : EntityTypes.SKELETON, random);
                }
                put(level, o, cx + 1, 1, cz + 1, Palette.soulCampfire());
                put(level, o, x2 - 1, 1, z2 - 1, Palette.soulCampfire());
                Structures.spawn(level, Wizardry.DARK_WIZARD.get(), o.offset(cx + 7, 1, cz + 2), 1);
            }
            case LAB -> {
                // A cauldron sits between two brewing stands along the west edge, at offsets 2..4.
                put(level, o, cx + 1, 1, cz + 2, Blocks.BREWING_STAND.defaultBlockState());
                put(level, o, cx + 1, 1, cz + 4, Blocks.BREWING_STAND.defaultBlockState());
                put(level, o, cx + 1, 1, cz + 3, Blocks.CAULDRON.defaultBlockState());
                put(level, o, x2 - 1, 1, cz + 2, Palette.amethystBlock());
                put(level, o, x2 - 1, 2, cz + 2, Palette.amethystCluster());
                // Three barrels along the east side at offsets 5..7.
                for (int dz = 5; dz <= 7; dz++) {
                    put(level, o, x2 - 1, 1, cz + dz, Palette.barrel());
                }
                chest(level, o, cx + 4, z2 - 1, Direction.NORTH, "chests/arcane_bunker", random);
                Structures.spawn(level, Wizardry.DARK_WIZARD.get(), o.offset(cx + 5, 1, cz + 4), 0);
            }
            case LIBRARY -> {
                // Shelves line both x-edge columns at dz 1..8, leaving the corner pillars in
                // place.
                // dz 3..5 stay open, where doorways in the x walls come in.
                for (int dz = 1; dz <= CELL - 3; dz++) {
                    if (Math.abs(dz - 4) <= 1) {
                        continue;
                    }
                    for (int dy = 1; dy <= HEIGHT - 3; dy++) {
                        // Each shelf block has a 1 in 5 chance of being chiseled, rolled
                        // separately for each side.
                        put(level, o, cx, dy, cz + dz, random.nextInt(5) == 0 ? Palette.chiseledBookshelf() : Blocks.BOOKSHELF.defaultBlockState());
                        put(level, o, x2, dy, cz + dz, random.nextInt(5) == 0 ? Palette.chiseledBookshelf() : Blocks.BOOKSHELF.defaultBlockState());
                    }
                }
                // The lectern faces south at the room centre, and the inscription table stands two
                // blocks north of it.
                put(level, o, cx + 4, 1, cz + 4, Blocks.LECTERN.defaultBlockState().setValue(LecternBlock.FACING, Direction.SOUTH));
                put(level, o, cx + 4, 1, cz + 2, Wizardry.INSCRIPTION_TABLE.get().defaultBlockState());
                chest(level, o, cx + 6, z2 - 1, Direction.NORTH, "chests/arcane_bunker", random);
                Structures.spawn(level, Wizardry.DARK_WIZARD.get(), o.offset(cx + 3, 1, cz + 6), 1);
            }
            case BARRACKS -> {
                // Four beds at x offsets 1, 3, 5 and 7; facing north puts each head half at the
                // lower z, offset 1, with its foot at offset 2.
                for (int k = 0; k < 4; k++) {
                    int bx = cx + 1 + k * 2;
                    put(level, o, bx, 1, cz + 1, Blocks.BED.pick(DyeColor.BLACK).defaultBlockState().setValue(BedBlock.FACING, Direction.NORTH).setValue(BedBlock.PART, BedPart.HEAD));
                    put(level, o, bx, 1, cz + 2, Blocks.BED.pick(DyeColor.BLACK).defaultBlockState().setValue(BedBlock.FACING, Direction.NORTH).setValue(BedBlock.PART, BedPart.FOOT));
                }
                put(level, o, cx + 1, 1, z2 - 1, Palette.barrel());
                chest(level, o, x2 - 1, z2 - 1, Direction.WEST, "chests/arcane_bunker", random);
                Structures.spawn(level, Wizardry.DARK_WIZARD.get(), o.offset(cx + 5, 1, cz + 6), random.nextInt(2));
            }
            default -> { // storage
                // Six tries at offsets 1..8 on each axis. A try landing on row or column 4 is
                // skipped, which keeps the lines through the doorway centres free; a repeated spot
                // is overwritten, so fewer than six containers may remain.
                for (int k = 0; k < 6; k++) {
                    int sx = cx + 1 + random.nextInt(CELL - 3), sz = cz + 1 + random.nextInt(CELL - 3);
                    if (sx != cx + 4 && sz != cz + 4) {
                        put(level, o, sx, 1, sz, random.nextInt(3) == 0 ? Blocks.CHEST.defaultBlockState() : Palette.barrel());
                        if (random.nextInt(3) == 0) {
                            put(level, o, sx, 2, sz, Palette.barrel());
                        }
                        // The loot table goes only to the dy 1 container, chest or barrel; the
                        // stacked barrel above it is not passed here.
                        WMc.loot(level, random, o.offset(sx, 1, sz), "chests/arcane_bunker");
                    }
                }
                put(level, o, cx + 4, HEIGHT - 1, cz + 2, Blocks.COBWEB.defaultBlockState());
            }
        }
    }

    /**
     * surface is the heightmap at the shaft column minus the origin's y, so every loop below works
     * in the same local offsets that put takes.
     */
    private static void shaft(WorldGenLevel level, BlockPos o, int x, int z) {
        int surface = level.getHeight(heightmap(level), o.getX() + x, o.getZ() + z) - o.getY();
        BlockState ladder = Blocks.LADDER.defaultBlockState().setValue(LadderBlock.FACING, Direction.SOUTH);
        // a stone-brick tube around the ladder from the ceiling up to the surface
        for (int dy = HEIGHT; dy < surface; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx != 0 || dz != 0) {
                        put(level, o, x + dx, dy, z + dz, Blocks.STONE_BRICKS.defaultBlockState());
                    }
                }
            }
        }
        // The ladder starts one block above the floor and passes through ceiling, cap and earth,
        // facing south toward the room interior.
        for (int dy = 1; dy < surface; dy++) {
            put(level, o, x, dy, z, ladder);
        }
        // surface hut: 5×5 gray concrete walls with a doorway, a slab roof, a barred window and a lantern
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // The hut floor at surface - 1 also closes the tube's top layer, keeping the
                // ladder at its centre.
                put(level, o, x + dx, surface - 1, z + dz, dx == 0 && dz == 0 ? ladder : Blocks.STONE_BRICKS.defaultBlockState());
                boolean wall = Math.abs(dx) == 2 || Math.abs(dz) == 2;
                for (int dy = 0; dy <= 2; dy++) {
                    // The hatch is a two-high opening in the south wall (dz = +2); all other
                    // blocks inside the walls are cleared to air up to dy 2.
                    boolean hatch = dx == 0 && dz == 2 && dy <= 1;
                    put(level, o, x + dx, surface + dy, z + dz, wall && !hatch ? Blocks.CONCRETE.pick(DyeColor.GRAY).defaultBlockState() : AIR);
                }
                put(level, o, x + dx, surface + 3, z + dz, Blocks.STONE_BRICK_SLAB.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.BOTTOM));
            }
        }
        // The bars form a window in the north wall at dy 1, and the lantern hangs just under the
        // slab roof.
        put(level, o, x, surface + 1, z - 2, Blocks.IRON_BARS.defaultBlockState());
        put(level, o, x + 1, surface + 2, z + 1, Blocks.LANTERN.defaultBlockState().setValue(BlockStateProperties.HANGING, true));
    }

    /**
     * Places a chest one block above the floor (dy 1) with the given facing and loot table.
     */
    private static void chest(WorldGenLevel level, BlockPos o, int x, int z, Direction f, String table, RandomSource random) {
        Structures.chest(level, o.offset(x, 1, z), f, table, random);
    }

    /**
     * Turns local offsets into world positions; every block state in the bunker is written through
     * here.
     */
    private static void put(WorldGenLevel level, BlockPos o, int x, int y, int z, BlockState state) {
        Structures.set(level, o.offset(x, y, z), state);
    }
}

// Stand-in for Minecraft's Level (stubs/): the stand-in world. Terrain is stone, dirt and grass with the
// surface at a fixed height, and one fixed patch of water; blocks set on it are kept in a map, and
// heightmaps are read by scanning the column. It holds the entities and ticks them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Level implements LevelAccessor {
    /** The first air block above the terrain. */
    public static final int SURFACE = 64;
    /** The water patch: x and z in [WATER_FROM, WATER_TO). */
    public static final int WATER_FROM = 1000, WATER_TO = 1100;
    public static final int MIN_Y = -64, HEIGHT = 384;

    public final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    /** The highest set block of each column, so height scans start there. */
    private final Map<Long, Integer> top = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private Difficulty difficulty = Difficulty.NORMAL;
    private long gameTime, dayTime = 1000;

    public abstract boolean isClientSide();

    public static boolean isWater(int x, int z) { return x >= WATER_FROM && x < WATER_TO && z >= WATER_FROM && z < WATER_TO; }

    private static BlockState terrain(int x, int y, int z) {
        if (y >= SURFACE || y < MIN_Y) return Blocks.AIR.defaultBlockState();
        if (isWater(x, z) && y >= SURFACE - 3) return Blocks.WATER.defaultBlockState();
        if (y == SURFACE - 1) return Blocks.GRASS_BLOCK.defaultBlockState();
        return (y >= SURFACE - 4 ? Blocks.DIRT : Blocks.STONE).defaultBlockState();
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s != null ? s : terrain(pos.getX(), pos.getY(), pos.getZ());
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Unlike Minecraft, which ignores the flags only in no case and returns false outside
        // build height or when nothing changes, this stub ignores the flags, sends no updates and
        // always returns true.
        blocks.put(pos, state);
        top.merge(((long) pos.getX() << 32) ^ (pos.getZ() & 0xFFFFFFFFL), pos.getY(), Math::max);
        BlockEntity be = state.getBlock().newBlockEntity(pos, state);
        if (be != null) blockEntities.put(pos, be); else blockEntities.remove(pos);
        return true;
    }

    @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        // Minecraft reads stored per-chunk heightmaps; this stub scans the column down from the
        // surface or just above the highest block ever set there.
        int y = Math.max(SURFACE, top.getOrDefault(((long) x << 32) ^ (z & 0xFFFFFFFFL), MIN_Y) + 1);
        while (y > MIN_Y && !type.isOpaque().test(getBlockState(new BlockPos(x, y - 1, z)))) y--;
        return y;
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    @Override public int getMinY() { return MIN_Y; }
    @Override public Difficulty getDifficulty() { return difficulty; }
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }
    @Override public RandomSource getRandom() { return random; }
    public long getGameTime() { return gameTime; }
    public void setDayTime(long time) { this.dayTime = time; }
    public boolean isDarkOutside() { return dayTime % 24000 >= 13000 && dayTime % 24000 < 23000; }

    @Override
    public int getMaxLocalRawBrightness(BlockPos pos) {
        boolean sky = pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ());
        // Minecraft also counts block light and gradual sky darkening; here only the sky counts,
        // as full 15 or 0.
        return sky && !isDarkOutside() ? 15 : 0;
    }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        // Minecraft can refuse an entity and return false; this stub always adds it and returns
        // true.
        return true;
    }

    public List<Entity> getAllEntities() { return new ArrayList<>(entities); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    /** Walks the ray in small steps and stops in the first block whose shape holds the point. */
    public BlockHitResult clip(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), d = ctx.getTo().subtract(from);
        // Minecraft steps through the blocks the ray crosses and reports the face hit; this stub
        // samples points 0.05 apart, so thin shapes can be skipped, and ignores the context's
        // block and fluid modes.
        int steps = (int) Math.ceil(d.length() / 0.05);
        for (int i = 0; i <= steps; i++) {
            Vec3 p = from.add(d.scale(steps == 0 ? 0 : (double) i / steps));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            BlockState s = getBlockState(pos);
            VoxelShape shape = s.getShape(this, pos);
            if (!shape.isEmpty() && shape.contains(p.x - pos.getX(), p.y - pos.getY(), p.z - pos.getZ()))
                return new BlockHitResult(p, Direction.UP, pos, false);
        }
        return BlockHitResult.miss(ctx.getTo(), Direction.UP, BlockPos.containing(ctx.getTo().x, ctx.getTo().y, ctx.getTo().z));
    }

    /**
     * Empty body: unlike Minecraft, no sound reaches any player.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    /** One game tick: time moves on, every entity ticks, removed ones leave. */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }
}

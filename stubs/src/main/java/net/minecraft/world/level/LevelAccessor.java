// Stand-in for Minecraft's LevelAccessor (stubs/): a level as worldgen and spawn rules see it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelAccessor extends BlockGetter {
    int getMinY();
    Difficulty getDifficulty();
    RandomSource getRandom();
    int getHeight(Heightmap.Types type, int x, int z);
    boolean setBlock(BlockPos pos, BlockState state, int flags);
    /** Sky light where the sky is seen (15 by day, 0 by night); 0 elsewhere. */
    int getMaxLocalRawBrightness(BlockPos pos);
}

// Stand-in for Minecraft's Feature (stubs/): something the host places on a chunk origin during worldgen.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;

public interface Feature<FC> {
    MapCodec<? extends Feature<FC>> codec();

    /** True when the feature placed something. */
    boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin);
}

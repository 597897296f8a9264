// Stand-in for Minecraft's RandomizableContainer (stubs/): a container filled from a loot table when
// first opened; it keeps the table's key and seed.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;

public interface RandomizableContainer {
    ResourceKey<Object> getLootTable();
    void setLootTable(ResourceKey<Object> table, long seed);

    /** Sets the table on the container at the position, if one is there. */
    static void setBlockEntityLootTable(BlockGetter level, RandomSource random, BlockPos pos, ResourceKey<Object> table) {
        if (level.getBlockEntity(pos) instanceof RandomizableContainer c) c.setLootTable(table, random.nextLong());
    }
}

// Stand-in for Minecraft's ChestBlockEntity (stubs/): a container that keeps the loot-table key set on it.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements RandomizableContainer {
    private ResourceKey<Object> lootTable;
    private long seed;

    public ChestBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    @Override public ResourceKey<Object> getLootTable() { return lootTable; }
    @Override public void setLootTable(ResourceKey<Object> table, long seed) { this.lootTable = table; this.seed = seed; }
}

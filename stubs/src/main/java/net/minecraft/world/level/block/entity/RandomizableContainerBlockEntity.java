// Stand-in for Minecraft's RandomizableContainerBlockEntity (stubs/): a chest's or barrel's contents, here
// only the loot-table key set on it.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.level.block.state.BlockState;

public class RandomizableContainerBlockEntity extends BlockEntity implements RandomizableContainer {
    private ResourceKey<Object> lootTable;

    public RandomizableContainerBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    @Override public ResourceKey<Object> getLootTable() { return lootTable; }
    @Override public void setLootTable(ResourceKey<Object> table, long seed) { this.lootTable = table; }
}

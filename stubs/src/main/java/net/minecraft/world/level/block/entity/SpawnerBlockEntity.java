// Stand-in for Minecraft's SpawnerBlockEntity (stubs/): a spawner that keeps the entity type it spawns.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SpawnerBlockEntity extends BlockEntity {
    private EntityType<?> entityType;

    public SpawnerBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    public void setEntityId(EntityType<?> type, RandomSource random) { this.entityType = type; }
    public EntityType<?> getEntityType() { return entityType; }
}

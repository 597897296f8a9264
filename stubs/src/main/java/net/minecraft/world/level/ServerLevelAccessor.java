// Stand-in for Minecraft's ServerLevelAccessor (stubs/).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel getLevel();
    DifficultyInstance getCurrentDifficultyAt(BlockPos pos);
    /**
     * Abstract here; Minecraft's default also adds each passenger.
     */
    void addFreshEntityWithPassengers(Entity entity);
}

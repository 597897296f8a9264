// Stand-in for Minecraft's Monster (stubs/): a hostile mob and the darkness rule of its spawns.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends Mob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    /** Dark enough when the light there is at most a random 0..7. */
    public static boolean isDarkEnoughToSpawn(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        return level.getMaxLocalRawBrightness(pos) <= random.nextInt(8);
    }

    @Override public SoundSource getSoundSource() { return SoundSource.HOSTILE; }
}

// Stand-in for tonimagic's OrbBehaviors (stubs/): what the common spell orbs do on a hit. Damage is spell damage
// (Casting.dmg) and spares whom Factions protects; blocks change only as the predicates passed allow.
package net.valreren.tonimagic.cast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.Vec3;

public final class OrbBehaviors {
    /** Whether the owner may change blocks in the level: anyone but a mob, and a mob while mobGriefing is on. */
    public static final BiPredicate<ServerLevel, Entity> GRIEFING = (level, owner) ->
            !(owner instanceof Mob) || level.getGameRules().get(GameRules.MOB_GRIEFING);

    private OrbBehaviors() {}

    /** Hurts the victim. */
    public static OrbBehavior bolt(float damage) {
        return (level, owner, victim, at, power) -> {
            if (victim != null) Targets.hurt(level, owner, victim, Casting.dmg(damage, power, owner));
        };
    }

    /** Hurts the victim; on a block, sets fire on top of it when fire allows. */
    public static OrbBehavior fire(float damage, BiPredicate<ServerLevel, Entity> fire) {
        return (level, owner, victim, at, power) -> {
            if (victim != null) Targets.hurt(level, owner, victim, Casting.dmg(damage, power, owner));
            else if (fire.test(level, owner)) {
                BlockPos above = BlockPos.containing(at.x, at.y, at.z).above();
                if (level.getBlockState(above).isAir()) level.setBlock(above, Blocks.FIRE.defaultBlockState(), 3);
            }
        };
    }

    /** An explosion of radius where it hits: damage to all the owner may harm, falling off to nothing at twice the
     * radius; the blocks within the radius broken (fluids stay) when breaks allows; then fire on the ground
     * within the radius, each spot at fireChance, when fire allows. */
    public static OrbBehavior explosive(float radius, float fireChance, BiPredicate<ServerLevel, Entity> breaks,
                                        BiPredicate<ServerLevel, Entity> fire) {
        return (level, owner, victim, at, power) -> {
            for (LivingEntity e : Targets.around(level, owner, at, radius * 2)) {
                double impact = 1 - e.position().distanceTo(at) / (radius * 2);
                if (impact > 0) Targets.hurt(level, owner, e, (float) ((impact * impact + impact) / 2 * 7 * radius * 2 + 1));
            }
            boolean br = breaks.test(level, owner), fi = fire.test(level, owner);
            for (int pass = 0; pass < 2; pass++)
                for (BlockPos p : sphere(at, radius)) {
                    BlockState s = level.getBlockState(p);
                    if (pass == 0 && br && !s.isAir() && s.getFluidState().isEmpty())
                        level.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
                    else if (pass == 1 && fi && s.isAir() && Targets.solid(level, p.below()) && level.random.nextFloat() < fireChance)
                        level.setBlock(p, Blocks.FIRE.defaultBlockState(), 3);
                }
        };
    }

    /** The blocks whose centres lie within radius of the point. */
    static List<BlockPos> sphere(Vec3 at, double radius) {
        List<BlockPos> out = new ArrayList<>();
        int r = (int) Math.ceil(radius);
        BlockPos c = BlockPos.containing(at.x, at.y, at.z);
        for (int x = -r; x <= r; x++)
            for (int y = -r; y <= r; y++)
                for (int z = -r; z <= r; z++) {
                    BlockPos p = c.offset(x, y, z);
                    if (new Vec3(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5).distanceTo(at) <= radius) out.add(p);
                }
        return out;
    }
}

// Stand-in for tonimagic's OrbBehaviors (stubs/): what the common spell orbs do on a hit.
package net.valreren.tonimagic.cast;

import java.util.function.BiPredicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public final class OrbBehaviors {
    /** Whether the owner may change blocks in the level. */
    public static final BiPredicate<ServerLevel, Entity> GRIEFING = (level, owner) -> true;

    private OrbBehaviors() {}

    public static OrbBehavior bolt(float damage) { return (level, owner, victim, at, power) -> {}; }
    public static OrbBehavior fire(float damage, BiPredicate<ServerLevel, Entity> fire) { return (level, owner, victim, at, power) -> {}; }
    public static OrbBehavior explosive(float radius, float fireChance, BiPredicate<ServerLevel, Entity> breaks,
                                        BiPredicate<ServerLevel, Entity> fire) { return (level, owner, victim, at, power) -> {}; }
}

// Stand-in for tonimagic's OrbBehavior (stubs/): what a spell orb does where it hits.
package net.valreren.tonimagic.cast;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

@FunctionalInterface
public interface OrbBehavior {
    /** owner cast the orb; victim is the entity hit, or null when a block was hit at {@code at}. */
    void hit(ServerLevel level, LivingEntity owner, LivingEntity victim, Vec3 at, int power);
}

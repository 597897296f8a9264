// Stand-in for Minecraft's DamageSources (stubs/).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    /**
     * A new source each call; Minecraft's returns one shared source.
     */
    public DamageSource magic() { return new DamageSource("magic", null, null); }
    public DamageSource indirectMagic(Entity cause, Entity shooter) { return new DamageSource("indirect_magic", cause, shooter); }
}

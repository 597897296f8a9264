// Stand-in for Minecraft's DamageSource (stubs/): the kind of damage, what dealt it and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity directEntity, Entity causingEntity) {
    public Entity getEntity() { return causingEntity; }
}

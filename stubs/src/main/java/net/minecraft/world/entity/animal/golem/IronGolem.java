// Stand-in for Minecraft's IronGolem (stubs/): a class that dark wizards hunt.
package net.minecraft.world.entity.animal.golem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class IronGolem extends Mob {
    protected IronGolem(EntityType<? extends IronGolem> type, Level level) { super(type, level); }
}

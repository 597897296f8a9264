package net.valreren.wizardry.entity;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.valreren.tonimagic.entity.SpellcasterMob;

/**
 * Common base for the wizard spell casters: shared attribute layout, the
 * texture name and per-type natural spawn rules.
 */
public abstract class AbstractWizard extends SpellcasterMob {
    protected AbstractWizard(EntityType<? extends AbstractWizard> type, Level level) { super(type, level); }

    /** The texture name, e.g. "ancient_mage". */
    public abstract String textureName();

    /** Order: max health, armour, follow range, knockback resistance. */
    protected abstract double[] stats();

    /** The rules for natural and chunk-generation spawns; checked in {@link #checkSpawnRules}
     * before the base checks. */
    protected abstract boolean naturalSpawnRules(LevelAccessor level);

    /**
     * The array order is health, armour, follow range, knockback resistance, so s[1] feeds ARMOR
     * and s[2] FOLLOW_RANGE. An array shorter than four throws ArrayIndexOutOfBoundsException.
     * Movement speed is 0.3 for every wizard.
     */
    protected static AttributeSupplier.Builder attributes(double[] s) {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, s[0])
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.FOLLOW_RANGE, s[2])
                .add(Attributes.ARMOR, s[1])
                .add(Attributes.KNOCKBACK_RESISTANCE, s[3]);
    }

    /**
     * Natural and chunk-generation spawns must pass {@link #naturalSpawnRules}
     * as well as the base checks; other spawns only the base checks.
     */
    @Override
    public boolean checkSpawnRules(LevelAccessor level, EntitySpawnReason reason) {
        // The && stops at naturalSpawnRules, so when it returns false the base checks never run.
        if (reason == EntitySpawnReason.NATURAL || reason == EntitySpawnReason.CHUNK_GENERATION)
            return naturalSpawnRules(level) && super.checkSpawnRules(level, reason);
        return super.checkSpawnRules(level, reason);
    }
}

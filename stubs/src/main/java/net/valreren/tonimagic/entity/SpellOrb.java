// Stand-in for tonimagic's spell orb (stubs/): the projectile of a spell. It flies straight each tick, and on the
// first living entity its owner may harm, or the first solid block, it applies its spell's orb behaviour and is gone.
package net.valreren.tonimagic.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.cast.Targets;

public class SpellOrb extends Entity {
    public static final EntityType<SpellOrb> TYPE = Registry.register(BuiltInRegistries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("tonimagic", "spell_orb"),
            EntityType.Builder.<SpellOrb>of(SpellOrb::new, MobCategory.MISC).sized(0.3F, 0.3F).build(null));
    /** Ticks an orb flies before it fades. */
    private static final int LIFE = 100;

    private LivingEntity owner;
    private Spell spell;
    private int power;
    private Vec3 motion = Vec3.ZERO;

    public SpellOrb(EntityType<? extends SpellOrb> type, Level level) {
        super(type, level);
        noPhysics = true;
    }

    /** Adds an orb of the spell at from, moving by motion each tick. */
    public static SpellOrb shoot(ServerLevel level, LivingEntity owner, Spell spell, int power, Vec3 from, Vec3 motion) {
        SpellOrb orb = TYPE.create(level, EntitySpawnReason.MOB_SUMMONED);
        orb.owner = owner;
        orb.spell = spell;
        orb.power = power;
        orb.motion = motion;
        orb.setPos(from);
        level.addFreshEntity(orb);
        return orb;
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) return;
        if (spell == null || tickCount > LIFE || getY() < level().getMinY()) {
            discard();
            return;
        }
        Vec3 from = position(), to = from.add(motion), end = Targets.clip(level(), this, from, to);
        LivingEntity victim = Targets.first(level(), owner, from, end, getBbWidth() / 2);
        if (victim == null && end == to) {
            setPos(to);
            return;
        }
        Vec3 at = victim == null ? end : victim.position().add(0, victim.getBbHeight() / 2, 0);
        discard();
        if (spell.orb() != null) spell.orb().hit((ServerLevel) level(), owner, victim, at, power);
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    /** Orbs are not saved: one loaded without its spell fades at once. */
    @Override protected void readAdditionalSaveData(ValueInput in) {}
    @Override protected void addAdditionalSaveData(ValueOutput out) {}
    @Override public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
}

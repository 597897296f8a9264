// Stand-in for tonimagic's SpellcasterMob (stubs/): a mob that casts spells through its goals: its
// variant (synced), staff, the spell it is winding up, and the choices its subclasses override.
package net.valreren.tonimagic.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.valreren.tonimagic.api.MobSpells;
import net.valreren.tonimagic.api.Spell;

public abstract class SpellcasterMob extends Mob {
    private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.defineId(SpellcasterMob.class, EntityDataSerializers.INT);
    private Spell casting;

    protected SpellcasterMob(EntityType<? extends SpellcasterMob> type, Level level) { super(type, level); }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(VARIANT, 0);
    }

    public int variant() { return entityData.get(VARIANT); }
    public void setVariant(int variant) { entityData.set(VARIANT, variant); }
    public int variants() { return 1; }
    /** The staff the mob holds; none by default. */
    protected Item staff() { return null; }
    /** The spell being wound up, or null. */
    public Spell casting() { return casting; }
    public void setCasting(Spell spell) { this.casting = spell; }
    /** Dark casters fight the others. */
    public boolean evil() { return false; }
    public abstract Spell chooseSpell(LivingEntity target, double distance);
    /** The spell to cast at the target: the chosen one, or now and then a MobSpells entry of this exact class. */
    public Spell nextSpell(LivingEntity target, double distance) { return MobSpells.pick(getClass(), chooseSpell(target, distance), random); }
    public int power() { return 1; }
    public int castTime(Spell spell) { return 20; }
    public int cooldownAfter(Spell spell) { return 40; }
    /** The point blinks land near, or null to blink freely. */
    public Vec3 blinkCenter() { return null; }

    /** Draws a variant and puts the staff in the main hand. */
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData data) {
        setVariant(random.nextInt(variants()));
        if (staff() != null) setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(staff()));
        return super.finalizeSpawn(level, difficulty, reason, data);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        super.addAdditionalSaveData(out);
        out.putInt("Variant", variant());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        super.readAdditionalSaveData(in);
        setVariant(in.getIntOr("Variant", 0));
    }
}

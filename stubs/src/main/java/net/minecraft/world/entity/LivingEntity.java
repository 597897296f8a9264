// Stand-in for Minecraft's LivingEntity (stubs/): health from the registered attributes, damage with
// absorption, death, healing, effects and hand items.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
    private float health;
    private float absorption;
    private LivingEntity lastHurtByMob;
    protected int swingTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
    }

    @Override protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {}
    @Override protected void addAdditionalSaveData(net.minecraft.world.level.storage.ValueOutput out) { out.putFloat("Health", health); }
    @Override protected void readAdditionalSaveData(net.minecraft.world.level.storage.ValueInput in) { health = in.getFloatOr("Health", health); }

    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }
    public void heal(float amount) { if (isAlive()) setHealth(health + amount); }
    public boolean isDeadOrDying() { return health <= 0; }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }
    public float getAbsorptionAmount() { return absorption; }
    public void setAbsorptionAmount(float amount) { this.absorption = Math.max(0, amount); }
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    /** Damage eats absorption first, then health; at zero health the entity dies. */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // No hurt cooldown, armour or knockback here; Minecraft's ignores further hits for half a
        // second unless stronger, then applies armour and effects.
        if (!isAlive() || amount <= 0) return false;
        float left = Math.max(0, amount - absorption);
        setAbsorptionAmount(absorption - amount);
        setHealth(health - left);
        if (source.getEntity() instanceof LivingEntity by && by != this) lastHurtByMob = by;
        if (isDeadOrDying()) die(source);
        return true;
    }

    /**
     * Removes the entity at once; Minecraft's drops loot, plays death effects and removes the body
     * after a short death animation.
     */
    public void die(DamageSource source) { discard(); }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any instance of the effect; Minecraft's merges, keeping the stronger or longer
        // one, and may refuse the effect.
        effects.put(effect.getEffect(), effect);
        // Absorption gives 4 extra hit points a level.
        if (effect.getEffect() == MobEffects.ABSORPTION) setAbsorptionAmount(Math.max(absorption, 4 * (effect.getAmplifier() + 1)));
        return true;
    }
    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack;
    }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    public void swing(InteractionHand hand) { swingTime = 6; }
    /** The arm swing's progress, 0 at rest. */
    public float getSwingAnimation(float partial) { return swingTime <= 0 ? 0 : (6 - swingTime + partial) / 6F; }

    /**
     * Always 1 here; Minecraft's varies the pitch randomly around 1.
     */
    public float getVoicePitch() { return 1.0F; }
    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }
    /**
     * Never deals fall damage, unlike Minecraft's.
     */
    public boolean causeFallDamage(double distance, float multiplier, DamageSource source) { return false; }

    @Override
    public void tick() {
        super.tick();
        if (swingTime > 0) swingTime--;
        effects.values().removeIf(e -> {
            boolean over = !e.tick();
            if (over && e.getEffect() == MobEffects.ABSORPTION) setAbsorptionAmount(0);
            return over;
        });
        if (!level().isClientSide() && isAlive()) serverAiStep();
    }

    protected void serverAiStep() {}
}

/*
 * Boss dark wizard whose stats, texture and staff replace the parent's, and whose spell cooldowns
 * and cast times depend on an enraged flag. Each server AI step runs the parent's logic, then
 * bossTick, which syncs the boss bar to health and flips enraged once when health drops under
 * half. The home position is set on spawn, or on the first tick if missing, and is handed to the
 * blink logic as its centre. Enraged and home are saved with the entity, and the bar's colour and
 * name are re-applied after loading.
 */
package net.valreren.wizardry.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.cast.Casting;
import net.valreren.wizardry.WMc;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.spell.WizSpells;

/**
 * The boss: a persistent dark wizard with a boss bar that blinks around its
 * home position. Below half health it enrages once -- shielding itself,
 * raising the dead, and casting faster and stronger from then on.
 */
public class Archwarlock extends DarkWizard {

    /**
     * Health 300, armour 10, follow range 48, knockback resistance 0.8.
     */
    private static final double[] STATS = {300, 10, 48, 0.8};

    /**
     * Built at construction from the random source and the display name at that moment, so later
     * name changes must be pushed to it, as setCustomName and readAdditionalSaveData do.
     */
    private final ServerBossEvent bar =
            (ServerBossEvent) new ServerBossEvent(Mth.createInsecureUUID(random), getDisplayName(),
                    BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.NOTCHED_10)
            .setDarkenScreen(true);

    private BlockPos home;
    private boolean enraged;

    public Archwarlock(EntityType<? extends Archwarlock> type, Level level) {
        super(type, level);
        this.xpReward = 150;
    }

    public static AttributeSupplier.Builder createAttributes() { return attributes(STATS); }

    @Override protected double[] stats() { return STATS; }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        EntitySpawnReason reason, SpawnGroupData data) {
        home = blockPosition();
        setPersistenceRequired();
        return super.finalizeSpawn(level, difficulty, reason, data);
    }

    @Override public int variants() { return 1; }
    @Override public String textureName() { return "archwarlock"; }
    @Override protected Item staff() { return Wizardry.ARCHMAGE_STAFF.get(); }

    @Override
    public int power() { return enraged ? 3 : 2; }

    @Override
    public Spell chooseSpell(LivingEntity target, double dist) {
        // Within 4 blocks it is always frost nova or blink, 50/50. Otherwise r in 0..99 gives
        // raise dead 12%, meteor 20%, missile 23%, fireball 17%, drain 14% and lightning 14%.
        if (dist < 4.0) return random.nextBoolean() ? WizSpells.FROST_NOVA : WizSpells.BLINK;
        int r = random.nextInt(100);
        if (r < 12) return WizSpells.RAISE_DEAD;
        if (r < 32) return WizSpells.METEOR;
        if (r < 55) return WizSpells.MISSILE;
        if (r < 72) return WizSpells.FIREBALL;
        if (r < 86) return WizSpells.DRAIN;
        return WizSpells.LIGHTNING;
    }

    /** Shorter cooldowns while enraged. */
    @Override public int cooldownAfter(Spell spell) {
        // Enraged gives 12 to 25 ticks; otherwise 22 to 41.
        return enraged ? 12 + random.nextInt(14) : 22 + random.nextInt(20);
    }

    /** Meteor gets a longer wind-up; everything else is quicker while enraged. */
    @Override public int castTime(Spell spell) {
        // Meteor's 28 ticks hold whether or not the boss is enraged.
        if (spell == WizSpells.METEOR) return 28;
        return enraged ? 10 : 14;
    }

    @Override public Vec3 blinkCenter() {
        return home == null ? null : WMc.bottom(home);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        bossTick();
    }

    private void bossTick() {
        // Covers a boss loaded without a saved home or one that never went through finalizeSpawn.
        if (home == null) home = blockPosition();
        bar.setProgress(getHealth() / getMaxHealth());
        // With 300 max health this triggers below 150. The flag makes the burst of shield, raise
        // dead, particles and sound happen once, and saving the flag keeps a reloaded boss from
        // repeating it.
        if (!enraged && getHealth() < getMaxHealth() / 2f) {
            enraged = true;
            bar.setColor(BossEvent.BossBarColor.RED);
            // Cast at power 3 directly, the same value power() reports once enraged.
            Casting.cast(WizSpells.SHIELD, this, 3, null);
            Casting.cast(WizSpells.RAISE_DEAD, this, 3, getTarget());
            ServerLevel level = WMc.level(this);
            level.sendParticles(WMc.soulFire(), getX(), getY() + 1.5, getZ(), 80, 1.0, 1.2, 1.0, 0.08);
            playSound(SoundEvents.WITHER_SPAWN, 0.6f, 1.4f);
        }
        // While enraged, soul-fire particles trail the boss on every third tick.
        if (enraged && tickCount % 3 == 0) {
            WMc.level(this).sendParticles(WMc.soulFire(), getX(), getY() + 0.2, getZ(), 1, 0.4, 0.1, 0.4, 0.01);
        }
    }

    /**
     * Players are added to the bar as they start tracking the entity and removed when they stop,
     * so only players tracking the boss see the bar.
     */
    @Override public void startSeenByPlayer(ServerPlayer player) { super.startSeenByPlayer(player); bar.addPlayer(player); }
    @Override public void stopSeenByPlayer(ServerPlayer player) { super.stopSeenByPlayer(player); bar.removePlayer(player); }
    @Override public void setCustomName(Component name) { super.setCustomName(name); bar.setName(getDisplayName()); }
    @Override public boolean causeFallDamage(double d, float m, DamageSource s) { return false; }
    @Override public boolean removeWhenFarAway(double dist) { return false; }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        super.addAdditionalSaveData(out);
        out.putBoolean("Enraged", enraged);
        // Home is left out when null; reading then yields null, and bossTick resets it to the
        // current position.
        if (home != null) out.store("Home", BlockPos.CODEC, home);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        super.readAdditionalSaveData(in);
        enraged = in.getBooleanOr("Enraged", false);
        home = in.read("Home", BlockPos.CODEC).orElse(null);
        // The bar itself is not saved, so its colour and custom name are rebuilt from the restored
        // state.
        if (enraged) bar.setColor(BossEvent.BossBarColor.RED);
        if (hasCustomName()) bar.setName(getDisplayName());
    }
}

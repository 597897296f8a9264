/*
 * Hostile wizard with fixed stats, natural spawns gated by a config flag and a shared dark-spawn
 * check, and goals that cast through CastSpellGoal, stroll, look around and pick targets in a
 * fixed priority. Spell weights split on variant(), which also forms part of the texture name.
 * Archwarlock extends it and replaces the stats, staff and spell logic.
 */
package net.valreren.wizardry.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.entity.ai.CastSpellGoal;
import net.valreren.wizardry.WMc;
import net.valreren.wizardry.WizConfig;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.spell.WizSpells;

/**
 * Hostile wizard with two variants: variant 1 raises the dead and drains,
 * the other favours missiles and fireballs. Both shield under fire and blink
 * when crowded, and hunt players, wizards, villagers and iron golems.
 */
public class DarkWizard extends AbstractWizard implements Enemy {
    public DarkWizard(EntityType<? extends DarkWizard> type, Level level) {
        super(type, level);
        this.xpReward = 12;
    }

    /**
     * Health 36, armour 2, follow range 32, no knockback resistance.
     */
    private static final double[] STATS = {36, 2, 32, 0};

    public static AttributeSupplier.Builder createAttributes() { return attributes(STATS); }

    @Override protected double[] stats() { return STATS; }

    /**
     * The config flag is checked first, so darkSpawn runs only when dark wizard spawns are
     * enabled.
     */
    public static boolean spawnRules(LevelAccessor level, BlockPos pos, RandomSource random) {
        return WizConfig.DARK_WIZARD_SPAWNS.get() && WMc.darkSpawn(level, pos, random);
    }

    @Override protected boolean naturalSpawnRules(LevelAccessor level) {
        // Uses the mob's own block position and random source.
        return spawnRules(level, blockPosition(), random);
    }

    @Override
    protected void registerGoals() {
        // Lower priority numbers take precedence when goals compete.
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new CastSpellGoal(this));
        goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 0.6));
        goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 10f));
        goalSelector.addGoal(6, new RandomLookAroundGoal(this));
        // Retaliates against whatever hurt it, except attackers that are dark wizards or
        // subclasses of them.
        targetSelector.addGoal(1, new HurtByTargetGoal(this, DarkWizard.class));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Wizard.class, true));
        // Villagers are the only targets here chosen without line of sight (mustSee false).
        targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        targetSelector.addGoal(5, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override public boolean evil() { return true; }
    @Override public int variants() { return 2; }
    @Override public String textureName() { return "dark_wizard_" + variant(); }

    @Override
    protected Item staff() {
        return Wizardry.ARCANE_STAFF.get();
    }

    @Override
    public Spell chooseSpell(LivingEntity target, double dist) {
        // First comes blink, half the time within 4 blocks. Then comes a shield below 40% health
        // (under 14.4 of 36) with no absorption, on a 1-in-3 roll.
        if (dist < 4.0 && random.nextBoolean()) return WizSpells.BLINK;
        if (getHealth() < getMaxHealth() * 0.4f && !hasEffect(MobEffects.ABSORPTION) && random.nextInt(3) == 0)
            return WizSpells.SHIELD;
        if (variant() == 1) {
            // Variant 1 gives raise dead 30%, drain 30% and missile 40%.
            int r = random.nextInt(10);
            if (r < 3) return WizSpells.RAISE_DEAD;
            return r < 6 ? WizSpells.DRAIN : WizSpells.MISSILE;
        }
        // Other variants give missile 40% and fireball 30%, and the last 30% is drain within 16
        // blocks but missile beyond, so a distant target gets missiles 70% of the time.
        int r = random.nextInt(10);
        if (r < 4) return WizSpells.MISSILE;
        if (r < 7) return WizSpells.FIREBALL;
        return dist < 16.0 ? WizSpells.DRAIN : WizSpells.MISSILE;
    }

    @Override
    public SoundSource getSoundSource() { return SoundSource.HOSTILE; }

    @Override protected SoundEvent getAmbientSound() { return SoundEvents.EVOKER_AMBIENT; }
    @Override protected SoundEvent getHurtSound(DamageSource source) { return SoundEvents.EVOKER_HURT; }
    @Override protected SoundEvent getDeathSound() { return SoundEvents.EVOKER_DEATH; }
}

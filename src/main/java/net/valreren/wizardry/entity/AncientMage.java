/*
 * Ancient wizard with fixed stats and one texture. Natural spawns need the config flag, grass
 * under the mob and a one-in-four roll. Spell choice is weighted toward arcane spells, and the
 * trade hooks double the configured cost and draw from a fixed spell list.
 */
package net.valreren.wizardry.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.valreren.tonimagic.api.Spell;
import net.valreren.wizardry.WMc;
import net.valreren.wizardry.WizConfig;
import net.valreren.wizardry.spell.WizSpells;

/**
 * A stronger, grass-spawning wizard with advanced spells; his trades cost
 * double.
 */
public class AncientMage extends Wizard {
    /**
     * Read by position as health 120, armour 6, follow range 40 and knockback resistance 0.4.
     */
    private static final double[] STATS = {120, 6, 40, 0.4};

    public AncientMage(EntityType<? extends AncientMage> type, Level level) {
        super(type, level);
        this.xpReward = 20;
    }

    public static AttributeSupplier.Builder createAttributes() { return attributes(STATS); }

    @Override protected double[] stats() { return STATS; }

    /**
     * The && chain short-circuits, so the random roll is drawn only when the flag is on and the
     * block is grass; once both pass, one call in four succeeds.
     */
    public static boolean ancientSpawnRules(LevelAccessor level, BlockPos pos) {
        return WizConfig.ANCIENT_MAGE_SPAWNS.get()
                && WMc.onGrass(level, pos)
                && level.getRandom().nextInt(4) == 0;
    }

    @Override protected boolean naturalSpawnRules(LevelAccessor level) {
        return ancientSpawnRules(level, blockPosition());
    }

    @Override public int variants() { return 1; }
    @Override public String textureName() { return "ancient_mage"; }
    @Override public int power() { return 3; }

    @Override
    public Spell chooseSpell(LivingEntity target, double dist) {
        // Checks run in order: heal below 40% health (under 48 of 120) on a 1-in-3 roll, then
        // shield without absorption on 1-in-6, then blink half the time within 3.5 blocks.
        // Otherwise r in 0..9 gives arcane ray 50%, barrage 20%, and the last 30% thunderstorm
        // beyond 10 blocks or missile nearer.
        if (getHealth() < getMaxHealth() * 0.4f && random.nextInt(3) == 0) return WizSpells.HEAL;
        if (!hasEffect(MobEffects.ABSORPTION) && random.nextInt(6) == 0) return WizSpells.SHIELD;
        if (dist < 3.5 && random.nextBoolean()) return WizSpells.BLINK;
        int r = random.nextInt(10);
        if (r < 5) return WizSpells.ARCANE_RAY;
        if (r < 7) return WizSpells.ARCANE_BARRAGE;
        return dist > 10.0 ? WizSpells.THUNDERSTORM : WizSpells.MISSILE;
    }

    @Override protected int tradeCost() { return WizConfig.TRADE_COST.get() * 2; }
    @Override protected Spell tradeSpell() {
        // Arcane ray is listed twice, so it is drawn 2 times in 5; each other spell 1 in 5.
        Spell[] all = {WizSpells.ARCANE_RAY, WizSpells.ARCANE_RAY, WizSpells.ARCANE_BARRAGE, WizSpells.THUNDERSTORM, WizSpells.BLIZZARD};
        return all[random.nextInt(all.length)];
    }
    @Override protected String tradeKey(String what) { return "msg.toniwizardry.ancient_" + what; }

    /**
     * The pitch varies by up to 0.025 either side of 0.6, from 0.575 to 0.625.
     */
    @Override
    public float getVoicePitch() { return 0.6f + (random.nextFloat() - 0.5f) * 0.05f; }
}

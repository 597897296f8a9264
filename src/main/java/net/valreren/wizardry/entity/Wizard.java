/*
 * A neutral spellcasting mob whose numeric variant picks its school. Its goals float, cast, heal
 * allies, wander, look around, strike back when hurt and hunt DarkWizard entities. chooseSpell
 * picks each cast from health, absorption, distance and school. Right-clicking it with emeralds
 * runs trade, which charges the configured price outside creative and hands over a tome; an empty
 * main hand gets the price instead. Natural spawning needs the config switch and grass, and
 * distance never despawns it.
 */
package net.valreren.wizardry.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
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
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.valreren.tonicore.Text;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.entity.ai.CastSpellGoal;
import net.valreren.tonimagic.entity.ai.HealAlliesGoal;
import net.valreren.wizardry.WMc;
import net.valreren.wizardry.WizConfig;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.spell.WizSpells;

/**
 * Neutral wizard: casts the spells of its variant's school, fights dark wizards and trades spell tomes for emeralds.
 */
public class Wizard extends AbstractWizard {

    /** Which school a wizard variant practices (drives its casting + its trade-tome flavor). */
    public static Spell school(int variant) {
        // floorMod wraps any variant into 0 to 3, negatives included: 5 gives FIREBALL and -1
        // gives LIGHTNING. These are WizSpells statics, so they are null until WizSpells.init has
        // run.
        Spell[] s = {WizSpells.MISSILE, WizSpells.FIREBALL, WizSpells.FROST_NOVA, WizSpells.LIGHTNING};
        return s[Math.floorMod(variant, s.length)];
    }
    public Wizard(EntityType<? extends Wizard> type, Level level) {
        super(type, level);
        this.xpReward = 5;
    }

    /**
     * One array feeds both the static attribute builder and the stats() override, so the two
     * cannot drift apart.
     */
    private static final double[] STATS = {40.0, 2.0, 32.0, 0.0};
    public static AttributeSupplier.Builder createAttributes() { return attributes(STATS); }
    @Override protected double[] stats() { return STATS; }

    /**
     * The config switch is tested first, so onGrass is skipped entirely when wizard spawning is
     * off.
     */
    public static boolean spawnRules(LevelAccessor level, BlockPos pos) {
        return WizConfig.WIZARD_SPAWNS.get() && WMc.onGrass(level, pos);
    }
    @Override
    protected boolean naturalSpawnRules(LevelAccessor level) {
        return spawnRules(level, blockPosition());
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win: floating beats everything and casting outranks ally healing, while
        // strolling and looking around fill idle time.
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new CastSpellGoal(this));
        goalSelector.addGoal(2, new HealAlliesGoal(this, WizSpells.HEAL));
        goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 0.6));
        goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(6, new RandomLookAroundGoal(this));

        // Wizard.class is the class whose hits are ignored, so a wizard struck by another wizard
        // does not retaliate. The DarkWizard goal below needs line of sight.
        targetSelector.addGoal(1, new HurtByTargetGoal(this, Wizard.class));
        // they hunt dark wizards on sight
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, DarkWizard.class, true));
    }

    private static boolean foe(LivingEntity e) {
        // hostiles count as foes, unless neutral or wizards themselves
        return e instanceof Enemy && !WMc.neutral(e) && !(e instanceof AbstractWizard);
    }

    // ---- variants ----
    public boolean evil() { return false; }
    public int variants() { return 4; }
    @Override public String textureName() { return "wizard_" + variant(); }
    protected Item staff() { return Wizardry.ARCANE_STAFF.get(); }

    /** Element affinity decides it, favor it (+ a defensive read-the-room option). */
    public Spell chooseSpell(LivingEntity t, double d) {
        // The first matching check wins: below half health a one-in-three roll heals, then without
        // Absorption a one-in-eight roll shields. Past those, a Fireball-school wizard at d = 10
        // casts FIREBALL when nextInt(5) gives 0 to 2, three times in five, and MISSILE otherwise.
        if (getHealth() < getMaxHealth() * 0.5F && random.nextInt(3) == 0) return WizSpells.HEAL;
        if (!hasEffect(MobEffects.ABSORPTION) && random.nextInt(8) == 0) return WizSpells.SHIELD;
        Spell school = school(variant());
        // Up close a Frost Nova school always novas. The others blink half the time and otherwise
        // fall through to the ranged choice.
        if (d < 4) {
            if (school == WizSpells.FROST_NOVA) return WizSpells.FROST_NOVA;
            if (random.nextBoolean()) return WizSpells.BLINK;
        }
        if (school == WizSpells.FROST_NOVA) return d < 6 ? WizSpells.FROST_NOVA : WizSpells.MISSILE;
        return random.nextInt(5) < 3 ? school : WizSpells.MISSILE;
    }

    public int power() { return 2; }

    // ---- trading: a spell tome for emeralds ----
    // Click the wizard with emeralds in hand to pay for a tome; an empty-handed click gets a hint with the price.
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (getTarget() == player || !isAlive()) return InteractionResult.PASS;   // don't trade mid-fight
        // trade returns true for every click it consumes, client side and price messages included,
        // so the superclass only sees the rest.
        if (trade(player, hand)) return InteractionResult.SUCCESS;
        return super.mobInteract(player, hand);
    }

    private boolean trade(Player player, InteractionHand hand) {
        ItemStack s = player.getItemInHand(hand);
        final int cost = tradeCost();
        if (s.getItem() == Items.EMERALD) {
            // The client just reports the click as handled and only the server acts, so the
            // ServerPlayer casts below run only there.
            if (level().isClientSide()) return true;
            // Creative skips both the count check and the charge. With cost 5 and 3 emeralds in
            // survival, only the price message is sent and the stack stays as is.
            if (s.getCount() < cost && !WMc.creative(player)) {
                Text.actionBar((ServerPlayer) player, Text.tr(tradeKey("trade_more"), cost));
                return true;
            }
            if (!WMc.creative(player)) s.shrink(cost);
            Spell spell = tradeSpell();
            WMc.give(player, new ItemStack(Wizardry.TOMES.get(spell).get()));
            ServerLevel sl = (ServerLevel) level();
            sl.sendParticles(ParticleTypes.ENCHANT, getX(), getY() + 2, getZ(), 40, 0.5, 0.5, 0.5, 1.0);
            sl.sendParticles(ParticleTypes.HAPPY_VILLAGER, getX(), getY() + 1.5, getZ(), 10, 0.4, 0.4, 0.4, 0.0);
            playSound(SoundEvents.ENCHANTMENT_TABLE_USE, 1f, 1f);
            playSound(SoundEvents.VILLAGER_YES, 1f, getVoicePitch());
            Text.actionBar((ServerPlayer) player, Text.tr(tradeKey("trade_done"), Text.tr(spell.key())));
            return true;
        }
        // Only the main-hand call answers, so an empty off hand falls through to false.
        if (s.isEmpty() && hand == InteractionHand.MAIN_HAND) {   // empty-handed: point you at the toll
            if (!level().isClientSide()) {
                Text.actionBar((ServerPlayer) player, Text.tr(tradeKey("trade_hint"), cost));
                playSound(SoundEvents.VILLAGER_AMBIENT, 1f, getVoicePitch());
            }
            return true;
        }
        return false;
    }
    protected int tradeCost() { return WizConfig.TRADE_COST.get(); }   // configurable, subclasses may override
    /**
     * randomTome can also roll the school spell, so a wizard sells its own school 1/3 + 2/3 × 1/8
     * = 5/12 of the time.
     */
    protected Spell tradeSpell() {
        // one in three sells its own school, otherwise any of the basic tomes
        return random.nextInt(3) == 0 ? school(variant()) : randomTome(random);
    }
    /** A random tome out of the basic spells. */
    public static Spell randomTome(RandomSource random) {
        Spell[] all = {WizSpells.MISSILE, WizSpells.FIREBALL, WizSpells.FROST_NOVA, WizSpells.LIGHTNING,
            WizSpells.BLINK, WizSpells.HEAL, WizSpells.SHIELD, WizSpells.DRAIN};
        return all[random.nextInt(all.length)];
    }
    /** The message key for a trade message ("msg.toniwizardry.trade_*"). */
    protected String tradeKey(String what) { return "msg.toniwizardry." + what; }

    @Override public boolean removeWhenFarAway(double dist) { return false; }

    /**
     * nextFloat is in [0, 1), so the pitch lands in [0.70, 0.80).
     */
    @Override public float getVoicePitch() { return 0.75f + (random.nextFloat() - 0.5f) * 0.1f; }
    @Override protected SoundEvent getAmbientSound() { return SoundEvents.VILLAGER_AMBIENT; }
    @Override protected SoundEvent getHurtSound(DamageSource source) { return SoundEvents.VILLAGER_HURT; }
    @Override protected SoundEvent getDeathSound() { return SoundEvents.VILLAGER_DEATH; }
}

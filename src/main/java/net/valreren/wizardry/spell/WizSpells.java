/*
 * Builds and registers every Wizardry spell. init creates the fourteen core spells, each with mana
 * cost, cooldown in ticks, color, optional minimum tier, school and orb behavior, plus a cast
 * lambda that hands amounts scaled by c.power() to SpellEffects, SchoolMagic or ArcaneRay. init
 * then calls moreSpells for thirty-one more; moreSpells also ties extra spells to mob classes by
 * class name and ends with balance, which rescales mana and cooldown of the spells Spells.of
 * returns for toniwizardry. tomes() lists the tome spells, and its first call registers three
 * greatstaffs and their recipes. All fields stay null until init has run.
 */
package net.valreren.wizardry.spell;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import net.valreren.tonicore.Config;
import net.valreren.tonimagic.api.MobSpells;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.api.Spells;
import net.valreren.tonimagic.cast.OrbBehaviors;
import net.valreren.tonimagic.cast.SchoolMagic;
import net.valreren.tonimagic.cast.SpellEffects;
import net.valreren.tonimagic.item.Wands;
import net.valreren.wizardry.WizConfig;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.entity.Archwarlock;

/**
 * Wizardry's spell table: mana costs, cooldowns, colors and effects.
 */
public final class WizSpells {

    public static Spell MISSILE;
    public static Spell FIREBALL;
    public static Spell FROST_NOVA;
    public static Spell LIGHTNING;
    public static Spell BLINK;
    public static Spell HEAL;
    public static Spell SHIELD;
    public static Spell DRAIN;
    public static Spell METEOR;
    public static Spell RAISE_DEAD;
    public static Spell ARCANE_BARRAGE;
    public static Spell THUNDERSTORM;
    public static Spell BLIZZARD;
    public static Spell ARCANE_RAY;

    public static Spell FIRE_BARRAGE, FROST_STEP, METEOR_SWARM, SANCTUARY, BLOOD_NOVA, STORM_STEP, FROST_ARMOR;
    public static Spell VOID_BOLT, VOID_RIFT, VOID_COLLAPSE, ARCANE_FLAME, ARCANE_WAVE, ARCANE_PILLARS,
            HEX, CHAOS_BOLT, STARFALL, CHAIN_STORM, SOUL_SIPHON, ARCANE_VOLLEY, VOID_VOLLEY, CHAOS_BARRAGE,
            MENDING_STEP, ARCANE_WARD, VOID_STEP, THUNDER_WARD, CHAOS_WARD, FROST_STORM, VOID_WARD, ARCANE_STEP, CHAOS_STORM,
            FROST_SIPHON;

    /**
     * Predicate passed to FIREBALL's fire orb and METEOR's explosive orb: true only when
     * WizConfig.FIRE is on and OrbBehaviors.GRIEFING allows it for that level and owner.
     */
    private static final BiPredicate<ServerLevel, Entity> FIRE = (level, owner)
        -> WizConfig.FIRE.get() && OrbBehaviors.GRIEFING.test(level, owner);
    /**
     * True only when the orb's owner is a Player and WizConfig.METEOR_BREAKS_BLOCKS is on, so a
     * meteor cast by a mob always gets false here. METEOR passes it in the slot where METEOR_SWARM
     * passes NEVER.
     */
    private static final BiPredicate<ServerLevel, Entity> BREAKS = (level, owner)
        -> owner instanceof Player && WizConfig.METEOR_BREAKS_BLOCKS.get();
    private static final BiPredicate<ServerLevel, Entity> NEVER = (a, b) -> false;
    /**
     * MobSpells entries below are keyed by fully qualified class name, e.g.
     * net.valreren.wizardry.entity.Wizard, so these strings must follow any rename or move of
     * those entity classes.
     */
    private static final String MOBS = "net.valreren.wizardry.entity.";
    /**
     * Set on the first tomes(List) call, so the greatstaffs and their recipes are registered once
     * however often the tome list is built.
     */
    private static boolean staffs;
    /**
     * Makes balance run once; a second run would multiply the already scaled values again.
     */
    private static boolean balanced;

    private WizSpells() {}

    public static void init() {
        // An Archwarlock caster passes 3 instead of 1 as the last projectile argument, and METEOR
        // uses the same switch. id() puts every core spell under the toniwizardry namespace.
        MISSILE = Spell.builder(id("magic_missile")).mana(8).cooldown(10).color(0xA070FF)
            .orb(OrbBehaviors.bolt(5)).cast(c -> SpellEffects.projectile(c, 1, 0, c.caster() instanceof Archwarlock ? 3 : 1)).register();
        FIREBALL = Spell.builder(id("fireball")).mana(15).cooldown(16).color(0xFF7A1A)
            .orb(OrbBehaviors.fire(6, FIRE)).cast(c -> SpellEffects.projectile(c, 1.3, 0, 1)).register();
        // Power-scaled amounts: at power 2 the first frost nova argument is 6, BLINK's is 18 and
        // HEAL's is 10.
        FROST_NOVA = Spell.builder(id("frost_nova")).mana(20).cooldown(24).color(0x9FE8FF)
            .cast(c -> SpellEffects.frostNova(c, 4 + c.power(), 4, 100)).register();
        LIGHTNING = Spell.builder(id("lightning")).mana(30).cooldown(30).color(0xFFF07A)
            .cast(c -> SpellEffects.lightning(c, 48, 6, c.power() >= 3 ? 2 : 0)).register();
        BLINK = Spell.builder(id("blink")).mana(15).cooldown(16).color(0xD080FF)
            .cast(c -> SpellEffects.blink(c, 10 + 4 * c.power())).register();
        HEAL = Spell.builder(id("heal")).mana(25).cooldown(30).color(0x70FF90)
            .cast(c -> SpellEffects.heal(c, 4 + 3 * c.power(), 6)).register();
        SHIELD = Spell.builder(id("arcane_shield")).mana(25).cooldown(40).color(0x80C0FF)
            .cast(c -> SpellEffects.shield(c, c.power(), 600)).register();
        DRAIN = Spell.builder(id("life_drain")).mana(20).cooldown(20).color(0xC01030)
            .cast(c -> SpellEffects.drain(c, 16 + 4 * c.power(), 4, 0.75f)).register();
        // minTier(3): HotCast refuses it with the needs_tier message when the held wand's tier is
        // below 3.
        METEOR = Spell.builder(id("meteor")).mana(60).cooldown(60).color(0xFF4A10).minTier(3)
            .orb(OrbBehaviors.explosive(2.5f, 0.5f, BREAKS, FIRE))
            .cast(c -> SpellEffects.meteor(c, 64, c.caster() instanceof Archwarlock ? 3 : 1)).register();
        // No mana or cooldown is set here, and it is left out of tomes().
        RAISE_DEAD = Spell.builder(id("raise_dead")).color(0x60E0A0).mobOnly()  // mob-only
            .cast(c -> SpellEffects.raiseDead(c, 2, 4, new EntityType[]{EntityTypes.ZOMBIE, EntityTypes.SKELETON})).register();
        ARCANE_BARRAGE = Spell.builder(id("arcane_barrage")).mana(30).cooldown(24).color(0xC080FF).minTier(2)
            .orb(OrbBehaviors.bolt(4)).cast(c -> SpellEffects.projectile(c, 1.1, 0.12, 3 + c.power())).register();
        THUNDERSTORM = Spell.builder(id("thunderstorm")).mana(45).cooldown(40).color(0xFFFFA0).minTier(2)
            .cast(c -> SpellEffects.lightning(c, 48, 5, 3 + c.power())).register();
        BLIZZARD = Spell.builder(id("blizzard")).mana(40).cooldown(40).color(0xCFF4FF).minTier(3)
            .cast(c -> SpellEffects.frostNova(c, 7 + 2 * c.power(), 5, 200)).register();
        // Delegates to ArcaneRay.fire, whose false on a failed entity creation marks the cast as
        // failed.
        ARCANE_RAY = Spell.builder(id("arcane_ray")).mana(50).cooldown(60).color(0x8FF4FF).minTier(3)
            .cast(ArcaneRay::fire).register();
        // Called last because moreSpells ends in balance, which has to see every spell already
        // registered, the fourteen above included.
        moreSpells();
    }

    /** The tome spells of this table, passed on to {@link #tomes(List)}. */
    public static List<Spell> tomes() {
        // Arrays.asList gives a fixed-size list, which tomes(List) copies before appending.
        // RAISE_DEAD is left out, so the result holds 13 + 31 = 44 spells.
        return tomes(Arrays.asList(MISSILE, FIREBALL, FROST_NOVA, LIGHTNING,
            BLINK, HEAL, SHIELD, DRAIN, METEOR, ARCANE_BARRAGE, THUNDERSTORM, BLIZZARD, ARCANE_RAY));
    }

    private static void moreSpells() {
        // Spells from here on write out their full ids instead of using id(); the namespace is the
        // same.
        FIRE_BARRAGE = Spell.builder("toniwizardry:fire_barrage").mana(35).cooldown(30).color(0xFF5A10).minTier(2)
                .orb(OrbBehaviors.fire(4, OrbBehaviors.GRIEFING))
                .cast(c -> SpellEffects.projectile(c, 1.2, 0.15, 3 + c.power()))
                .register();
        // && short-circuits: the nova only fires if blink returned true, and the spell counts as
        // cast only if both succeed. Spells joined with | (SANCTUARY, STORM_STEP and others) run
        // both effects every time and succeed if either does.
        FROST_STEP = Spell.builder("toniwizardry:frost_step").mana(30).cooldown(30).color(0x7FDBFF).minTier(2)
                .cast(c -> SpellEffects.blink(c, 12 + 4 * c.power())
                        && SpellEffects.frostNova(c, 4 + c.power(), 3, 160))
                .register();
        METEOR_SWARM = Spell.builder("toniwizardry:meteor_swarm").mana(80).cooldown(90).color(0xFF2A10).minTier(3)
                .orb(OrbBehaviors.explosive(2, 0.4f, NEVER, OrbBehaviors.GRIEFING))
                .cast(c -> SpellEffects.meteor(c, 64, 3 + 2 * c.power()))
                .register();
        SANCTUARY = Spell.builder("toniwizardry:sanctuary").mana(45).cooldown(60).color(0xFFE680).minTier(2)
                .cast(c -> SpellEffects.heal(c, 6 + 3 * c.power(), 12) | SpellEffects.shield(c, 1 + c.power(), 300))
                .register();
        // The heal only runs when the nova reports success.
        BLOOD_NOVA = Spell.builder("toniwizardry:blood_nova").mana(40).cooldown(40).color(0xB0102A).minTier(2)
                .cast(c -> SpellEffects.frostNova(c, 5 + c.power(), 4, 40)
                        && SpellEffects.heal(c, 3 + 2 * c.power(), 0))
                .register();
        STORM_STEP = Spell.builder("toniwizardry:storm_step").mana(40).cooldown(40).color(0x9EC8FF).minTier(2)
                .cast(c -> SpellEffects.blink(c, 10 + 4 * c.power())
                        | SpellEffects.lightning(c, 32, 5, c.power() >= 3 ? 1 : 0))
                .register();
        // power / 2 is integer division: power 3 gives a first shield argument of 1 + 1 = 2, and
        // power 1 gives 1.
        FROST_ARMOR = Spell.builder("toniwizardry:frost_armor").mana(35).cooldown(60).color(0xA8E8FF).minTier(1)
                .cast(c -> SpellEffects.shield(c, 1 + c.power() / 2, 400)
                        | SpellEffects.frostNova(c, 3 + c.power(), 2, 120))
                .register();

        // Void school
        VOID_BOLT = Spell.builder("toniwizardry:void_bolt").mana(12).cooldown(14).color(0x8A3CFF).school("void")
                .orb(SchoolMagic.voidBolt(5))
                .cast(c -> SpellEffects.projectile(c, 1.15, 0, 1)).register();
        VOID_RIFT = Spell.builder("toniwizardry:void_rift").mana(40).cooldown(60).color(0x30E8FF).minTier(2).school("void")
                .orb(SchoolMagic.rift(4))
                .cast(c -> SchoolMagic.voidRift(c, 32)).register();
        VOID_COLLAPSE = Spell.builder("toniwizardry:void_collapse").mana(70).cooldown(90).color(0x6A2CE0).minTier(3).school("void")
                .cast(c -> SchoolMagic.voidCollapse(c, 6 + 2 * c.power(), 7)).register();

        // Arcane school
        ARCANE_FLAME = Spell.builder("toniwizardry:arcane_flame").mana(14).cooldown(16).color(0x6FD8FF).school("arcane")
                .orb(SchoolMagic.arcaneFlame(6))
                .cast(c -> SpellEffects.projectile(c, 1.3, 0, 1)).register();
        ARCANE_WAVE = Spell.builder("toniwizardry:arcane_wave").mana(35).cooldown(36).color(0x8FE4FF).minTier(2).school("arcane")
                .cast(c -> SchoolMagic.flameWave(c, 6 + c.power(), 5)).register();
        // Mixed int and double: power 3 gives 3 + 1.5 = 4.5 as the second argument.
        ARCANE_PILLARS = Spell.builder("toniwizardry:arcane_pillars").mana(65).cooldown(80).color(0x4FC8FF).minTier(3).school("arcane")
                .cast(c -> SchoolMagic.flamePillars(c, 40, 3 + c.power() * 0.5, 8)).register();

        // Sorcery school
        HEX = Spell.builder("toniwizardry:hex").mana(18).cooldown(40).color(0xFF3CCF).school("sorcery")
                .cast(c -> SchoolMagic.hex(c, 24, 160 + 40 * c.power())).register();
        CHAOS_BOLT = Spell.builder("toniwizardry:chaos_bolt").mana(30).cooldown(30).color(0xFF50D8).minTier(2).school("sorcery")
                .orb(SchoolMagic.chaosBolt(5, 2))
                .cast(c -> SpellEffects.projectile(c, 1.2, 0, 1)).register();
        STARFALL = Spell.builder("toniwizardry:starfall").mana(75).cooldown(90).color(0xFF7AE6).minTier(3).school("sorcery")
                .orb(SchoolMagic.star(6))
                .cast(c -> SpellEffects.meteor(c, 64, 4 + 2 * c.power())).register();

        CHAIN_STORM = Spell.builder("toniwizardry:chain_storm").mana(60).cooldown(70).color(0xC8E0FF).minTier(3)
                .cast(c -> SpellEffects.lightning(c, 32, 6, 2 + c.power())).register();
        // The shield only follows a successful drain.
        SOUL_SIPHON = Spell.builder("toniwizardry:soul_siphon").mana(35).cooldown(40).color(0x5AE0A0).minTier(2)
                .cast(c -> SpellEffects.drain(c, 20, 5 + c.power(), 0.6f) && SpellEffects.shield(c, 0, 200)).register();

        ARCANE_VOLLEY = Spell.builder("toniwizardry:arcane_volley").mana(40).cooldown(40).color(0x9FE8FF).minTier(2).school("arcane")
                .orb(SchoolMagic.arcaneFlame(4))
                .cast(c -> SpellEffects.projectile(c, 1.3, 0.12, 3 + c.power())).register();
        VOID_VOLLEY = Spell.builder("toniwizardry:void_volley").mana(40).cooldown(40).color(0x7A30F0).minTier(2).school("void")
                .orb(SchoolMagic.voidBolt(4))
                .cast(c -> SpellEffects.projectile(c, 1.15, 0.12, 3 + c.power())).register();
        CHAOS_BARRAGE = Spell.builder("toniwizardry:chaos_barrage").mana(55).cooldown(55).color(0xFF40C0).minTier(3).school("sorcery")
                .orb(SchoolMagic.chaosBolt(4, 1))
                .cast(c -> SpellEffects.projectile(c, 1.2, 0.15, 3 + c.power())).register();
        MENDING_STEP = Spell.builder("toniwizardry:mending_step").mana(35).cooldown(40).color(0x70F090).minTier(2)
                .cast(c -> SpellEffects.blink(c, 10 + 4 * c.power())
                        | SpellEffects.heal(c, 4 + 2 * c.power(), 0)).register();

        ARCANE_WARD = Spell.builder("toniwizardry:arcane_ward").mana(40).cooldown(50).color(0x7FD0FF).minTier(2).school("arcane")
                .cast(c -> SpellEffects.shield(c, 1 + c.power() / 2, 300)
                        | SchoolMagic.flameWave(c, 5 + c.power(), 4)).register();
        // The collapse only runs after a successful blink; ARCANE_STEP below works the same way.
        VOID_STEP = Spell.builder("toniwizardry:void_step").mana(45).cooldown(50).color(0x9A40FF).minTier(2).school("void")
                .cast(c -> SpellEffects.blink(c, 10 + 4 * c.power())
                        && SchoolMagic.voidCollapse(c, 4 + c.power(), 4)).register();
        THUNDER_WARD = Spell.builder("toniwizardry:thunder_ward").mana(40).cooldown(50).color(0xFFF07A).minTier(2)
                .cast(c -> SpellEffects.shield(c, 1 + c.power() / 2, 300)
                        | SpellEffects.lightning(c, 24, 3, 0)).register();

        CHAOS_WARD = Spell.builder("toniwizardry:chaos_ward").mana(40).cooldown(50).color(0xFF48D0).minTier(2).school("sorcery")
                .cast(c -> SpellEffects.shield(c, 1 + c.power() / 2, 300)
                        | SchoolMagic.hex(c, 24, 120 + 40 * c.power())).register();
        FROST_STORM = Spell.builder("toniwizardry:frost_storm").mana(60).cooldown(70).color(0xB8E8FF).minTier(3)
                .cast(c -> SpellEffects.frostNova(c, 5 + c.power(), 3, 120)
                        | SpellEffects.lightning(c, 16, 4, 0)).register();
        VOID_WARD = Spell.builder("toniwizardry:void_ward").mana(45).cooldown(55).color(0x7E36F0).minTier(2).school("void")
                .cast(c -> SpellEffects.shield(c, 1 + c.power() / 2, 300)
                        | SchoolMagic.voidCollapse(c, 4 + c.power(), 3)).register();
        ARCANE_STEP = Spell.builder("toniwizardry:arcane_step").mana(45).cooldown(50).color(0x80DCFF).minTier(2).school("arcane")
                .cast(c -> SpellEffects.blink(c, 10 + 4 * c.power())
                        && SchoolMagic.flameWave(c, 4 + c.power(), 4)).register();
        CHAOS_STORM = Spell.builder("toniwizardry:chaos_storm").mana(60).cooldown(70).color(0xFF5ACF).minTier(3).school("sorcery")
                .cast(c -> SchoolMagic.hex(c, 24, 120 + 40 * c.power())
                        | SpellEffects.lightning(c, 24, 4, 1)).register();
        FROST_SIPHON = Spell.builder("toniwizardry:frost_siphon").mana(40).cooldown(45).color(0x7FF0E0).minTier(2)
                .cast(c -> SpellEffects.drain(c, 20, 4 + c.power(), 0.5f)
                        | SpellEffects.frostNova(c, 4 + c.power(), 2, 100)).register();

        // Entries attach spells to mob classes by name: Wizard gets 3 (ARCANE_FLAME, HEX,
        // ARCANE_VOLLEY), DarkWizard 6, Archwarlock 7 and AncientMage 2.
        MobSpells.add(MOBS + "Wizard", ARCANE_FLAME, 6);
        MobSpells.add(MOBS + "Wizard", HEX, 12);
        MobSpells.add(MOBS + "DarkWizard", VOID_BOLT, 5);
        MobSpells.add(MOBS + "DarkWizard", HEX, 8);
        MobSpells.add(MOBS + "DarkWizard", VOID_RIFT, 14);
        MobSpells.add(MOBS + "Archwarlock", VOID_COLLAPSE, 7);
        MobSpells.add(MOBS + "Archwarlock", CHAOS_BOLT, 5);
        MobSpells.add(MOBS + "Archwarlock", STARFALL, 10);
        MobSpells.add(MOBS + "AncientMage", ARCANE_WAVE, 5);
        MobSpells.add(MOBS + "AncientMage", ARCANE_PILLARS, 8);
        MobSpells.add(MOBS + "Wizard", ARCANE_VOLLEY, 10);
        MobSpells.add(MOBS + "DarkWizard", SOUL_SIPHON, 10);
        MobSpells.add(MOBS + "Archwarlock", CHAIN_STORM, 9);
        MobSpells.add(MOBS + "DarkWizard", VOID_VOLLEY, 10);
        MobSpells.add(MOBS + "Archwarlock", CHAOS_BARRAGE, 9);
        MobSpells.add(MOBS + "Archwarlock", FROST_STORM, 10);
        MobSpells.add(MOBS + "DarkWizard", FROST_SIPHON, 10);
        MobSpells.add(MOBS + "Archwarlock", CHAOS_STORM, 10);
        balance();
    }

    /**
     * Scales the mana costs and cooldowns of all Wizardry spells by the configured multipliers;
     * teleport spells get a configurable minimum recharge.
     */
    private static void balance() {
        if (balanced) return;
        balanced = true;
        Config cfg = Config.of("toniwizardry-balance");
        Config.Value<Double> mana = cfg.number("spell_mana_cost_multiplier", 1.5, 0.1, 10,
                "Mana cost of the Wizardry spells cast by players (1.5 since 1.6.0; 1.0 = the old costs)");
        Config.Value<Double> cd = cfg.number("spell_cooldown_multiplier", 1.5, 0, 10,
                "Recharge time of the Wizardry spells cast by players (1.5 since 1.6.0; 1.0 = the old times)");
        Config.Value<Integer> tpFloor = cfg.integer("teleport_spell_cooldown_seconds", 4, 0, 60,
                "Minimum recharge of Blink, Frost Step and Storm Step, in seconds (0 = only the multiplier)");
        // Reads the stored values into the three settings declared above; the get() calls in the
        // loop depend on this having run.
        cfg.load();
        try {
            // The mana and cooldown fields are written through reflection. A missing field throws
            // before the loop and leaves every spell unchanged, while a failure inside the loop
            // leaves earlier spells scaled and later ones not.
            Field mF = Spell.class.getDeclaredField("mana");
            Field cF = Spell.class.getDeclaredField("cooldown");
            mF.setAccessible(true);
            cF.setAccessible(true);
            for (Spell s : Spells.of("toniwizardry")) {
                // Rounded to the nearest int and never below 1: MISSILE 8 × 1.5 = 12, and FIREBALL
                // 15 × 1.5 = 22.5 rounds to 23.
                mF.setInt(s, Math.max(1, (int) Math.round(s.mana() * mana.get())));
                // Cooldowns are ticks: BLINK 16 × 1.5 = 24 is raised to the default floor of 4 ×
                // 20 = 80. With a floor of 0, only the multiplier applies.
                int ticks = (int) Math.round(s.cooldown() * cd.get());
                // Matches blink plus every id ending in _step: frost_step, storm_step,
                // mending_step, void_step and arcane_step, so all six get the floor.
                if (s.id().endsWith(":blink") || s.id().endsWith("_step"))
                    ticks = Math.max(ticks, tpFloor.get() * 20);
                cF.setInt(s, ticks);
            }
        } catch (Exception e) {
            // Only logs to standard error; spells keep whatever values they had when the exception
            // hit.
            System.err.println("[TONI's Wizardry] spell balance not applied: " + e);
        }
    }

    /**
     * Copies old into a new ArrayList so the caller's list, possibly fixed-size, is untouched,
     * then appends the 31 spells from moreSpells. The first call registers the greatstaffs, which
     * read VOID_BOLT, ARCANE_FLAME and HEX, so init must have run or a NullPointerException
     * follows.
     */
    public static List<Spell> tomes(List<Spell> old) {
        if (!staffs) {
            staffs = true;
            greatstaffs();
        }
        List<Spell> all = new ArrayList<>(old);
        // Appends every Wizardry spell to the tome list
        all.add(FIRE_BARRAGE);
        all.add(FROST_STEP);
        all.add(METEOR_SWARM);
        all.add(SANCTUARY);
        all.add(BLOOD_NOVA);
        all.add(STORM_STEP);
        all.add(FROST_ARMOR);
        all.add(VOID_BOLT);
        all.add(VOID_RIFT);
        all.add(VOID_COLLAPSE);
        all.add(ARCANE_FLAME);
        all.add(ARCANE_WAVE);
        all.add(ARCANE_PILLARS);
        all.add(HEX);
        all.add(CHAOS_BOLT);
        all.add(STARFALL);
        all.add(CHAIN_STORM);
        all.add(SOUL_SIPHON);
        all.add(ARCANE_VOLLEY);
        all.add(VOID_VOLLEY);
        all.add(CHAOS_BARRAGE);
        all.add(MENDING_STEP);
        all.add(ARCANE_WARD);
        all.add(VOID_STEP);
        all.add(THUNDER_WARD);
        all.add(CHAOS_WARD);
        all.add(FROST_STORM);
        all.add(VOID_WARD);
        all.add(ARCANE_STEP);
        all.add(CHAOS_STORM);
        all.add(FROST_SIPHON);
        return all;
    }

    private static void greatstaffs() {
        // Each school gets a greatstaff named after it and tied to one of its spell ids and its
        // school name; the three numbers are the same for all three.
        Wands.greatstaff(Wizardry.REG, "void_greatstaff", 3, 500, 14, VOID_BOLT.id(), "void");
        Wands.greatstaff(Wizardry.REG, "arcane_greatstaff", 3, 500, 14, ARCANE_FLAME.id(), "arcane");
        Wands.greatstaff(Wizardry.REG, "sorcery_greatstaff", 3, 500, 14, HEX.id(), "sorcery");
        recipe("void_greatstaff", "minecraft:ender_eye", "minecraft:obsidian");
        recipe("arcane_greatstaff", "minecraft:lapis_block", "minecraft:blaze_rod");
        recipe("sorcery_greatstaff", "minecraft:ghast_tear", "minecraft:glowstone");
    }

    private static void recipe(String path, String nugget, String base) {
        // A shaped 3 × 3 pattern: the nugget item sits in both top corners, an archwarlock heart
        // at top centre, the archmage staff in the middle and the base item at bottom centre. For
        // example, the void greatstaff takes two ender eyes and obsidian.
        Wands.legacyRecipe("toniwizardry:" + path, new String[]{"NHN", " S ", " B "},
                new Object[]{'N', nugget, 'H', "toniwizardry:archwarlock_heart", 'S', "toniwizardry:archmage_staff", 'B', base});
    }

    /**
     * Prefixes the namespace, e.g. magic_missile becomes toniwizardry:magic_missile.
     */
    private static String id(String path) { return "toniwizardry:" + path; }
}

package net.valreren.wizardry.spell;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.cast.OrbBehaviors;
import net.valreren.tonimagic.cast.SpellEffects;
import net.valreren.wizardry.WizConfig;
import net.valreren.wizardry.entity.Archwarlock;

/**
 * Wizardry's spell table: mana costs, cooldowns, colors and effects.
 */
public final class WizSpells {

    /**
     * These stay null until init() runs; Wizard's spell tables read them.
     */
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

    /**
     * Fire needs both the config toggle and the griefing check to pass.
     */
    private static final BiPredicate<ServerLevel, Entity> FIRE = (level, owner)
        -> WizConfig.FIRE.get() && OrbBehaviors.GRIEFING.test(level, owner);
    /**
     * Only player-cast meteors can pass this. Mob casters always fail it.
     */
    private static final BiPredicate<ServerLevel, Entity> BREAKS = (level, owner)
        -> owner instanceof Player && WizConfig.METEOR_BREAKS_BLOCKS.get();

    private WizSpells() {}

    public static void init() {
        // Archwarlocks fire 3 missiles, everyone else 1.
        MISSILE = Spell.builder(id("magic_missile")).mana(8).cooldown(10).color(0xA070FF)
            .orb(OrbBehaviors.bolt(5)).cast(c -> SpellEffects.projectile(c, 1, 0, c.caster() instanceof Archwarlock ? 3 : 1)).register();
        FIREBALL = Spell.builder(id("fireball")).mana(15).cooldown(16).color(0xFF7A1A)
            .orb(OrbBehaviors.fire(6, FIRE)).cast(c -> SpellEffects.projectile(c, 1.3, 0, 1)).register();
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
        METEOR = Spell.builder(id("meteor")).mana(60).cooldown(60).color(0xFF4A10).minTier(3)
            .orb(OrbBehaviors.explosive(2.5f, 0.5f, BREAKS, FIRE))
            .cast(c -> SpellEffects.meteor(c, 64, c.caster() instanceof Archwarlock ? 3 : 1)).register();
        // No mana or cooldown is set, and the spell is left out of tomes(), so it only appears
        // through mob casting.
        RAISE_DEAD = Spell.builder(id("raise_dead")).color(0x60E0A0).mobOnly()  // mob-only
            .cast(c -> SpellEffects.raiseDead(c, 2, 4, new EntityType[]{EntityTypes.ZOMBIE, EntityTypes.SKELETON})).register();
        ARCANE_BARRAGE = Spell.builder(id("arcane_barrage")).mana(30).cooldown(24).color(0xC080FF).minTier(2)
            .orb(OrbBehaviors.bolt(4)).cast(c -> SpellEffects.projectile(c, 1.1, 0.12, 3 + c.power())).register();
        THUNDERSTORM = Spell.builder(id("thunderstorm")).mana(45).cooldown(40).color(0xFFFFA0).minTier(2)
            .cast(c -> SpellEffects.lightning(c, 48, 5, 3 + c.power())).register();
        BLIZZARD = Spell.builder(id("blizzard")).mana(40).cooldown(40).color(0xCFF4FF).minTier(3)
            .cast(c -> SpellEffects.frostNova(c, 7 + 2 * c.power(), 5, 200)).register();
        ARCANE_RAY = Spell.builder(id("arcane_ray")).mana(50).cooldown(60).color(0x8FF4FF).minTier(3)
            .cast(ArcaneRay::fire).register();
        // This runs after every field here is assigned.
        WizSpells3.init();
    }

    /** The tome spells of this table, passed on to {@code WizSpells3.tomes}. */
    public static List<Spell> tomes() {
        // RAISE_DEAD is the one spell of this table not passed on.
        return WizSpells3.tomes(Arrays.asList(MISSILE, FIREBALL, FROST_NOVA, LIGHTNING,
            BLINK, HEAL, SHIELD, DRAIN, METEOR, ARCANE_BARRAGE, THUNDERSTORM, BLIZZARD, ARCANE_RAY));
    }

    private static String id(String path) { return "toniwizardry:" + path; }
}

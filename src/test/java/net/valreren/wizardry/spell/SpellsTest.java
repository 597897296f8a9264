/*
 * Casts the toniwizardry spells through Casting.cast on a Fabric host started once, then ticks the
 * level and asserts on health, effects, entity counts and blocks. The level and player are static
 * and shared by every test. Each test calls at to discard all entities but the player and reset
 * the player's health and absorption. Placed blocks are never cleared, so each test works in its
 * own x column (-100.5, -200.5, …) to keep stone and fire from carrying over. The last test reads
 * the balance file the host writes at start.
 */
package net.valreren.wizardry.spell;

import static net.minecraft.world.effect.MobEffects.*;
import static net.valreren.wizardry.spell.WizSpells.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gamerules.GameRules;
import net.valreren.tonicore.Config;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.api.Spells;
import net.valreren.tonimagic.cast.Casting;
import net.valreren.tonimagic.entity.SpellOrb;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.entity.RayEntity;

/** Spells of WizSpells cast through Casting.cast on real mobs, by effect family. */
class SpellsTest {
    /**
     * Set once in start and reused by every test.
     */
    static ServerLevel level;
    static ServerPlayer p;

    @BeforeAll static void start() {
        Main.Host host = Main.start("fabric");
        level = host.level();
        p = host.player();
        p.setCreative(true); // so that wizards ticking here leave the player alone
    }

    /** Clears the world but the player, who stands at (x, 64, 0.5) looking along +z with health h; a zombie d blocks ahead. */
    static Zombie at(double x, float h, double d) {
        // Discarding everything but the player makes entity counts from all start from the player
        // plus what the test spawns.
        for (Entity e : level.getAllEntities()) if (e != p) e.discard();
        p.snapTo(x, 64, 0.5, 0, 0);
        p.setHealth(h);
        // Absorption left over from a shield would otherwise count as a healing sign in the first
        // test.
        p.setAbsorptionAmount(0);
        // The zombie stands at z = d + 0.5, so d = 3 puts it at 3.5, three blocks ahead of the
        // player's 0.5.
        return mob(EntityTypes.ZOMBIE, x, d + 0.5);
    }

    /**
     * Creates the mob with the COMMAND reason and places it facing +z, without finalizeSpawn. The
     * blink test calls finalizeSpawn itself for the archwarlock.
     */
    static <T extends Mob> T mob(EntityType<T> t, double x, double z) {
        T m = t.create(level, EntitySpawnReason.COMMAND);
        m.snapTo(x, 64, z, 0, 0);
        level.addFreshEntity(m);
        return m;
    }

    /**
     * Power 1. Tests that need another power call Casting.cast directly with 2 or 3.
     */
    static boolean cast(Spell s, LivingEntity by, LivingEntity at) { return Casting.cast(s, by, 1, at); }
    static void tick(int n) { for (int i = 0; i < n; i++) level.tick(); }
    /**
     * Removed entities are skipped, so orbs and rays that ended the same tick are not counted.
     */
    static <T> List<T> all(Class<T> c) { return level.getAllEntities().stream().filter(e -> !e.isRemoved() && c.isInstance(e)).map(c::cast).toList(); }

    /**
     * Counts matching blocks in a box 7 wide centred on x, over y 62 to 66 and z -2 to 8. The box
     * covers the ground around the player and the first blocks ahead.
     */
    static int count(Block b, int x) {
        int n = 0;
        for (int dx = -3; dx <= 3; dx++) for (int y = 62; y < 67; y++) for (int z = -2; z < 9; z++)
            if (level.getBlockState(new BlockPos(x + dx, y, z)).is(b)) n++;
        return n;
    }

    @Test void everySpellCastByAHurtPlayerAtAMobAheadDoesItsWork() {
        List<Spell> spells = Spells.of("toniwizardry");
        // The namespace registers 45 spells. Adding or removing one changes this count.
        assertEquals(45, spells.size());
        int i = 0;
        for (Spell s : spells) {
            // The x columns step 20.5 apart (20.5, 41, 61.5, …), so effects do not overlap. The
            // player starts at 10 health, so a heal shows.
            Zombie z = at(20.5 * ++i, 10, 3);
            LivingEntity by = p;
            if (s.mobOnly()) {
                // A mob-only spell is cast by a dark wizard standing where the zombie was, with
                // the player as its target.
                z.discard();
                by = mob(Wizardry.DARK_WIZARD.get(), p.getX(), 3.5);
            }
            int n = all(Entity.class).size();
            // Power 3. A null target lets the player's spells aim along the look direction.
            assertTrue(Casting.cast(s, by, 3, by == p ? null : p), s.id());
            // Any sign of work passes: the zombie hurt or weakened, the player healed or shielded,
            // the player moved off z 0.5 by a teleport, or new entities such as orbs, summons or
            // rays.
            assertTrue(z.getHealth() < 20 || z.hasEffect(WEAKNESS) || p.getHealth() > 10 || p.getAbsorptionAmount() > 0
                    || p.getZ() != 0.5 || all(Entity.class).size() > n, s.id());
        }
    }

    @Test void orbsFlyToTheFirstBodyTheOwnerMayHarmOrBlockAndObeyGriefing() {
        Zombie z = at(-999.5, 20, 5);
        // The missile makes an orb instead of hitting at once.
        assertTrue(cast(MISSILE, p, null));
        assertEquals(1, all(SpellOrb.class).size());
        // The orb needs 5 or 6 ticks to reach the zombie at z 5.5. After 4 ticks the zombie is
        // untouched; by tick 6 it has lost 5 and the orb is gone.
        tick(4);
        assertEquals(20, z.getHealth());
        tick(2);
        assertEquals(15, z.getHealth());
        assertEquals(0, all(SpellOrb.class).size());
        // A dark wizard's orb passes through its own kind.
        Mob dw = mob(Wizardry.DARK_WIZARD.get(), p.getX(), 12), friend = mob(Wizardry.DARK_WIZARD.get(), p.getX(), 9);
        // The friend at z 9 stands between the caster at z 12 and the zombie. The 36 below shows
        // the orb passed through it, while the zombie drops another 5 to 10.
        cast(MISSILE, dw, z);
        tick(10);
        assertEquals(36, friend.getHealth());
        assertEquals(10, z.getHealth());
        // Arcane barrage puts four orbs in flight at once.
        cast(ARCANE_BARRAGE, p, null);
        assertEquals(4, all(SpellOrb.class).size());
        // Fireballs that hit the ground set fire: a player's always, a mob's only while mobGriefing is on.
        z.discard();
        // A pitch of 60 aims down, so the fireball lands on the ground just ahead, inside count's
        // box.
        p.setXRot(60);
        cast(FIREBALL, p, null);
        tick(3);
        assertEquals(1, count(Blocks.FIRE, -1000));
        // The dark wizard is moved into the player's column, also at pitch 60, so its fireball
        // lands in the same box.
        dw.snapTo(-1002.5, 64, 0.5, 0, 60);
        level.getGameRules().set(GameRules.MOB_GRIEFING, false, null);
        cast(FIREBALL, dw, null);
        tick(3);
        // The count stays 1: with mobGriefing off, the mob's fireball set no fire.
        assertEquals(1, count(Blocks.FIRE, -1000));
        // The rule is left on for the rest of the tests.
        level.getGameRules().set(GameRules.MOB_GRIEFING, true, null);
        cast(FIREBALL, dw, null);
        tick(3);
        assertEquals(2, count(Blocks.FIRE, -1000));
    }

    @Test void novasLightningAndDrainHitWhomTheyReach() {
        Zombie near = at(-100.5, 10, 3), far = mob(EntityTypes.ZOMBIE, -100.5, 8.5);
        // Frost nova reaches the near zombie at 3 blocks (5 damage and 100 ticks of slowness) but
        // not the far one at 8.
        assertTrue(cast(FROST_NOVA, p, null));
        assertEquals(15, near.getHealth());
        assertEquals(100, near.getEffect(SLOWNESS).getDuration());
        assertEquals(20, far.getHealth());
        // Power 3: the strike on the zombie ahead chains to the far one, then to one beside it.
        Zombie side = mob(EntityTypes.ZOMBIE, -96.5, 8.5);
        // A third zombie stands 4 blocks to the side of the far one. At power 3 each of the three
        // loses 9: 15 to 6, and 20 to 11 twice.
        assertTrue(Casting.cast(LIGHTNING, p, 3, null));
        assertEquals(List.of(6f, 11f, 11f), List.of(near.getHealth(), far.getHealth(), side.getHealth()));
        // One bolt entity for each strike.
        assertEquals(3, all(LightningBolt.class).size());
        assertTrue(cast(DRAIN, p, null));
        // Drain takes 4 from the near zombie (6 to 2) and gives the player 3 (10 to 13).
        assertEquals(2, near.getHealth());
        assertEquals(13, p.getHealth());
        // Facing -z, away from every zombie, the targeted spells find nobody and return false.
        p.setYRot(180);
        assertFalse(cast(LIGHTNING, p, null));
        assertFalse(cast(HEX, p, null));
        assertFalse(cast(METEOR, p, null));
        assertFalse(Casting.cast(DRAIN, p, 1, p), "not itself");
    }

    @Test void blinkHealAndShield() {
        at(-200.5, 10, 30);
        // Stone at head height at z 8 stands in the player's line of sight.
        level.setBlock(new BlockPos(-201, 65, 8), Blocks.STONE.defaultBlockState(), 3);
        assertTrue(cast(BLINK, p, null));
        // Blink from z 0.5 stops at 7.0, one block before the stone.
        assertEquals(7.0, p.getZ(), 1e-6, "a block short of the wall");
        Mob dw = mob(Wizardry.DARK_WIZARD.get(), p.getX(), 9);
        assertTrue(cast(BLINK, dw, p));
        assertTrue(dw.distanceTo(p) > 10, "away from its target");
        Mob boss = mob(Wizardry.ARCHWARLOCK.get(), p.getX(), 40);
        // The archwarlock is finalized where it spawned at z 40, then moved 20 blocks further out.
        // Blink brings it back within 3 blocks (9.01 squared, with slack) of that spot.
        boss.finalizeSpawn(level, level.getCurrentDifficultyAt(boss.blockPosition()), EntitySpawnReason.COMMAND, null);
        boss.snapTo(p.getX(), 64, 60, 0, 0);
        assertTrue(cast(BLINK, boss, p));
        assertTrue(boss.distanceToSqr(p.getX(), 64, 40.5) <= 9.01, "near its home");
        assertTrue(cast(HEAL, p, null));
        // Heal adds 7: 10 to 17.
        assertEquals(17, p.getHealth());
        // The second heal leaves nobody hurt, so the third returns false.
        cast(HEAL, p, null);
        assertFalse(cast(HEAL, p, null), "nobody hurt");
        // At power 2 the shield gives 12 absorption and 600 ticks of the Absorption effect.
        assertTrue(Casting.cast(SHIELD, p, 2, null));
        assertEquals(12, p.getAbsorptionAmount());
        assertEquals(600, p.getEffect(ABSORPTION).getDuration());
        // Sanctuary heals the caster's side around it, not those it may harm, and shields the caster.
        Mob w = mob(Wizardry.WIZARD.get(), p.getX(), 20), ally = mob(Wizardry.WIZARD.get(), p.getX(), 25), z = mob(EntityTypes.ZOMBIE, p.getX(), 24);
        // Wizard w casts. Its ally is 5 blocks beyond it and the zombie 4. All three start at 5,
        // and both wizards rise to 14 while the zombie stays at 5.
        for (Mob m : List.of(w, ally, z)) m.setHealth(5);
        assertTrue(cast(SANCTUARY, w, null));
        assertEquals(List.of(14f, 14f, 5f), List.of(w.getHealth(), ally.getHealth(), z.getHealth()));
        assertTrue(w.getAbsorptionAmount() > 0);
    }

    @Test void meteorsBreakBlocksOnlyForPlayersAndTheRaisedDeadServe() {
        Zombie z = at(-300.5, 20, 5);
        assertTrue(cast(METEOR, p, null));
        // The meteor falls for up to 12 ticks before the checks.
        tick(12);
        assertFalse(z.isAlive());
        // The player's meteor removed the ground block at y 63 where the zombie stood.
        assertTrue(level.getBlockState(new BlockPos(-301, 63, 5)).isAir());
        Mob dw = mob(Wizardry.DARK_WIZARD.get(), -320.5, 0.5);
        z = mob(EntityTypes.ZOMBIE, -320.5, 5.5);
        assertTrue(cast(METEOR, dw, z));
        tick(12);
        assertFalse(z.isAlive());
        // The dark wizard's meteor killed its target but left the grass at y 63.
        assertTrue(level.getBlockState(new BlockPos(-321, 63, 5)).is(Blocks.GRASS_BLOCK));
        // The next zombie stands 30 blocks ahead, away from the caster.
        Zombie next = at(-340.5, 20, 30);
        dw = mob(Wizardry.DARK_WIZARD.get(), -340.5, 4.5);
        assertTrue(cast(RAISE_DEAD, dw, p));
        // The raised mobs are found as those whose target is the player.
        List<Mob> raised = all(Mob.class).stream().filter(m -> m.getTarget() == p).toList();
        assertEquals(2, raised.size());
        for (Mob m : raised) assertTrue(m.distanceTo(dw) <= 4.01);
        dw.setTarget(next);
        // One tick is enough for the raised mobs to take up the caster's new target.
        tick(1);
        for (Mob m : raised) assertSame(next, m.getTarget());
    }

    @Test void schoolMagic() {
        // This zombie stands 4 blocks behind the player, at z -3.5.
        Zombie z = at(-400.5, 20, 3), behind = mob(EntityTypes.ZOMBIE, -400.5, -3.5);
        assertTrue(cast(HEX, p, null));
        assertEquals(200, z.getEffect(WEAKNESS).getDuration());
        assertEquals(200, z.getEffect(SLOWNESS).getDuration());
        assertTrue(cast(ARCANE_WAVE, p, null));
        // Arcane wave takes 7 from the zombie ahead (20 to 13) and nothing from the one behind.
        assertEquals(List.of(13f, 20f), List.of(z.getHealth(), behind.getHealth()));
        assertTrue(cast(VOID_COLLAPSE, p, null));
        // Void collapse takes 8 from each (13 to 5, 20 to 12) and pulls both to 1.5 blocks from
        // the player.
        assertEquals(List.of(5f, 12f), List.of(z.getHealth(), behind.getHealth()));
        assertEquals(1.5, z.distanceTo(p), 1e-6);
        assertEquals(1.5, behind.distanceTo(p), 1e-6);
        z = at(-420.5, 20, 3);
        assertTrue(cast(VOID_RIFT, p, null));
        assertEquals(16, z.getHealth());
        // Void rift takes 4 and pushes the zombie at least 3 blocks from its start, 3 blocks ahead
        // of the player.
        assertTrue(z.position().distanceTo(p.position().add(0, 0, 3)) >= 3);
        z = at(-440.5, 20, 3);
        // The 8 absorption soaks the first damage. Together the two spells take all of it plus 11
        // health, leaving 9.
        z.setAbsorptionAmount(8);
        cast(ARCANE_FLAME, p, null);
        tick(5);
        cast(CHAOS_BOLT, p, null);
        tick(5);
        assertEquals(9, z.getHealth());
        assertTrue(z.hasEffect(WEAKNESS) && z.hasEffect(SLOWNESS));
    }

    @Test void arcaneRayPulsesEveryFiveTicksStopsAtBlocksAndEnds() {
        Zombie z = at(-500.5, 20, 3);
        assertTrue(cast(ARCANE_RAY, p, null));
        RayEntity ray = all(RayEntity.class).get(0);
        assertEquals(ARCANE_RAY.color(), ray.color());
        // Unblocked, the ray is 31.5 blocks long, within 0.1.
        assertEquals(31.5, ray.length(), 0.1);
        // Pulses land every 5 ticks, the first on tick 5, each for 4 damage: 20, then 16, then 12.
        tick(4);
        assertEquals(20, z.getHealth());
        tick(1);
        assertEquals(16, z.getHealth());
        tick(5);
        assertEquals(12, z.getHealth());
        // Stone at head height at z 2, between the player and the zombie, stops the pulses and
        // cuts the ray below 1.5.
        level.setBlock(new BlockPos(-501, 65, 2), Blocks.STONE.defaultBlockState(), 3);
        tick(5);
        assertEquals(12, z.getHealth());
        assertTrue(ray.length() < 1.5);
        // With 15 ticks already run, the ray is still present after 40 ticks and removed on the
        // 41st.
        tick(25);
        assertFalse(ray.isRemoved());
        tick(1);
        assertTrue(ray.isRemoved());
        cast(ARCANE_RAY, p, null);
        // The owner's health at 0 for one tick removes the new ray. Health is restored for the
        // later tests.
        p.setHealth(0);
        tick(1);
        p.setHealth(20);
        assertTrue(all(RayEntity.class).isEmpty(), "its owner is gone");
    }

    @Test void balanceScalesManaAndCooldownsWithATeleportFloor() throws Exception {
        // These are the default balance values, since SpellBalanceTest deletes its edited file.
        // Cooldowns are in ticks.
        assertEquals(List.of(12, 15), List.of(MISSILE.mana(), MISSILE.cooldown()));
        assertEquals(List.of(45, 80), List.of(FROST_STEP.mana(), FROST_STEP.cooldown()));
        assertEquals(80, BLINK.cooldown());
        assertEquals(90, METEOR.cooldown());
        assertEquals(List.of(1, 0), List.of(RAISE_DEAD.mana(), RAISE_DEAD.cooldown()));
        // The host writes the balance file on start. A teleport floor of 4 seconds matches BLINK's
        // 80 ticks.
        assertTrue(Files.readString(Config.dir().resolve("toniwizardry-balance.toml")).contains("teleport_spell_cooldown_seconds = 4"));
    }
}

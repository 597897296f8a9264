/*
 * Exercises the mod's mobs in a started Fabric host's server level shared by all tests. spawn
 * creates a mob, centres it on a block at y 64, runs finalizeSpawn and adds it; tick advances the
 * whole level one tick at a time. Each test places its mobs at its own coordinates, such as pairs
 * at x 200, 400 and 600. They check targeting and casting in fights, the weighted spell choice,
 * healing, emerald trades with the player, and the archwarlock's enrage, save and blink.
 */
package net.valreren.wizardry.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.server.Main;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent.BossBarColor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.entity.SpellcasterMob;
import net.valreren.tonimagic.item.SpellTomeItem;
import net.valreren.wizardry.WizConfig;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.spell.WizSpells;

/** The mobs as the host runs them: spawned, ticked, right-clicked, saved and loaded. */
class MobsTest {
    static Main.Host host;
    static ServerLevel level;

    @BeforeAll static void start() {
        host = Main.start("fabric");
        level = host.level();
    }

    static <T extends Mob> T spawn(EntityType<T> type, double x, double z) {
        T m = type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        m.snapTo(x + 0.5, 64, z + 0.5, 0, 0);
        // finalizeSpawn runs before addFreshEntity, so the mob is set up before its first tick.
        m.finalizeSpawn(level, level.getCurrentDifficultyAt(m.blockPosition()), EntitySpawnReason.SPAWN_ITEM_USE, null);
        level.addFreshEntity(m);
        return m;
    }

    static void tick(int n) { for (int i = 0; i < n; i++) level.tick(); }

    @Test
    void eachKindHuntsItsFoeAndHurtsItWithSpells() {
        // Three pairs eight blocks apart, 200 blocks from the next pair: wizard and dark wizard,
        // ancient mage and dark wizard, archwarlock and wizard.
        Wizard w = spawn(Wizardry.WIZARD.get(), 200, 0);
        DarkWizard d = spawn(Wizardry.DARK_WIZARD.get(), 208, 0);
        AncientMage a = spawn(Wizardry.ANCIENT_MAGE.get(), 400, 0);
        DarkWizard d2 = spawn(Wizardry.DARK_WIZARD.get(), 408, 0);
        Archwarlock b = spawn(Wizardry.ARCHWARLOCK.get(), 600, 0);
        Wizard w2 = spawn(Wizardry.WIZARD.get(), 608, 0);
        List<SpellcasterMob> all = List.of(w, d, a, d2, b, w2);
        tick(1);
        // After one tick each mob targets its partner in the same pair.
        assertEquals(List.of(d, w, d2, a, w2, b), all.stream().map(Mob::getTarget).toList());
        assertTrue(w.getMainHandItem().is(Wizardry.ARCANE_STAFF.get()));
        Set<SpellcasterMob> cast = new HashSet<>(), hurt = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            tick(1);
            for (SpellcasterMob m : all) {
                if (m.casting() != null) cast.add(m);
                // A dead mob also counts as hurt, so a target killed within the 300 ticks is still
                // recorded.
                if (m.getHealth() < m.getMaxHealth() || !m.isAlive()) hurt.add(m);
            }
        }
        assertEquals(Set.copyOf(all), cast);
        // Only the four plain wizards and dark wizards must be hurt; the ancient mage and the
        // archwarlock may finish unhurt.
        assertTrue(hurt.containsAll(List.of(d, w, d2, w2)), "each kind hurt its target");
    }

    @Test
    void extrasOfTheExactClassReplaceTheChoiceByWeight() {
        Wizard w = spawn(Wizardry.WIZARD.get(), 0, -300);
        AncientMage a = spawn(Wizardry.ANCIENT_MAGE.get(), 0, -300);
        List<Spell> wx = List.of(WizSpells.ARCANE_FLAME, WizSpells.HEX, WizSpells.ARCANE_VOLLEY);
        Set<Spell> ws = new HashSet<>(), as = new HashSet<>();
        int extras = 0;
        for (int i = 0; i < 2000; i++) {
            Spell s = w.nextSpell(a, 10);
            if (wx.contains(s)) extras++;
            ws.add(s);
            as.add(a.nextSpell(w, 10));
        }
        assertTrue(ws.containsAll(wx) && ws.contains(WizSpells.MISSILE), ws.toString());
        assertTrue(as.contains(WizSpells.ARCANE_WAVE) && as.contains(WizSpells.ARCANE_RAY) && Collections.disjoint(as, wx), as.toString());
        // 560 ± 100 of the 2000 wizard picks must be its three extras, about 28 percent, while the
        // ancient mage's picks include wave and ray and none of those extras.
        assertEquals(560, extras, 100);
    }

    @Test
    void healsItselfAndHurtAlliesNearby() {
        Wizard healer = spawn(Wizardry.WIZARD.get(), -200, 0);
        Wizard ally = spawn(Wizardry.WIZARD.get(), -202, 0);
        tick(40);
        assertNull(healer.casting(), "nobody hurt, no heal");
        // the ally is busy with a spell of its own, so only the healer can mend it
        ally.setCasting(WizSpells.SHIELD);
        ally.setHealth(10);
        // Waits up to 40 ticks, stopping at the first tick the ally's health is no longer 10.
        for (int i = 0; i < 40 && ally.getHealth() == 10; i++) tick(1);
        assertTrue(ally.getHealth() > 10);
        // The healer is hurt only after the ally is mended, and it must heal itself within 80
        // ticks.
        healer.setHealth(10);
        tick(80);
        assertTrue(healer.getHealth() > 10);
    }

    static String last(ServerPlayer p) { return p.messages.get(p.messages.size() - 1).text().getString(); }

    static ItemStack hold(ServerPlayer p, int emeralds) {
        // Zero emeralds means an empty hand rather than an emerald stack of count zero.
        ItemStack s = emeralds == 0 ? ItemStack.EMPTY : new ItemStack(Items.EMERALD, emeralds);
        p.setItemInHand(InteractionHand.MAIN_HAND, s);
        return s;
    }

    /** Takes the one tome out of the player's inventory; null if there is none. */
    static Spell takeTome(ServerPlayer p) {
        // Scans slots 0 to 35 only and clears the first tome found, so each trade's tome is gone
        // before the next check.
        for (int i = 0; i < 36; i++)
            if (p.getInventory().getItem(i).getItem() instanceof SpellTomeItem t) {
                p.getInventory().setItem(i, ItemStack.EMPTY);
                return t.spell;
            }
        return null;
    }

    @Test
    void tradesTomesForEmeralds() {
        ServerPlayer p = host.player();
        Wizard w = spawn(Wizardry.WIZARD.get(), 3, 3);
        AncientMage m = spawn(Wizardry.ANCIENT_MAGE.get(), -3, 3);
        int cost = WizConfig.TRADE_COST.get();

        hold(p, 0);
        assertEquals(InteractionResult.SUCCESS, w.interact(p, InteractionHand.MAIN_HAND));
        // With an empty main hand the wizard still answers SUCCESS with the price message; an
        // off-hand interaction passes and says nothing.
        assertEquals("Bring " + cost + " emeralds to buy a spell tome.", last(p));
        int said = p.messages.size();
        assertEquals(InteractionResult.PASS, w.interact(p, InteractionHand.OFF_HAND));
        assertEquals(said, p.messages.size());

        // One short of the mage's double price, 15 at the default 8, so the mage refuses; the same
        // stack then buys a wizard tome and is left with 15 - 8 = 7.
        ItemStack em = hold(p, 2 * cost - 1);
        assertEquals(InteractionResult.SUCCESS, m.interact(p, InteractionHand.MAIN_HAND));
        assertEquals("The Ancient Mage wants " + 2 * cost + " emeralds for an advanced tome.", last(p));
        assertEquals(2 * cost - 1, em.getCount());
        assertNull(takeTome(p));

        w.interact(p, InteractionHand.MAIN_HAND);
        assertEquals(cost - 1, em.getCount());
        Spell bought = takeTome(p);
        assertTrue(List.of(WizSpells.MISSILE, WizSpells.FIREBALL, WizSpells.FROST_NOVA, WizSpells.LIGHTNING, WizSpells.BLINK,
                WizSpells.HEAL, WizSpells.SHIELD, WizSpells.DRAIN).contains(bought));
        assertTrue(last(p).startsWith("The wizard hands you a tome of "), last(p));

        // In creative the mage hands over an advanced tome for a single emerald and takes none.
        p.setCreative(true);
        em = hold(p, 1);
        m.interact(p, InteractionHand.MAIN_HAND);
        p.setCreative(false);
        assertEquals(1, em.getCount());
        assertTrue(List.of(WizSpells.ARCANE_RAY, WizSpells.ARCANE_BARRAGE, WizSpells.THUNDERSTORM, WizSpells.BLIZZARD)
                .contains(takeTome(p)));

        em = hold(p, 64);
        // A wizard that targets the player refuses to trade: PASS, no emerald taken and no tome
        // given.
        w.setTarget(p);
        assertEquals(InteractionResult.PASS, w.interact(p, InteractionHand.MAIN_HAND));
        assertEquals(64, em.getCount());
        assertNull(takeTome(p));
    }

    static ServerBossEvent bar(Archwarlock b) throws Exception {
        // Reads the private bar field by reflection, so renaming the field breaks this helper.
        Field f = Archwarlock.class.getDeclaredField("bar");
        f.setAccessible(true);
        return (ServerBossEvent) f.get(b);
    }

    /**
     * Counts every Mob in a 40 by 40 box around x from y 40 to 90, the boss and any raised mobs
     * included.
     */
    static int mobsNear(double x) { return level.getEntitiesOfClass(Mob.class, new AABB(x - 20, 40, -20, x + 20, 90, 20)).size(); }

    @Test
    void archwarlockEnragesOnceKeepsItThroughASaveAndBlinksAroundHome() throws Exception {
        Archwarlock b = spawn(Wizardry.ARCHWARLOCK.get(), 800, 0);
        ServerBossEvent bar = bar(b);
        assertEquals(List.of(host.player()), List.copyOf(bar.getPlayers()));
        assertEquals(BossBarColor.PURPLE, bar.getColor());
        // castTime for Missile is 14 before the enrage and 10 after it.
        assertEquals(14, b.castTime(WizSpells.MISSILE));

        // 160 magic damage from 300 leaves 140; the bar turns red and shows 140 / 300, about
        // 0.467.
        b.hurtServer(level, level.damageSources().magic(), 160);
        tick(1);
        assertEquals(BossBarColor.RED, bar.getColor());
        assertEquals(140 / 300f, bar.getProgress(), 1e-4);
        assertEquals(10, b.castTime(WizSpells.MISSILE));
        assertTrue(b.getAbsorptionAmount() > 0, "shielded");
        int raised = mobsNear(800);
        assertTrue(raised > 1, "raised the dead");
        // Healing to 300 and taking 200 more damage must raise no further mobs, so the enrage
        // fires only once.
        b.setHealth(300);
        b.hurtServer(level, level.damageSources().magic(), 200);
        tick(1);
        assertEquals(raised, mobsNear(800));

        // Saved and loaded into a new archwarlock, which must bring back the red bar and the blink
        // centre at the spawn block's centre (800.5, 0.5).
        ValueOutput out = new ValueOutput();
        b.saveWithoutId(out);
        Archwarlock c = Wizardry.ARCHWARLOCK.get().create(level, EntitySpawnReason.COMMAND);
        c.load(out.toInput());
        assertEquals(BossBarColor.RED, bar(c).getColor());
        assertEquals(800.5, c.blinkCenter().x);
        assertEquals(0.5, c.blinkCenter().z);
        level.addFreshEntity(c);
        tick(1);
        // Adding the copy raises the count by exactly one, the copy itself, so the loaded boss
        // does not enrage again.
        assertEquals(raised + 1, mobsNear(800), "no second enrage after the load");
        c.discard();

        AncientMage foe = spawn(Wizardry.ANCIENT_MAGE.get(), 802, 0);
        // Each tick the foe is healed and put back two blocks away and the boss is healed to 300,
        // so the fight goes on until the boss moves; the loop gives up after 3000 ticks.
        for (int i = 0; i < 3000 && b.getX() == 800.5 && b.getZ() == 0.5; i++) {
            foe.setHealth(foe.getMaxHealth());
            foe.teleportTo(802.5, 64, 0.5);
            b.setHealth(300);
            tick(1);
        }
        assertTrue(b.getX() != 800.5 || b.getZ() != 0.5, "never blinked");
        // The blink must land within 3 blocks of home, (800.5, 64, 0.5).
        assertTrue(b.position().distanceTo(new Vec3(800.5, 64, 0.5)) <= 3, b.position().toString());

        // Once the boss is discarded, one tick must empty its bar's player list.
        b.discard();
        tick(1);
        assertTrue(bar.getPlayers().isEmpty());
    }
}

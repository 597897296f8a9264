/*
 * Tests the mod's cast keys in a started Fabric host: there is one key mapping per tome spell,
 * named key.toniwizardry.cast. followed by the spell's path. Pressing a bound key casts that spell
 * from the wand in slot 0 or refuses with a chat message. wand builds a wand knowing the given
 * spells and puts it in slot 0. press binds a key, presses it and reports the translation key of
 * the first new message. Further tests cover mana regeneration, the mana potion and the void
 * greatstaff recipe.
 */
package net.valreren.wizardry.spell;

import static org.junit.jupiter.api.Assertions.*;
import static net.valreren.wizardry.spell.WizSpells.*;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.valreren.tonicore.Ids;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.item.WandItem;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.client.WizardryClient;

class HotCastTest {
    static Main.Host host;
    static ServerPlayer p;

    @BeforeAll static void start() {
        host = Main.start("fabric");
        p = host.player();
    }

    static ItemStack wand(Item item, Spell... spells) {
        ItemStack w = new ItemStack(item);
        for (Spell s : spells) WandItem.learn(w, s);
        p.getInventory().setItem(0, w);
        return w;
    }

    /** Binds the spell's key and presses it; the key of the message it brought, or null. */
    static String press(Spell s, int code) {
        // orElseThrow fails the test when no mapping has that name.
        host.client().keyMappings.stream().filter(k -> k.getName().equals("key.toniwizardry.cast." + s.path()))
                .findFirst().orElseThrow().setKey(code);
        int said = p.messages.size();
        host.client().pressKey(code);
        // Returns null when the press added no message, so a silent outcome such as a recharging
        // wand reads as null.
        return said == p.messages.size() ? null : ((MutableComponent) p.messages.get(said).text()).getKey();
    }

    @Test void boundKeyCastsFromTheHeldWand() {
        List<KeyMapping> keys = host.client().keyMappings.stream().filter(k -> k.getName().startsWith("key.toniwizardry.cast.")).toList();
        assertEquals(WizSpells.tomes().size(), keys.size());
        // All cast keys start unbound, so none fires until a test binds it.
        assertTrue(keys.stream().allMatch(KeyMapping::isUnbound));
        ItemStack w = wand(Wizardry.ARCANE_STAFF.get(), SHIELD);
        assertEquals("msg.tonimagic.cast", press(SHIELD, 'G'));
        assertEquals("G", WizardryClient.hotkeyLabel(SHIELD));
        // The new staff starts at 200 here, so one Shield cast leaves 200 minus its cost.
        assertEquals(200 - SHIELD.mana(), ((WandItem) w.getItem()).mana(w));
        assertEquals(SHIELD, WandItem.selected(w));
        assertTrue(p.getCooldowns().isOnCooldown(w));
        // The key cast also counts as one use of the wand item in the player's statistics.
        assertEquals(1, p.stats.get(Stats.ITEM_USED.get(w.getItem())));
        assertNull(press(SHIELD, 'G'));           // recharging: silent, nothing spent
        assertEquals(200 - SHIELD.mana(), ((WandItem) w.getItem()).mana(w));
    }

    @Test void eachCheckRefusesWithItsMessage() {
        ItemStack w = wand(Wizardry.APPRENTICE_WAND.get(), METEOR, DRAIN, SHIELD);
        WandItem item = (WandItem) w.getItem();
        // The refusals, in order: Heal never learned, Meteor beyond the apprentice wand's tier yet
        // still selected, Drain without a target, and Shield one mana short, which leaves mana and
        // cooldown untouched.
        assertEquals("msg.toniwizardry.not_inscribed", press(HEAL, 'H'));
        assertEquals("msg.tonimagic.needs_tier", press(METEOR, 'M'));
        assertEquals(METEOR, WandItem.selected(w));
        assertEquals("msg.tonimagic.no_target", press(DRAIN, 'D'));
        item.setMana(w, SHIELD.mana() - 1);
        assertEquals("msg.tonimagic.no_mana", press(SHIELD, 'S'));
        assertEquals(SHIELD.mana() - 1, item.mana(w));
        assertFalse(p.getCooldowns().isOnCooldown(w));
    }

    @Test void carriedWandRegainsManaAndAPotionRefillsIt() {
        ItemStack w = wand(Wizardry.ARCANE_STAFF.get()), potion = new ItemStack(Wizardry.MANA_POTION.get(), 2);
        WandItem item = (WandItem) w.getItem();
        item.setMana(w, 0);
        for (int t = 0; t < 100; t++) host.level().tick();
        // From empty, 100 ticks yield 5 * regen.
        assertEquals(5 * item.regen, item.mana(w));
        p.setItemInHand(InteractionHand.OFF_HAND, potion);
        assertEquals(InteractionResult.SUCCESS, potion.getItem().use(host.level(), p, InteractionHand.OFF_HAND));
        // The off-hand potion adds 150 mana to the slot 0 wand and uses one of the two potions;
        // with no wand it refuses with need_wand and keeps the potion.
        assertEquals(5 * item.regen + 150, item.mana(w));
        assertEquals(1, potion.getCount());
        p.getInventory().setItem(0, ItemStack.EMPTY);
        potion.getItem().use(host.level(), p, InteractionHand.OFF_HAND);
        assertEquals("msg.tonimagic.need_wand", ((MutableComponent) p.messages.get(p.messages.size() - 1).text()).getKey());
        assertEquals(1, potion.getCount());
    }

    @Test void greatstaffRecipeMakesTheStaff() {
        Item heart = Wizardry.ARCHWARLOCK_HEART.get(), staff = Wizardry.ARCHMAGE_STAFF.get();
        // Ender eyes beside the heart, the archmage staff below and obsidian at the bottom make
        // the void greatstaff, tier 3 and knowing Void Bolt; glowstone in place of the obsidian
        // matches no recipe.
        Item made = RecipeManager.getRecipeFor(grid(Items.ENDER_EYE, heart, staff, Items.OBSIDIAN)).orElseThrow().result().getItem();
        assertSame(BuiltInRegistries.ITEM.getValue(Ids.of("toniwizardry", "void_greatstaff")), made);
        assertEquals(3, ((WandItem) made).tier);
        assertEquals(List.of(WizSpells.VOID_BOLT), WandItem.known(new ItemStack(made)));
        assertTrue(RecipeManager.getRecipeFor(grid(Items.ENDER_EYE, heart, staff, Items.GLOWSTONE)).isEmpty());
    }

    /** "NHN", " S ", " B " laid row by row. */
    static List<ItemStack> grid(Item n, Item h, Item s, Item b) {
        // Nine entries, three per row, where null becomes ItemStack.EMPTY.
        return Stream.of(n, h, n, null, s, null, null, b, null).map(i -> i == null ? ItemStack.EMPTY : new ItemStack(i)).toList();
    }
}

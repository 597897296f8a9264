/*
 * Drives the inscription table's screen through a started Fabric host, sharing one static host and
 * player across tests. Pixels sampled from rendered frames find the ring and tome rows, and clicks
 * inscribe, reorder, select and erase spells on the held wand. click renders a frame before each
 * click, and tests that call mouseClicked directly render one themselves. Further tests cover
 * casting the selected spell and clicks refused by distance or by a missing wand.
 */
package net.valreren.wizardry.block;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.valreren.tonicore.client.UiScreen;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.item.WandItem;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.client.InscriptionUi;

import static net.valreren.wizardry.spell.WizSpells.*;

/** The table's screen at the host's 480x270: ring rows from y 70 (15 apart), tome rows from y 62 (17 apart). */
class InscriptionTableTest {
    /**
     * open aims its hit at the top centre of this block, (2.5, 65, 0.5).
     */
    static final BlockPos POS = new BlockPos(2, 64, 0);
    /**
     * Compared as a whole ARGB value with alpha FF, unlike ring colours, which are masked to RGB.
     */
    static final int INSCRIBE = 0xFF4A3880;
    static Main.Host host;
    static ServerPlayer p;

    @BeforeAll static void start() {
        host = Main.start("fabric");
        p = host.player();
        host.level().setBlock(POS, Wizardry.INSCRIPTION_TABLE.get().defaultBlockState(), 3);
    }

    static ItemStack hold(int slot, ItemStack s) { p.getInventory().setItem(slot, s); return s; }
    static ItemStack tome(Spell s, int n) { return new ItemStack(Wizardry.TOMES.get(s).get(), n); }
    static BufferedImage frame() { return host.client().screen.render(0, 0, 0); }
    /**
     * Samples x 92, four pixels below a ring row's top; row 2 reads y 74 + 30 = 104, and the alpha
     * is masked off so the result compares with a spell's colour.
     */
    static int ring(BufferedImage f, int row) { return f.getRGB(92, 74 + 15 * row) & 0xFFFFFF; }
    /**
     * Samples x 345, two pixels below a tome row's top, so row 1 reads y 64 + 17 = 81.
     */
    static boolean inscribable(BufferedImage f, int row) { return f.getRGB(345, 64 + 17 * row) == INSCRIBE; }
    static void click(int x, int y) { frame(); host.client().screen.mouseClicked(x, y, 0); }
    /**
     * Clicks five pixels into a ring row, so row 2 lands at y 105; in these tests the x picks the
     * control: 100 selects, 195 moves up, 210 moves down and 225 erases.
     */
    static void ringClick(int x, int row) { click(x, 75 + 15 * row); }
    static String lastKey() { return ((MutableComponent) p.messages.get(p.messages.size() - 1).text()).getKey(); }

    static void open() {
        InteractionResult r = host.level().getBlockState(POS).useWithoutItem(host.level(), p,
                new BlockHitResult(new Vec3(2.5, 65, 0.5), Direction.UP, POS, false));
        assertEquals(InteractionResult.SUCCESS, r);
        assertInstanceOf(InscriptionUi.class, ((UiScreen) host.client().screen).ui());
    }

    @Test void rightClickOpensTheScreenAndEachButtonChangesTheWand() {
        ItemStack wand = hold(0, new ItemStack(Wizardry.ARCANE_STAFF.get()));
        ItemStack heal = hold(1, tome(HEAL, 2)), shield = hold(2, tome(SHIELD, 1));
        hold(3, tome(METEOR, 1));
        open();
        BufferedImage f = frame();
        assertEquals(MISSILE.color(), ring(f, 0));
        for (int row = 0; row < 3; row++) assertTrue(inscribable(f, row));

        // y 67 is tome row 0 (62 + 5) and y 84 is row 1 (62 + 17 + 5).
        click(350, 67);                       // inscribe Heal: one tome spent
        assertEquals(List.of(MISSILE, HEAL), WandItem.known(wand));
        assertEquals(1, heal.getCount());
        assertEquals("msg.tonimagic.learned", lastKey());
        p.setCreative(true);
        click(350, 84);                       // inscribe Shield in creative: the tome stays
        p.setCreative(false);
        assertEquals(1, shield.getCount());
        f = frame();
        assertEquals(List.of(MISSILE.color(), HEAL.color(), SHIELD.color()), List.of(ring(f, 0), ring(f, 1), ring(f, 2)));
        // Heal's row no longer offers inscribing once Heal is on the wand, while Meteor's row 2
        // still does.
        assertFalse(inscribable(f, 0));
        assertTrue(inscribable(f, 2));

        // Traced: [Missile, Heal, Shield] becomes [Missile, Shield, Heal], then [Shield, Missile,
        // Heal], with Missile selected throughout.
        ringClick(195, 2);                    // Shield up
        ringClick(210, 0);                    // Missile down; the selection follows it
        assertEquals(List.of(SHIELD, MISSILE, HEAL), WandItem.known(wand));
        assertEquals(MISSILE, WandItem.selected(wand));
        ringClick(100, 2);                    // select Heal
        assertEquals(HEAL, WandItem.selected(wand));
        // From [Shield, Missile, Heal] with Heal selected in row 2, erasing leaves [Shield,
        // Missile] with Missile in row 1 selected, and the heal stack goes from 1 to 2.
        ringClick(225, 2);                    // erase Heal: the tome comes back, the selection moves up
        assertEquals(List.of(SHIELD, MISSILE), WandItem.known(wand));
        assertEquals(MISSILE, WandItem.selected(wand));
        assertEquals(2, heal.getCount());
        assertEquals("msg.toniwizardry.erased", lastKey());
    }

    @Test void rightClickCastsTheSpellSelectedAtTheTable() {
        ItemStack wand = hold(0, new ItemStack(Wizardry.ARCANE_STAFF.get()));
        WandItem w = (WandItem) wand.getItem();
        WandItem.learn(wand, HEAL);
        open();
        ringClick(100, 1);                    // select Heal
        // At one mana short of Heal's cost, use passes with the no-mana message; a full wand then
        // casts it, spending exactly Heal's cost and starting the cooldown.
        w.setMana(wand, HEAL.mana() - 1);
        assertEquals(InteractionResult.PASS, w.use(host.level(), p, InteractionHand.MAIN_HAND));
        assertEquals("msg.tonimagic.no_mana", lastKey());
        w.setMana(wand, w.maxMana);
        p.setHealth(5);
        assertEquals(InteractionResult.SUCCESS, w.use(host.level(), p, InteractionHand.MAIN_HAND));
        assertTrue(p.getHealth() > 5);
        assertEquals(w.maxMana - HEAL.mana(), w.mana(wand));
        assertTrue(p.getCooldowns().isOnCooldown(wand));
    }

    @Test void tooFarOrWithoutAWandNothingChanges() {
        // Empties slots 0 through 36, because the player is shared and earlier tests leave wands
        // and tomes behind.
        for (int k = 0; k < 37; k++) hold(k, ItemStack.EMPTY);
        ItemStack wand = hold(0, new ItemStack(Wizardry.APPRENTICE_WAND.get())), heal = hold(1, tome(HEAL, 1));
        open();
        int said = p.messages.size();
        frame();
        // At that distance the click must add no chat message at all, not even a refusal.
        p.snapTo(11.5, 64, 0.5, 0, 0);        // 9 blocks from the table
        host.client().screen.mouseClicked(350, 67, 0);
        p.snapTo(0.5, 64, 0.5, 0, 0);
        assertEquals(said, p.messages.size());
        frame();
        hold(0, ItemStack.EMPTY);             // the wand leaves the hand before the click arrives
        host.client().screen.mouseClicked(350, 67, 0);
        assertEquals("msg.tonimagic.need_wand", lastKey());
        assertEquals(List.of(MISSILE), WandItem.known(wand));
        assertEquals(1, heal.getCount());
        frame();
        // With the hand already empty when the frame is rendered, a click on the same spot returns
        // false.
        assertFalse(host.client().screen.mouseClicked(350, 67, 0));
    }
}

/*
 * Draws the inscription table screen and turns clicks into requests to the server. Each `render`
 * reads the local player's held wand and inventory. It draws the spell ring on the left and the
 * carried tomes on the right, rebuilding the `buttons` list and the tooltip from scratch.
 * `mouseClicked` hit-tests that last-built list and sends the first enabled button's action and
 * spell, with the table position, on `Inscription.ACTION`. The screen never changes the wand
 * itself; it shows the server's changes once they arrive on the next frame.
 */
package net.valreren.wizardry.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.valreren.tonicore.Net;
import net.valreren.tonicore.Text;
import net.valreren.tonicore.client.Canvas;
import net.valreren.tonicore.client.Ui;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.item.SpellTomeItem;
import net.valreren.tonimagic.item.WandItem;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.block.Inscription;
import net.valreren.wizardry.spell.WizSpells;

/** The inscription table's screen: your wand's spell ring (reorder / erase / select) and the tomes you
 *  carry (inscribe), drawn procedurally on the shared {@link Canvas}. */
public class InscriptionUi implements Ui {
    /**
     * `W`×`H` is the whole panel in GUI pixels; `ROW` is the height of one spell row in the left
     * column.
     */
    private static final int W = 320, H = 226;
    private static final int ROW = 15;
    /**
     * Colours are ARGB ints with the alpha in the top byte.
     */
    private static final int BG = 0xF0141022, PANEL = 0xFF231B38, EDGE = 0xFF8B6BD8;
    private static final int GOLD = 0xFFE8C25A, TXT = 0xFFE6E0F5, DIM = 0xFF8A82A0;

    private final BlockPos pos;
    private int x0, y0;
    /**
     * Rebuilt on every frame, so clicks always match what was last drawn.
     */
    private final List<Btn> buttons = new ArrayList<>();
    /**
     * Set while rows are laid out and drawn at the very end, so the tooltip sits on top of
     * everything.
     */
    private List<Component> tip;

    public InscriptionUi(BlockPos pos) { this.pos = pos; }

    private static final class Btn {
        /**
         * A null `label` makes an invisible hit area, used for the whole-row "select" target.
         */
        final int x, y, w, h; final String label; final String action; final Spell spell; final boolean enabled;
        Btn(int x, int y, int w, int h, String label, String action, Spell spell, boolean enabled) {
            this.x = x; this.y = y; this.w = w; this.h = h; this.label = label;
            this.action = action; this.spell = spell; this.enabled = enabled;
        }
        /**
         * Half-open bounds: the right and bottom edges belong to the neighbouring button, so
         * adjacent buttons never both match.
         */
        boolean over(double mx, double my) {
            return mx >= x && mx < x + w && my >= y && my < y + h;
        }
    }

    @Override public void init(int width, int height) {
        // Centres the panel; `init` must run before `render`, or the panel is drawn from (0,0).
        x0 = (width - W) / 2;
        y0 = (height - H) / 2;
    }

    @Override public void render(Canvas c, int mx, int my, float pt) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) return;
        this.buttons.clear();
        this.tip = null;

        c.fill(x0, y0, W, H, BG);
        c.outline(x0, y0, W, H, EDGE);
        c.textCentered(Text.tr("gui.toniwizardry.table"), x0 + W / 2, y0 + 7, GOLD, true);

        // With `W`=320 each column is 148 wide. The left column starts 8 in and the right one
        // starts 164 in. Both panels are 174 tall, beginning 22 below the panel top.
        int lx = x0 + 8, rx = x0 + W / 2 + 4, top = y0 + 22, colW = W / 2 - 12;
        c.fill(lx, top, colW, H - 52, PANEL);
        c.fill(rx, top, colW, H - 52, PANEL);

        // ---- left: the wand's spell ring ----
        ItemStack wand = Inscription.wand(player);
        // With no wand the list is empty, so the tome column below treats every tome as not yet
        // inscribed.
        List<Spell> known = wand.isEmpty() ? Collections.emptyList() : WandItem.known(wand);
        if (wand.isEmpty()) {
            c.textCentered(Text.tr("gui.toniwizardry.no_wand"), lx + colW / 2, top + 40, DIM, false);
        } else {
            WandItem w = (WandItem) wand.getItem();
            c.item(wand, lx + 3, top + 3);
            c.text(wand.getHoverName(), lx + 22, top + 3, TXT, false);
            c.text(Text.tr("gui.toniwizardry.wand_stats", w.mana(wand), w.maxMana, w.tier),
                    lx + 22, top + 12, 0xFF7FD8FF, false);

            Spell sel = WandItem.selected(wand);
            int y = top + 26;
            if (known.isEmpty()) c.text(Text.tr("tooltip.tonimagic.no_spells"), lx + 4, y + 3, DIM, false);
            for (int i = 0; i < known.size(); i++) {
                Spell s = known.get(i);
                // The hover area is 102 wide (`colW-46`), the same as the select button, so
                // hovering the ▲▼x buttons doesn't highlight the row or show its tooltip.
                boolean on = s == sel, hover = mx >= lx && mx < lx + colW - 46 && my >= y && my < y + ROW;
                if (on || hover) c.fill(lx + 1, y, colW - 2, ROW - 1, on ? 0xFF3E2F66 : 0xFF2E2448);
                // A small swatch in the spell's colour, forced opaque.
                c.fill(lx + 3, y + 3, 3, 8, 0xFF000000 | rgb(s));
                // Spells the wand's tier is too low for are greyed out; the selected spell gets a
                // lighter tint.
                int col = s.minTier() > w.tier ? 0xFF6E6680 : (on ? 0xFFF0D0FF : TXT);
                c.text(Text.tr(s.key()), lx + 9, y + 3, col, false);
                String key = WizardryClient.hotkeyLabel(s);
                // The hotkey text is right-aligned to end 48 pixels before the column's right
                // edge, just left of the buttons.
                c.text(key, lx + colW - 48 - Canvas.textWidth(key), y + 3, key.equals("-") ? 0xFF5A5470 : GOLD, false);

                // select the whole row, plus reorder/erase buttons
                buttons.add(new Btn(lx, y, colW - 46, ROW, null, "select", s, true));
                // ▲ is disabled on the first row and ▼ on the last, the same bounds `act` checks
                // on the server.
                buttons.add(new Btn(lx + colW - 44, y + 1, 13, 12, "▲", "up", s, i > 0));
                buttons.add(new Btn(lx + colW - 30, y + 1, 13, 12, "▼", "down", s, i < known.size() - 1));
                buttons.add(new Btn(lx + colW - 16, y + 1, 13, 12, "x", "erase", s, true));
                if (hover) tip = spellTip(s, w.tier);
                y += ROW;
            }
        }

        // ---- right: the tomes you carry ----
        c.text(Text.tr("gui.toniwizardry.tomes"), rx + 4, top + 4, GOLD, false);
        int y = top + 18;
        List<Spell> tomes = new ArrayList<>();
        for (int k = 0; k < player.getInventory().getContainerSize(); k++) {
            ItemStack s = player.getInventory().getItem(k);
            // Tomes are deduplicated by spell, so a spell appears once however many stacks or
            // slots hold it.
            if (s.getItem() instanceof SpellTomeItem t && !tomes.contains(t.spell)) tomes.add(t.spell);
        }
        if (tomes.isEmpty()) c.text(Text.tr("gui.toniwizardry.no_tomes"), rx + 4, y + 3, DIM, false);
        for (Spell s : tomes) {
            // Rows start 18 below `top` and step by 17, and the list stops past `top`+156. That
            // allows at most 9 rows (the 9th at +154, the next at +171), and the rest are not
            // shown.
            if (y > top + H - 70) break;
            boolean has = known.contains(s);
            // Spells without an entry in `TOMES` show the arcane dust icon instead.
            c.item(new ItemStack(Wizardry.TOMES.containsKey(s)
                    ? Wizardry.TOMES.get(s).get() : Wizardry.ARCANE_DUST.get()), rx + 2, y - 1);
            c.text(Text.tr(s.key()), rx + 20, y + 3, has ? DIM : TXT, false);
            // The button is enabled only with a wand in hand and the spell not yet on it.
            boolean can = !wand.isEmpty() && !has;
            // When the spell is already inscribed the label is null, so the button is not drawn
            // and the green "inscribed" text is shown in its place.
            buttons.add(new Btn(rx + colW - 48, y + 1, 45, 12,
                    has ? null : Text.tr("gui.toniwizardry.inscribe").getString(), "inscribe", s, can));
            if (has) c.text(Text.tr("gui.toniwizardry.inscribed"),
                    rx + colW - 6 - Canvas.textWidth(Text.tr("gui.toniwizardry.inscribed")), y + 3, 0xFF6FD08A, false);
            // Without a wand, tier 99 is used, which suppresses the minimum-tier line unless a
            // spell needs more than 99.
            if (mx >= rx && mx < rx + colW - 50 && my >= y && my < y + ROW) tip = spellTip(s, wand.isEmpty() ? 99 : ((WandItem) wand.getItem()).tier);
            y += 17;
        }

        // Buttons are drawn after all rows so they sit above the row highlights; null-label hit
        // areas are skipped.
        for (Btn b : buttons) {
            if (b.label == null) continue;
            boolean hover = b.enabled && b.over(mx, my);
            // Disabled buttons get a dark fill and grey text and never show hover.
            c.fill(b.x, b.y, b.w, b.h, !b.enabled ? 0xFF2A2436 : (hover ? 0xFF7A5CC8 : 0xFF4A3880));
            c.outline(b.x, b.y, b.w, b.h, b.enabled ? EDGE : 0xFF3A3448);
            c.textCentered(b.label, b.x + b.w / 2, b.y + 2, b.enabled ? 0xFFFFFFFF : 0xFF5A5470, false);
        }

        c.textCentered(Text.tr("gui.toniwizardry.hint_keys"), x0 + W / 2, y0 + H - 24, DIM, false);
        c.textCentered(Text.tr("gui.toniwizardry.hint_tome"), x0 + W / 2, y0 + H - 13, DIM, false);

        if (tip != null) c.tooltip(tip, mx, my);
    }

    private static int rgb(Spell s) {
        // Each 0–1 channel is scaled to 0–255 and packed as RGB. For example, r=1, g=0.5, b=0
        // gives 255<<16 | 127<<8 | 0 = 0xFF7F00.
        return ((int) (s.r() * 255) << 16) | ((int) (s.g() * 255) << 8) | (int) (s.b() * 255);
    }

    private static List<Component> spellTip(Spell s, int tier) {
        List<Component> l = new ArrayList<>();
        l.add(Text.tr(s.key()));
        l.add(Text.tr(s.key() + ".desc"));
        l.add(Text.tr("tooltip.tonimagic.cost", s.mana()));
        // The minimum-tier line appears only when the given tier is below the spell's.
        if (s.minTier() > tier) l.add(Text.tr("tooltip.tonimagic.min_tier", s.minTier()));
        return l;
    }

    @Override public boolean mouseClicked(double mx, double my, int button) {
        // Only the left button (0) acts; other buttons are left unhandled.
        if (button != 0) return false;
        for (Btn b : buttons) {
            // The first enabled button under the cursor wins. The payload writes x, y, z, action
            // and spell id in the order `Inscription.init` reads them.
            if (b.enabled && b.over(mx, my)) {
                Net.toServer(Inscription.ACTION, out -> {
                    out.writeInt(pos.getX()); out.writeInt(pos.getY()); out.writeInt(pos.getZ());
                    out.writeUTF(b.action);
                    out.writeUTF(b.spell.id());
                });
                // Returning true reports the click as handled.
                return true;
            }
        }
        return false;
    }

    /**
     * The screen doesn't pause the game.
     */
    @Override public boolean pausesGame() { return false; }

    /** The spells that get a cast hotkey. */
    static List<Spell> hotkeySpells() { return WizSpells.tomes(); }
}

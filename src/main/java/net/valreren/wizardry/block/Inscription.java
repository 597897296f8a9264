/*
 * Serves the inscription table on the server. `open` sends a block position to one client, and
 * that client sends it back with every action on the `ACTION` channel. The handler in `init`
 * decodes the request and passes it to `act`. `act` checks the player's distance, the block and
 * the held wand before it changes the wand. Each change rewrites the wand's known-spell list and
 * selected index through `save`, or through `ItemData` directly for "select". Then it plays a page
 * or enchanting sound.
 */
package net.valreren.wizardry.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.valreren.tonicore.ItemData;
import net.valreren.tonicore.Net;
import net.valreren.tonicore.Text;
import net.valreren.tonimagic.api.Spell;
import net.valreren.tonimagic.api.Spells;
import net.valreren.tonimagic.item.SpellTomeItem;
import net.valreren.tonimagic.item.WandItem;
import net.valreren.wizardry.WMc;
import net.valreren.wizardry.Wizardry;

/** The wand inscription table's server side: open the GUI, and apply reorder/erase/select/inscribe. */
public final class Inscription {
    /**
     * The `OPEN` payload is only the table's x, y and z ints; the `ACTION` payload is x, y, z,
     * then the action word, then the spell id, matching the write order in
     * `InscriptionUi.mouseClicked`.
     */
    public static final String OPEN = "toniwizardry:table_open";
    public static final String ACTION = "toniwizardry:table";

    private Inscription() {}

    public static void init() {
        // Fields must be read in exactly the order the client writes them, or every later read is
        // misaligned.
        Net.onServer(ACTION, (player, in) -> {
            BlockPos pos = WMc.pos(in.readInt(), in.readInt(), in.readInt());
            String action = in.readUTF();
            // A spell id that resolves to null is dropped by the first check in `act`.
            Spell spell = Spells.get(in.readUTF());
            act(player, pos, action, spell);
        });
    }

    /**
     * The position is echoed back by the client on each action, so the server knows which table to
     * re-check.
     */
    public static void open(ServerPlayer player, BlockPos pos) {
        Net.toPlayer(player, OPEN, out -> {
            out.writeInt(pos.getX()); out.writeInt(pos.getY()); out.writeInt(pos.getZ());
        });
    }

    /** The wand in hand, if any (either hand). */
    public static ItemStack wand(Player player) {
        // The main hand is checked first, so a player holding wands in both hands edits the
        // main-hand one.
        ItemStack s = player.getItemInHand(InteractionHand.MAIN_HAND);
        if (s.getItem() instanceof WandItem) return s;
        s = player.getItemInHand(InteractionHand.OFF_HAND);
        return s.getItem() instanceof WandItem ? s : ItemStack.EMPTY;
    }

    private static void act(ServerPlayer player, BlockPos pos, String action, Spell spell) {
        // 64 is 8 squared, measured to the block's centre: a player 9 blocks from the centre (81)
        // is refused, while one 8 blocks away passes.
        if (spell == null || player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) > 64) return;
        // The block may have been broken or replaced since the screen opened, so it is checked
        // again on every action.
        if (player.level().getBlockState(pos).getBlock() != Wizardry.INSCRIPTION_TABLE.get()) return;
        ItemStack wand = wand(player);
        if (wand.isEmpty()) {
            Text.actionBar(player, Text.tr("msg.tonimagic.need_wand").withStyle(ChatFormatting.GRAY));
            return;
        }
        // A mutable copy, so removing and swapping entries doesn't touch the list `WandItem.known`
        // returned.
        List<Spell> known = new ArrayList<>(WandItem.known(wand));
        Spell selected = WandItem.selected(wand);
        // -1 means the wand doesn't hold the spell; each branch below tests this before acting.
        int i = known.indexOf(spell);

        switch (action) {
            case "inscribe" -> { // consume a matching tome, burn the spell in
                // An already-inscribed spell is ignored, so no tome is used up.
                if (i >= 0) return;
                ItemStack tome = findTome(player, spell);
                if (tome.isEmpty()) return;
                // In creative the tome is kept but the spell is still learned.
                if (!WMc.creative(player)) tome.shrink(1);
                WandItem.learn(wand, spell);
                sound(player, SoundEvents.ENCHANTMENT_TABLE_USE, 1.0F);
                Text.actionBar(player, Text.tr("msg.tonimagic.learned",
                        Text.tr(spell.key()).withStyle(ChatFormatting.LIGHT_PURPLE), wand.getHoverName()));
            }
            case "erase" -> { // forget it; hand back its tome if one exists
                if (i < 0) return;
                known.remove(i);
                // If the erased spell was selected, the selection falls back to the previous
                // entry. For example, with [A,B,C] and B selected, erasing B leaves [A,C] and
                // selects `known.get(max(0,0))`, which is A. Erasing the only spell stores null,
                // which `save` turns into index 0.
                save(wand, known, selected == spell ? (known.isEmpty() ? null : known.get(Math.max(0, i - 1))) : selected);
                // A tome is handed back only when the spell has an entry in `TOMES`; otherwise the
                // spell is simply gone.
                if (Wizardry.TOMES.containsKey(spell))
                    WMc.give(player, new ItemStack(Wizardry.TOMES.get(spell).get()));
                sound(player, SoundEvents.BOOK_PAGE_TURN, 0.7F);
                Text.actionBar(player, Text.tr("msg.toniwizardry.erased", Text.tr(spell.key())));
            }
            case "up", "down" -> { // reorder in the ring (keeps the selection on the spell)
                // "up" swaps with the previous entry: with [A,B,C], "up" on C gives i=2, j=1 and
                // the list becomes [A,C,B].
                int j = action.equals("up") ? i - 1 : i + 1;
                // Moving the first entry up or the last entry down does nothing; the UI disables
                // those buttons on the same bounds.
                if (i < 0 || j < 0 || j >= known.size()) return;
                known.set(i, known.get(j));
                known.set(j, spell);
                // `selected` is passed as a spell rather than an index, so `save` finds its new
                // index and the same spell stays selected after the swap.
                save(wand, known, selected);
                sound(player, SoundEvents.BOOK_PAGE_TURN, 1.3F);
            }
            case "select" -> { // pick the spell that casting fires
                if (i < 0) return;
                // Only the index is rewritten; the spell list is left as it is.
                ItemData.putInt(wand, "selected", i); // persisted server-side
                sound(player, SoundEvents.BOOK_PAGE_TURN, 1.6F);
            }
            // Unknown action words are silently ignored.
            default -> {}
        }
    }

    /** A spell tome for the given spell in the player's inventory, if any. */
    public static ItemStack findTome(Player player, Spell spell) {
        // Slots are scanned in index order and the first matching stack is returned itself, so
        // `shrink` on it changes the inventory directly.
        for (int k = 0; k < player.getInventory().getContainerSize(); k++) {
            ItemStack s = player.getInventory().getItem(k);
            if (s.getItem() instanceof SpellTomeItem t && t.spell == spell) return s;
        }
        return ItemStack.EMPTY;
    }

    private static void save(ItemStack wand, List<Spell> known, Spell selected) {
        StringBuilder b = new StringBuilder();
        // Produces ids joined by commas with no leading or trailing comma, for example "a,b,c"; an
        // empty list stores an empty string.
        for (Spell x : known) b.append(b.length() == 0 ? "" : ",").append(x.id());
        ItemData.putString(wand, "spells", b.toString());
        // A null selection, or one no longer in the list (`indexOf` gives -1), is stored as index
        // 0.
        ItemData.putInt(wand, "selected", Math.max(0, selected == null ? 0 : known.indexOf(selected)));
    }

    private static void sound(ServerPlayer player, SoundEvent s, float pitch) {
        // A null first argument means the sound is not excluded for any player, so the acting
        // player hears it too; only the pitch differs between actions.
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                s, SoundSource.PLAYERS, 1.0F, pitch);
    }
}

package net.valreren.wizardry.client;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.KeyMapping;
import net.valreren.tonicore.Net;
import net.valreren.tonicore.Text;
import net.valreren.tonicore.client.ClientEvents;
import net.valreren.tonicore.client.UiScreen;
import net.valreren.tonimagic.api.Spell;
import net.valreren.wizardry.WMc;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.block.Inscription;
import net.valreren.wizardry.spell.HotCast;
import net.valreren.wizardry.spell.WizSpells;

/** Client-side wiring: entity renderers, the inscription screen's opener and the spell cast hotkeys. */
public final class WizardryClient {
    public static Runnable oldRenderers;
    /** One cast keybind per tome spell. */
    private static final Map<Spell, Supplier<KeyMapping>> HOTKEYS = new LinkedHashMap<>();

    private WizardryClient() {}

    public static void init() {
        // 0.9375 is 15/16 of normal size.
        ClientEvents.entityRenderer(Wizardry.WIZARD, c -> new WizardRenderer<>(c, 0.9375F));
        ClientEvents.entityRenderer(Wizardry.DARK_WIZARD, c -> new WizardRenderer<>(c, 0.9375F));
        ClientEvents.entityRenderer(Wizardry.ARCHWARLOCK, c -> new WizardRenderer<>(c, 1.25F));
        ClientEvents.entityRenderer(Wizardry.ANCIENT_MAGE, c -> new WizardRenderer<>(c, 1.0F));
        ClientEvents.entityRenderer(Wizardry.RAY, RayRenderer::new);

        // Reads the position in the order Inscription.open writes it.
        Net.onClient(Inscription.OPEN, in -> {
            int x = in.readInt(), y = in.readInt(), z = in.readInt();
            UiScreen.open(Text.tr("gui.toniwizardry.table"), new InscriptionUi(WMc.pos(x, y, z)));
        });

        // A cast keybind per tome spell, unbound by default (-1).
        for (Spell s : WizSpells.tomes())
            HOTKEYS.put(s, ClientEvents.key("key.toniwizardry.cast." + s.path(), "toniwizardry", -1,
                    () -> Net.toServer(HotCast.CHANNEL, out -> out.writeUTF(s.id()))));
    }

    /** The key bound to this spell, as words for the hotkey strip; a dash when nothing is bound. */
    public static String hotkeyLabel(Spell s) {
        Supplier<KeyMapping> k = HOTKEYS.get(s);
        // Spells without a registered key (no tome) also show the dash.
        if (k == null || k.get() == null || k.get().isUnbound()) return "-";
        return k.get().getTranslatedKeyMessage().getString();
    }
}

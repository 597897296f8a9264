/*
 * Declares the mod's settings as typed values on one named config, each with a key, a default and
 * a description line. Callers read a value through get(), as MobsTest does with TRADE_COST, and
 * load() asks the config to read its stored values.
 */
package net.valreren.wizardry;

import net.valreren.tonicore.Config;

/** The mod's settings (config/toniwizardry.toml): spawn and structure toggles, griefing, the trade price. */
public final class WizConfig {
    /**
     * Every value below is created on this one config, so it must be initialised first, which the
     * textual order of static initialisers guarantees.
     */
    private static final Config CFG = Config.of("toniwizardry");

    public static final Config.Value<Boolean> WIZARD_SPAWNS = CFG.bool("wizard_spawns", true,
            "Wizards spawn naturally on grass in the has_wizards biomes");
    public static final Config.Value<Boolean> DARK_WIZARD_SPAWNS = CFG.bool("dark_wizard_spawns", true,
            "Dark wizards spawn naturally in the dark, like monsters");
    public static final Config.Value<Boolean> ANCIENT_MAGE_SPAWNS = CFG.bool("ancient_mage_spawns", true,
            "Ancient mages spawn naturally on grass in the has_wizards biomes");
    public static final Config.Value<Boolean> DARK_TOWERS = CFG.bool("dark_towers", true,
            "Dark towers generate in the has_dark_tower biomes");
    public static final Config.Value<Boolean> COTTAGES = CFG.bool("cottages", true,
            "Wizard cottages generate in the has_wizards biomes");
    public static final Config.Value<Boolean> BUNKERS = CFG.bool("bunkers", true,
            "Arcane bunkers generate underground in the has_bunker biomes");
    public static final Config.Value<Boolean> FIRE = CFG.bool("fire", true,
            "Fire spells may set blocks on fire (also needs the mobGriefing rule)");
    public static final Config.Value<Boolean> METEOR_BREAKS_BLOCKS = CFG.bool("meteor_breaks_blocks", true,
            "Meteors cast by players break blocks where they land");
    /**
     * Default 8, so at the default a wizard asks 8 emeralds and the Ancient Mage 16, the 2 * cost
     * that MobsTest checks.
     */
    public static final Config.Value<Integer> TRADE_COST = CFG.integer("trade_cost", 8, 1, 32,
            "Emeralds a wizard asks for one spell tome (the Ancient Mage asks double)");

    private WizConfig() {
    }

    public static void load() {
        CFG.load();
    }
}

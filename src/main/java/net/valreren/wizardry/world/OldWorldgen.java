/*
 * Groups integer tuning constants for structure generation, rarity and weight values, in a class
 * that cannot be instantiated.
 */
package net.valreren.wizardry.world;

/** Structure tuning constants. */
public final class OldWorldgen {
    public static final int TOWER_RARITY = 800;
    public static final int COTTAGE_RARITY = 260;
    public static final int WIZARD_WEIGHT = 2;
    public static final int DARK_WIZARD_WEIGHT = 6;

    public static final int BUNKER_RARITY = 1000;
    public static final int ANCIENT_MAGE_WEIGHT = 1;

    private OldWorldgen() {
    }
}

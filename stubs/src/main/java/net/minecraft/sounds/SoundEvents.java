// Stand-in for Minecraft's SoundEvents (stubs/): the sounds the mod plays.
package net.minecraft.sounds;

/**
 * Unlike Minecraft's, these sounds are not registered, and their names are not the game's ids such
 * as block.beacon.activate.
 */
public final class SoundEvents {
    public static final SoundEvent BEACON_ACTIVATE = new SoundEvent("beacon_activate");
    public static final SoundEvent BEACON_AMBIENT = new SoundEvent("beacon_ambient");
    public static final SoundEvent BOOK_PAGE_TURN = new SoundEvent("book_page_turn");
    public static final SoundEvent ENCHANTMENT_TABLE_USE = new SoundEvent("enchantment_table_use");
    public static final SoundEvent EVOKER_AMBIENT = new SoundEvent("evoker_ambient");
    public static final SoundEvent EVOKER_DEATH = new SoundEvent("evoker_death");
    public static final SoundEvent EVOKER_HURT = new SoundEvent("evoker_hurt");
    public static final SoundEvent FIRE_EXTINGUISH = new SoundEvent("fire_extinguish");
    public static final SoundEvent VILLAGER_AMBIENT = new SoundEvent("villager_ambient");
    public static final SoundEvent VILLAGER_DEATH = new SoundEvent("villager_death");
    public static final SoundEvent VILLAGER_HURT = new SoundEvent("villager_hurt");
    public static final SoundEvent VILLAGER_YES = new SoundEvent("villager_yes");
    public static final SoundEvent WITHER_SPAWN = new SoundEvent("wither_spawn");

    private SoundEvents() {}
}

// Stand-in for Minecraft's Attributes (stubs/).
package net.minecraft.world.entity.ai.attributes;

/**
 * These carry no min or max, unlike Minecraft's ranged attributes.
 */
public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("max_health", 20);
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.7);
    public static final Attribute FOLLOW_RANGE = new Attribute("follow_range", 32);
    public static final Attribute ARMOR = new Attribute("armor", 0);
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("knockback_resistance", 0);

    private Attributes() {}
}

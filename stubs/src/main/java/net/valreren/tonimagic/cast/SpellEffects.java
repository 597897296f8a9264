// Stand-in for tonimagic's SpellEffects (stubs/): the effects the spell tables combine.
package net.valreren.tonimagic.cast;

import net.minecraft.world.entity.EntityType;
import net.valreren.tonimagic.api.SpellContext;

public final class SpellEffects {
    private SpellEffects() {}

    public static boolean projectile(SpellContext c, double speed, double spread, int count) { return false; }
    public static boolean frostNova(SpellContext c, float damage, double radius, int slowTicks) { return false; }
    public static boolean lightning(SpellContext c, double range, float damage, int extraStrikes) { return false; }
    public static boolean blink(SpellContext c, double distance) { return false; }
    public static boolean heal(SpellContext c, float amount, double radius) { return false; }
    public static boolean shield(SpellContext c, int amplifier, int ticks) { return false; }
    public static boolean drain(SpellContext c, double range, float damage, float healRatio) { return false; }
    public static boolean meteor(SpellContext c, double range, int count) { return false; }
    public static boolean raiseDead(SpellContext c, int count, int radius, EntityType<?>[] types) { return false; }
}

// Stand-in for tonimagic's SchoolMagic (stubs/): the void, arcane and sorcery schools' effects and orbs.
package net.valreren.tonimagic.cast;

import net.valreren.tonimagic.api.SpellContext;

public final class SchoolMagic {
    private SchoolMagic() {}

    public static OrbBehavior voidBolt(float damage) { return (level, owner, victim, at, power) -> {}; }
    public static OrbBehavior rift(float damage) { return (level, owner, victim, at, power) -> {}; }
    public static OrbBehavior arcaneFlame(float damage) { return (level, owner, victim, at, power) -> {}; }
    public static OrbBehavior chaosBolt(float damage, int curses) { return (level, owner, victim, at, power) -> {}; }
    public static OrbBehavior star(float damage) { return (level, owner, victim, at, power) -> {}; }
    public static boolean voidRift(SpellContext c, double range) { return false; }
    public static boolean voidCollapse(SpellContext c, float damage, double radius) { return false; }
    public static boolean flameWave(SpellContext c, float damage, double range) { return false; }
    public static boolean flamePillars(SpellContext c, double range, double damage, int count) { return false; }
    public static boolean hex(SpellContext c, double range, int ticks) { return false; }
}

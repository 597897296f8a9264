// Stand-in for tonimagic's Spell (stubs/): a registered spell: id, cost, cooldown, colour, tier, school and
// what it does.
package net.valreren.tonimagic.api;

import net.valreren.tonimagic.cast.OrbBehavior;

public final class Spell {
    private final String id;
    /** Not final: balance settings rescale them by reflection. */
    private int mana;
    private int cooldown;
    private final int color, minTier;
    private final String school;
    private final boolean mobOnly;
    private final OrbBehavior orb;
    private final Cast cast;

    /** What a cast does; false when it did nothing (no target, nowhere to go). */
    @FunctionalInterface
    public interface Cast {
        boolean cast(SpellContext c);
    }

    private Spell(Builder b) {
        id = b.id;
        mana = b.mana;
        cooldown = b.cooldown;
        color = b.color;
        minTier = b.minTier;
        school = b.school;
        mobOnly = b.mobOnly;
        orb = b.orb;
        cast = b.cast;
    }

    public static Builder builder(String id) { return new Builder(id); }

    public String id() { return id; }
    public String path() { return id.substring(id.indexOf(':') + 1); }
    public String namespace() { return id.substring(0, id.indexOf(':')); }
    /** The translation key: spell.namespace.path. */
    public String key() { return "spell." + namespace() + "." + path(); }
    public int mana() { return mana; }
    public int cooldown() { return cooldown; }
    public int color() { return color; }
    public float r() { return (color >> 16 & 255) / 255F; }
    public float g() { return (color >> 8 & 255) / 255F; }
    public float b() { return (color & 255) / 255F; }
    public int minTier() { return minTier; }
    public String school() { return school; }
    public boolean mobOnly() { return mobOnly; }
    public OrbBehavior orb() { return orb; }
    public boolean cast(SpellContext c) { return cast.cast(c); }
    @Override public String toString() { return id; }

    public static final class Builder {
        private final String id;
        private int mana, cooldown, color = 0xFFFFFF, minTier = 1;
        private String school = "none";
        private boolean mobOnly;
        private OrbBehavior orb;
        private Cast cast = c -> false;

        private Builder(String id) { this.id = id; }

        public Builder mana(int mana) { this.mana = mana; return this; }
        public Builder cooldown(int ticks) { this.cooldown = ticks; return this; }
        public Builder color(int rgb) { this.color = rgb; return this; }
        public Builder minTier(int tier) { this.minTier = tier; return this; }
        public Builder school(String school) { this.school = school; return this; }
        public Builder mobOnly() { this.mobOnly = true; return this; }
        public Builder orb(OrbBehavior orb) { this.orb = orb; return this; }
        public Builder cast(Cast cast) { this.cast = cast; return this; }

        public Spell register() { return Spells.register(new Spell(this)); }
    }
}

// Stand-in for Minecraft's StatType (stubs/): a kind of statistic, one stat per value.
package net.minecraft.stats;

public record StatType<T>(String name) {
    public Stat<T> get(T value) { return new Stat<>(this, value); }
}

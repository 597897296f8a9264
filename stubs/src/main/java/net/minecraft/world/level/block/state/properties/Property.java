// Stand-in for Minecraft's Property (stubs/): a named block state property.
package net.minecraft.world.level.block.state.properties;

public class Property<T> {
    private final String name;

    public Property(String name) { this.name = name; }

    public String getName() { return name; }
    @Override public String toString() { return name; }
}

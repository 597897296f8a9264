// Stand-in for Minecraft's Attribute (stubs/): a named attribute with its default value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {}

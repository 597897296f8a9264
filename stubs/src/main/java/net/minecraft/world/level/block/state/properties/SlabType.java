// Stand-in for Minecraft's SlabType (stubs/).
package net.minecraft.world.level.block.state.properties;

public enum SlabType { TOP, BOTTOM }

// Stand-in for Minecraft's BedPart (stubs/).
package net.minecraft.world.level.block.state.properties;

public enum BedPart { HEAD, FOOT }

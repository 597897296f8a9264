// Stand-in for Minecraft's ChunkGenerator (stubs/): the stand-in world's terrain is fixed, so it holds nothing.
package net.minecraft.world.level.chunk;

public class ChunkGenerator {}

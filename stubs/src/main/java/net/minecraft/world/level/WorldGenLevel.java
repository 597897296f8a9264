// Stand-in for Minecraft's WorldGenLevel (stubs/).
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {}

// Stand-in for Minecraft's SpawnPlacementType (stubs/).
package net.minecraft.world.entity;

public interface SpawnPlacementType {}

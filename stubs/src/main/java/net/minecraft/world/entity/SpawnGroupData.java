// Stand-in for Minecraft's SpawnGroupData (stubs/).
package net.minecraft.world.entity;

public interface SpawnGroupData {}

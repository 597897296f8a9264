// Stand-in for Minecraft's NeutralMob (stubs/): a marker of mobs that anger only when provoked.
package net.minecraft.world.entity;

public interface NeutralMob {}

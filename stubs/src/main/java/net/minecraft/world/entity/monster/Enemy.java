// Stand-in for Minecraft's Enemy (stubs/): a marker of hostile mobs.
package net.minecraft.world.entity.monster;

public interface Enemy {}

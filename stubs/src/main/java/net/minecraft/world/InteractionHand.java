// Stand-in for Minecraft's InteractionHand (stubs/).
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }

// Stand-in for Minecraft's EquipmentSlot (stubs/): the hands a carried stack may be in.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND }

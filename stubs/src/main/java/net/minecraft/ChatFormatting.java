// Stand-in for Minecraft's ChatFormatting (stubs/): text colours, kept on components but not drawn.
package net.minecraft;

public enum ChatFormatting { GRAY, RED, LIGHT_PURPLE, GOLD, WHITE }

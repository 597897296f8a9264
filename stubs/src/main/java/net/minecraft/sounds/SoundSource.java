// Stand-in for Minecraft's SoundSource (stubs/).
package net.minecraft.sounds;

public enum SoundSource { PLAYERS, HOSTILE, NEUTRAL }

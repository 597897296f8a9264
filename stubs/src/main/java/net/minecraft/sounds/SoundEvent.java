// Stand-in for Minecraft's SoundEvent (stubs/): a sound, by name; nothing is played.
package net.minecraft.sounds;

public record SoundEvent(String name) {}

// Stand-in for Minecraft's Biome (stubs/): only named, through tags.
package net.minecraft.world.level.biome;

public final class Biome {
    private Biome() {}
}

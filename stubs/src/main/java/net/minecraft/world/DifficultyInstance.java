// Stand-in for Minecraft's DifficultyInstance (stubs/): the difficulty at a place.
package net.minecraft.world;

public record DifficultyInstance(Difficulty difficulty) {
    public Difficulty getDifficulty() { return difficulty; }
}

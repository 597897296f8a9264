// Stand-in for Minecraft's EntitySpawnReason (stubs/).
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL, CHUNK_GENERATION, SPAWNER, STRUCTURE, SPAWN_ITEM_USE, COMMAND, MOB_SUMMONED, TRIAL_SPAWNER;

    public static boolean isSpawner(EntitySpawnReason reason) { return reason == SPAWNER || reason == TRIAL_SPAWNER; }

    /** Spawners skip the light checks of their mobs. */
    public static boolean ignoresLightRequirements(EntitySpawnReason reason) { return isSpawner(reason); }
}

// Stand-in for Minecraft's EntitySpawnReason (stubs/).
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL, CHUNK_GENERATION, SPAWNER, STRUCTURE, SPAWN_ITEM_USE, COMMAND, MOB_SUMMONED, TRIAL_SPAWNER;

    public static boolean isSpawner(EntitySpawnReason reason) { return reason == SPAWNER || reason == TRIAL_SPAWNER; }

    /** Trial spawners skip the light checks of their mobs; plain spawners keep them. */
    public static boolean ignoresLightRequirements(EntitySpawnReason reason) { return reason == TRIAL_SPAWNER; }
}

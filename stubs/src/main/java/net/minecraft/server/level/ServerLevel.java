// Stand-in for Minecraft's ServerLevel (stubs/): the overworld on the server, with its players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerLevel extends Level implements WorldGenLevel {
    private final DamageSources damageSources = new DamageSources();
    private final GameRules gameRules = new GameRules();

    @Override public boolean isClientSide() { return false; }
    @Override public ServerLevel getLevel() { return this; }
    public DamageSources damageSources() { return damageSources; }
    public GameRules getGameRules() { return gameRules; }
    /**
     * Uses only the world difficulty; Minecraft's also weighs time of day, moon phase and chunk
     * inhabited time.
     */
    @Override public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(getDifficulty()); }
    @Override public void addFreshEntityWithPassengers(Entity entity) { addFreshEntity(entity); }

    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.isRemoved()) out.add(p);
        return out;
    }

    /** A new entity is seen by every player; a new player sees every entity. */
    @Override
    public boolean addFreshEntity(Entity entity) {
        super.addFreshEntity(entity);
        if (entity instanceof ServerPlayer p) {
            for (Entity e : entities) if (e != p) e.startSeenByPlayer(p);
        } else {
            for (ServerPlayer p : players()) entity.startSeenByPlayer(p);
        }
        return true;
    }

    @Override
    public void tick() {
        List<Entity> before = getAllEntities();
        super.tick();
        for (Entity e : before) if (e.isRemoved()) for (ServerPlayer p : players()) e.stopSeenByPlayer(p);
    }

    /** Particles are only counted: nothing is drawn. */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Minecraft's sends them to nearby players and returns how many got them; here count comes
        // back unchanged.
        return count;
    }
}

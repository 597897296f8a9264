// Stand-in for NeoForge's RegisterSpawnPlacementsEvent (stubs/): keeps each type's placement and asks its
// predicate for a position, as NeoForge's spawner does.
package net.neoforged.neoforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;

public class RegisterSpawnPlacementsEvent extends Event {
    public final Map<EntityType<?>, Placement<?>> placements = new LinkedHashMap<>();

    /** Only REPLACE is kept: the placement registered last wins. */
    public enum Operation { REPLACE }

    public record Placement<T extends Entity>(SpawnPlacementType type, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {}

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        placements.put(type, new Placement<>(placement, heightmap, predicate));
    }

    /** Whether the type may spawn at the position for that reason; true for a type with no placement. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> boolean check(EntityType<T> type, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        Placement<T> p = (Placement<T>) placements.get(type);
        return p == null || p.predicate().test(type, level, reason, pos, random);
    }
}

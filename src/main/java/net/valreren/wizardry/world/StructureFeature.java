/*
 * Worldgen feature that places one of three structures, chosen by an integer kind fixed at
 * construction. Each unit codec builds a fresh instance of its kind, and codec() maps the kind
 * back to that codec. Placement first checks the kind's WizConfig toggle. The bunker is handed to
 * Bunker.place, while the tower and cottage need a flat enough base from Structures.ground before
 * they are built.
 */
package net.valreren.wizardry.world;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.valreren.wizardry.WizConfig;

/** Single placed-feature used by all three structure worldgen types.
 *  kind: 0 = dark tower, 1 = cottage, 2 = bunker (built by {@link Bunker}). */
public class StructureFeature implements Feature<NoneFeatureConfiguration> {

    public static final MapCodec<StructureFeature> TOWER =
            MapCodec.unit(() -> new StructureFeature(true));
    public static final MapCodec<StructureFeature> COTTAGE =
            MapCodec.unit(() -> new StructureFeature(false));
    public static final MapCodec<StructureFeature> BUNKER =
            MapCodec.unit(() -> new StructureFeature(StructureFeature.KIND_BUNKER));

    public static final int KIND_TOWER = 0;
    public static final int KIND_COTTAGE = 1;
    public static final int KIND_BUNKER = 2;

    private final int kind;

    /**
     * The boolean form only yields the tower or cottage kind, so a bunker has to be built through
     * the int form.
     */
    public StructureFeature(boolean tower) { this(tower ? KIND_TOWER : KIND_COTTAGE); }

    public StructureFeature(int kind) { this.kind = kind; }

    @Override
    public MapCodec<StructureFeature> codec() {
        // Any kind other than tower or cottage, including out-of-range values, maps to the bunker
        // codec.
        return kind == KIND_TOWER ? TOWER : (kind == KIND_COTTAGE ? COTTAGE : BUNKER);
    }

    @Override
    public boolean place(WorldGenLevel level, ChunkGenerator gen, RandomSource random, BlockPos origin) {
        // The chunk generator is ignored, and all the work happens in the private overload.
        return place(level, origin, random);
    }

    private boolean place(WorldGenLevel level, BlockPos origin, RandomSource random) {
        if (kind == KIND_BUNKER) {
            if (!WizConfig.BUNKERS.get()) return false;
            return Bunker.place(level, origin, random) != null;
        }
        boolean tower = kind == KIND_TOWER;
        if (tower ? !WizConfig.DARK_TOWERS.get() : !WizConfig.COTTAGES.get()) return false;
        // The tower samples a wider footprint (radius 5) but accepts a larger height spread (6)
        // than the cottage (radius 4, spread 3).
        BlockPos base = Structures.ground(level, origin, tower ? 5 : 4, tower ? 6 : 3);
        if (base == null) {
            return false;
        } else {
            if (tower) Structures.darkTower(level, base, random);
            else Structures.cottage(level, base, random);
            return true;
        }
    }
}

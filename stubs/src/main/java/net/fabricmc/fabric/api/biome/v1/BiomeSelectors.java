// Stand-in for Fabric API's BiomeSelectors (stubs/).
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public final class BiomeSelectors {
    private BiomeSelectors() {}

    public static Predicate<BiomeSelectionContext> tag(TagKey<Biome> tag) { return c -> c.hasTag(tag); }
    public static Predicate<BiomeSelectionContext> foundInOverworld() { return BiomeSelectionContext::overworld; }
}

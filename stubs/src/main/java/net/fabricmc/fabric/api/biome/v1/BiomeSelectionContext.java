// Stand-in for Fabric API's BiomeSelectionContext (stubs/): a biome as a selector sees it: its tags and
// whether it is in the overworld.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public record BiomeSelectionContext(Set<TagKey<Biome>> tags, boolean overworld) {
    public boolean hasTag(TagKey<Biome> tag) { return tags.contains(tag); }
}

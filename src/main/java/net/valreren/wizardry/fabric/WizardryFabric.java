/*
 * Fabric startup: after the shared init, BiomeModifications adds spawn entries and placed
 * features. Wizards and ancient mages spawn as creatures in biomes tagged has_wizards, and dark
 * wizards spawn as monsters in every Overworld biome. Dark towers, wizard cottages and arcane
 * bunkers are placed by their own tags. Spawn weights come from OldWorldgen, and every spawn comes
 * in groups of exactly one.
 */
package net.valreren.wizardry.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.valreren.tonicore.Ids;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.world.OldWorldgen;

/**
 * Fabric entrypoint: shared init, then spawns and structures hooked onto biome tags.
 */
public final class WizardryFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Runs first; the calls below call get() on Wizardry's entity holders.
        Wizardry.init();

        // Tags only name biome sets. Which biomes belong comes from the tag data, so spawn and
        // structure placement are changed there rather than here.
        TagKey<Biome> wizards = TagKey.create(Registries.BIOME, Ids.of("toniwizardry", "has_wizards"));
        TagKey<Biome> towers = TagKey.create(Registries.BIOME, Ids.of("toniwizardry", "has_dark_tower"));
        BiomeModifications.addSpawn(BiomeSelectors.tag(wizards), MobCategory.CREATURE, Wizardry.WIZARD.get(), OldWorldgen.WIZARD_WEIGHT, 1, 1);
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), MobCategory.MONSTER, Wizardry.DARK_WIZARD.get(), OldWorldgen.DARK_WIZARD_WEIGHT, 1, 1);
        BiomeModifications.addFeature(BiomeSelectors.tag(towers),
            GenerationStep.Decoration.SURFACE_STRUCTURES,
            Ids.key(Registries.PLACED_FEATURE, "toniwizardry", "dark_tower"));
        BiomeModifications.addFeature(BiomeSelectors.tag(wizards),
            GenerationStep.Decoration.SURFACE_STRUCTURES,
            Ids.key(Registries.PLACED_FEATURE, "toniwizardry", "wizard_cottage"));
        TagKey<Biome> bunkers = TagKey.create(Registries.BIOME, Ids.of("toniwizardry", "has_bunker"));
        BiomeModifications.addSpawn(BiomeSelectors.tag(wizards), MobCategory.CREATURE, Wizardry.ANCIENT_MAGE.get(), OldWorldgen.ANCIENT_MAGE_WEIGHT, 1, 1);
        BiomeModifications.addFeature(BiomeSelectors.tag(bunkers),
            GenerationStep.Decoration.UNDERGROUND_STRUCTURES,
            Ids.key(Registries.PLACED_FEATURE, "toniwizardry", "arcane_bunker"));
    }
}

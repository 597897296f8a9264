/*
 * Entry point for the mod loader. It runs the shared Wizardry setup, then registers a listener on
 * the mod bus. When spawn placements are registered, that listener sets ground placement for three
 * entities using the heightmap that ignores leaves. Each entity's spawn predicate combines its own
 * rule with the standard mob check.
 */
package net.valreren.wizardry.neoforge;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.entity.AncientMage;
import net.valreren.wizardry.entity.DarkWizard;
import net.valreren.wizardry.entity.Wizard;

@Mod("toniwizardry")
public final class WizardryNeo {

    public WizardryNeo(IEventBus modBus) {
        // Runs before the listener exists; the entity holders are only read with get() later, when
        // the event fires.
        Wizardry.init();

        // REPLACE discards any predicate registered earlier for these types, so only these
        // combined checks apply.
        modBus.addListener((RegisterSpawnPlacementsEvent e) -> {
            // With &&, the custom rule is checked first, and the standard mob check runs only if
            // it passes.
            e.register(Wizardry.WIZARD.get(),
                    SpawnPlacementTypes.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    (type, level, reason, pos, rand) ->
                            Wizard.spawnRules(level, pos)
                                    && Mob.checkMobSpawnRules(type, level, reason, pos, rand),
                    RegisterSpawnPlacementsEvent.Operation.REPLACE);
            e.register(Wizardry.ANCIENT_MAGE.get(),
                    SpawnPlacementTypes.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    (type, level, reason, pos, rand) ->
                            AncientMage.ancientSpawnRules(level, pos)
                                    && Mob.checkMobSpawnRules(type, level, reason, pos, rand),
                    RegisterSpawnPlacementsEvent.Operation.REPLACE);
            // Spawn reasons that skip light checks bypass the dark wizard's own rules
            e.register(Wizardry.DARK_WIZARD.get(),
                    SpawnPlacementTypes.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    (type, level, reason, pos, rand) ->
                            (ignoresLight(reason) || DarkWizard.spawnRules(level, pos, rand))
                                    && Mob.checkMobSpawnRules(type, level, reason, pos, rand),
                    RegisterSpawnPlacementsEvent.Operation.REPLACE);
        });
    }

    /**
     * When this is true, DarkWizard.spawnRules is never called, but Mob.checkMobSpawnRules still
     * must pass.
     */
    private static boolean ignoresLight(EntitySpawnReason reason) {
        return EntitySpawnReason.ignoresLightRequirements(reason);
    }
}

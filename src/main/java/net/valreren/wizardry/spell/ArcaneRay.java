/*
 * Fires the Arcane Ray spell: it creates a RayEntity, sets it up from the context's caster,
 * target, power and spell color, adds it to the level and plays a beacon sound at the caster.
 */
package net.valreren.wizardry.spell;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.valreren.tonimagic.api.SpellContext;
import net.valreren.wizardry.WMc;
import net.valreren.wizardry.Wizardry;
import net.valreren.wizardry.entity.RayEntity;

/** Arcane Ray: spawns a {@link RayEntity} from the caster at the target. */
public final class ArcaneRay {

    private ArcaneRay() {}

    public static boolean fire(SpellContext c) {
        RayEntity ray = WMc.create(Wizardry.RAY.get(), c.level());
        // A null entity ends the cast as failed, with nothing spawned or played.
        if (ray == null) return false;
        ray.setup(c.caster(), c.target(), c.power(), c.spell().color());
        WMc.add(c.level(), ray);
        LivingEntity who = c.caster();
        c.level().playSound(null, who.getX(), who.getY(), who.getZ(),
            SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, 1.2f, 1.6f);
        return true;
    }
}

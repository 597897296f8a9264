// Stand-in for tonimagic's SpellContext (stubs/): one cast: where, by whom, at whom, how strong, which spell.
package net.valreren.tonimagic.api;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public record SpellContext(ServerLevel level, LivingEntity caster, LivingEntity target, int power, Spell spell) {}

// Stand-in for Minecraft's MobEffects (stubs/): the effects the mod and tonimagic give.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect ABSORPTION = new MobEffect("absorption", true);
    public static final MobEffect SLOWNESS = new MobEffect("slowness", false);
    public static final MobEffect WEAKNESS = new MobEffect("weakness", false);

    private MobEffects() {}
}

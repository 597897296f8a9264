// Stand-in for Minecraft's ParticleTypes (stubs/): the particle types the mod and tonimagic send.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions SOUL_FIRE_FLAME = new ParticleOptions("soul_fire_flame");
    public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");
    public static final ParticleOptions ENCHANTED_HIT = new ParticleOptions("enchanted_hit");
    public static final ParticleOptions ENCHANT = new ParticleOptions("enchant");
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions("happy_villager");

    private ParticleTypes() {}
}

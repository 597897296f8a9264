// Stand-in for Minecraft's NoneFeatureConfiguration (stubs/).
package net.minecraft.world.level.levelgen.feature.configurations;

public final class NoneFeatureConfiguration {
    public static final NoneFeatureConfiguration INSTANCE = new NoneFeatureConfiguration();

    private NoneFeatureConfiguration() {}
}

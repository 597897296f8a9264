// Stand-in for Minecraft's Mth (stubs/): the maths helpers the mod calls.
package net.minecraft.util;

import java.util.UUID;

public final class Mth {
    private Mth() {}

    /**
     * Exact; Minecraft's sin and cos use a lookup table, so results differ slightly.
     */
    public static float sin(float a) { return (float) Math.sin(a); }
    public static float cos(float a) { return (float) Math.cos(a); }
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static int ceil(float v) { return (int) Math.ceil(v); }

    public static UUID createInsecureUUID(RandomSource random) {
        return new UUID(random.nextLong() & -61441L | 16384L, random.nextLong() & 4611686018427387903L | Long.MIN_VALUE);
    }
}

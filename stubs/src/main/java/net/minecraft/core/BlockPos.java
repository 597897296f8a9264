// Stand-in for Minecraft's BlockPos (stubs/): an immutable block position.
package net.minecraft.core;

import com.mojang.serialization.Codec;

public class BlockPos {
    /** Stored as an int[3] {x, y, z}. */
    public static final Codec<BlockPos> CODEC = Codec.of(p -> new int[] {p.x, p.y, p.z},
            o -> new BlockPos(((int[]) o)[0], ((int[]) o)[1], ((int[]) o)[2]));
    private final int x, y, z;

    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos below() { return offset(0, -1, 0); }
    public BlockPos above() { return offset(0, 1, 0); }

    @Override public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
    /**
     * The x term is scaled by 961 here, where Minecraft's Vec3i adds x unscaled, so hash values
     * differ.
     */
    @Override public int hashCode() { return (y + z * 31) * 31 + x * 961; }
    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}

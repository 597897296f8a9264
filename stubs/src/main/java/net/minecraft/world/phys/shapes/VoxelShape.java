// Stand-in for Minecraft's VoxelShape (stubs/): one box inside the block, in block units, or nothing.
package net.minecraft.world.phys.shapes;

public record VoxelShape(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public static final VoxelShape BLOCK = new VoxelShape(0, 0, 0, 1, 1, 1);
    public static final VoxelShape EMPTY = new VoxelShape(0, 0, 0, 0, 0, 0);

    public boolean isEmpty() { return maxX <= minX || maxY <= minY || maxZ <= minZ; }

    /** Whether the point, relative to the block's corner, lies inside. */
    public boolean contains(double x, double y, double z) {
        return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
    }
}

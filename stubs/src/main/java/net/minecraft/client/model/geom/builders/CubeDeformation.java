// Stand-in for Minecraft's CubeDeformation (stubs/): how much a box is inflated on each side.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
    public static final CubeDeformation NONE = new CubeDeformation(0);
}

// Stand-in for Minecraft's CubeListBuilder (stubs/): the boxes of one part, each at the texture
// offset set before it.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder create() { return new CubeListBuilder(); }

    public CubeListBuilder texOffs(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        return addBox(x, y, z, width, height, depth, CubeDeformation.NONE);
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
        // This stub keeps only the texture offset, the box and one inflation value for each cube,
        // while Minecraft's builder also records whether each box is mirrored.
        cubes.add(new ModelPart.Cube(u, v, x, y, z, width, height, depth, grow.grow()));
        return this;
    }
}

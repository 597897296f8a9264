// Stand-in for Minecraft's ModelPart (stubs/): a posed node of a model with its boxes and named children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    private PartPose initialPose = PartPose.ZERO;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    /** A box: texture offset, origin, size and inflation, in 1/16 blocks. */
    public record Cube(int u, int v, float x, float y, float z, float width, float height, float depth, float grow) {}

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public List<Cube> cubes() { return cubes; }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** This part and all below it. */
    public Stream<ModelPart> getAllParts() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts));
    }

    public void setInitialPose(PartPose pose) {
        this.initialPose = pose;
        resetPose();
    }

    public void resetPose() {
        PartPose p = initialPose;
        x = p.x(); y = p.y(); z = p.z();
        xRot = p.xRot(); yRot = p.yRot(); zRot = p.zRot();
    }

    /** Moves to the pivot (in blocks) and turns by z, then y, then x. */
    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0 || yRot != 0 || zRot != 0) poseStack.rotate(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }
}

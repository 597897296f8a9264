// Stand-in for Minecraft's SubmitNodeCollector (stubs/): records what renderers submit, in order,
// with the pose at that moment; nothing is drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix4f;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public class SubmitNodeCollector {
    /** What was submitted (a model, an item model id or a beam), its render type (null for an item),
     *  a copy of the pose, and its order (higher draws later). */
    public record Submit(Object what, RenderType type, Matrix4f pose, int order) {}

    private final List<Submit> submits;
    private final int order;

    public SubmitNodeCollector() { this(new ArrayList<>(), 0); }

    private SubmitNodeCollector(List<Submit> submits, int order) {
        this.submits = submits;
        this.order = order;
    }

    public List<Submit> submits() { return submits; }

    /** The same collector, submitting at that order. */
    public SubmitNodeCollector order(int order) { return new SubmitNodeCollector(submits, order); }

    public <S> void submitModel(EntityModel<? super S> model, S state, PoseStack poseStack, RenderType type,
                                int light, int overlay, int outlineColor) {
        add(model, type, poseStack);
    }

    public void submitItem(PoseStack poseStack, Identifier itemModel) { add(itemModel, null, poseStack); }

    public void submitCustomGeometry(PoseStack poseStack, RenderType type, Object geometry) { add(geometry, type, poseStack); }

    private void add(Object what, RenderType type, PoseStack poseStack) {
        submits.add(new Submit(what, type, new Matrix4f(poseStack.last().pose()), order));
    }
}

// Stand-in for Minecraft's RenderLayer (stubs/): something drawn over a mob after its body.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public abstract class RenderLayer<S extends EntityRenderState, M extends EntityModel<? super S>> {
    private final RenderLayerParent<S, M> parent;

    public RenderLayer(RenderLayerParent<S, M> parent) { this.parent = parent; }

    public M getParentModel() { return parent.getModel(); }

    /** The pose stack holds the body's pose, with the model already posed for the state. */
    public abstract void submit(PoseStack poseStack, SubmitNodeCollector nodes, int light, S state, float yRot, float xRot);
}

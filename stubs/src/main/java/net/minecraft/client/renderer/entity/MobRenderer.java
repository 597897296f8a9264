// Stand-in for Minecraft's MobRenderer with LivingEntityRenderer's part (stubs/): poses the model,
// submits the body with its texture, then each layer.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected final M model;
    protected final ItemModelResolver itemModelResolver;
    private final List<RenderLayer<S, M>> layers = new ArrayList<>();

    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.itemModelResolver = context.getItemModelResolver();
        this.shadowRadius = shadowRadius;
    }

    protected final void addLayer(RenderLayer<S, M> layer) { layers.add(layer); }

    @Override public M getModel() { return model; }

    public abstract Identifier getTextureLocation(S state);

    protected void scale(S state, PoseStack poseStack) {}

    /** The stand-in's head turns with the body, so the head yaw relative to the body is 0. */
    @Override
    public void extractRenderState(T entity, S state, float partial) {
        super.extractRenderState(entity, state, partial);
        state.bodyRot = entity.getYRot();
        state.xRot = entity.getXRot();
    }

    /** Models are built upside down in 1/16 blocks with the feet at y 24: turned to the body's yaw,
     *  flipped, scaled and lifted so the feet stand on the entity's position. */
    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector nodes, CameraRenderState camera) {
        poseStack.pushPose();
        poseStack.rotate(Axis.YP.rotationDegrees(180.0F - state.bodyRot));
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        scale(state, poseStack);
        poseStack.translate(0.0, -1.501, 0.0);
        model.setupAnim(state);
        nodes.submitModel(model, state, poseStack, RenderTypes.entityCutoutNoCull(getTextureLocation(state)),
                state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
        for (RenderLayer<S, M> layer : layers) layer.submit(poseStack, nodes, state.lightCoords, state, state.yRot, state.xRot);
        poseStack.popPose();
    }
}

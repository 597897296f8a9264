// Stand-in for Minecraft's ItemInHandLayer (stubs/): the items held in each hand, placed at the hand.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.HumanoidArm;

public class ItemInHandLayer<S extends ArmedEntityRenderState, M extends EntityModel<S> & ArmedModel<S>> extends RenderLayer<S, M> {
    public ItemInHandLayer(RenderLayerParent<S, M> parent) { super(parent); }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector nodes, int light, S state, float yRot, float xRot) {
        submitArmWithItem(state, state.rightHandItemState, HumanoidArm.RIGHT, poseStack, nodes);
        submitArmWithItem(state, state.leftHandItemState, HumanoidArm.LEFT, poseStack, nodes);
    }

    /** From the hand's pivot down the arm to the grip, the item pointing forward. */
    private void submitArmWithItem(S state, ItemStackRenderState item, HumanoidArm arm, PoseStack poseStack, SubmitNodeCollector nodes) {
        if (item.isEmpty()) return;
        poseStack.pushPose();
        getParentModel().translateToHand(state, arm, poseStack);
        poseStack.rotate(Axis.XP.rotationDegrees(-90.0F));
        poseStack.rotate(Axis.YP.rotationDegrees(180.0F));
        poseStack.translate((arm == HumanoidArm.LEFT ? -1 : 1) / 16.0, 0.125, -0.625);
        // The light argument goes unused here, while Minecraft's layer also passes light, overlay
        // and outline on to the item it draws.
        item.submit(poseStack, nodes);
        poseStack.popPose();
    }
}

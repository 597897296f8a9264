// Stand-in for Minecraft's ItemStackRenderState (stubs/): the model of an item to draw, if any.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.resources.Identifier;

public class ItemStackRenderState {
    /** The item model's id, null when there is nothing to draw. */
    public Identifier model;

    public boolean isEmpty() { return model == null; }

    public void submit(PoseStack poseStack, SubmitNodeCollector nodes) {
        nodes.submitItem(poseStack, model);
    }
}

// Stand-in for Minecraft's EntityModel (stubs/): a baked part tree posed from a render state.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public abstract class EntityModel<S extends EntityRenderState> {
    protected final ModelPart root;

    protected EntityModel(ModelPart root) { this.root = root; }

    public ModelPart root() { return root; }

    /** Puts every part back in its initial pose; subclasses pose them from the state after this. */
    public void setupAnim(S state) { root.getAllParts().forEach(ModelPart::resetPose); }
}

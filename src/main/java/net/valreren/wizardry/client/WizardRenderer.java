/*
 * Renders the wizard mobs at a per-type scale given to the constructor. `extractRenderState`
 * copies the texture name, a casting flag, the swing progress and held-item data into a `State`
 * for each frame. The body texture, the item-in-hand layer and the glow layer all read that same
 * `State`. The glow layer draws the model again with the texture name plus "_glow" through the
 * eyes render type, which draws it full-bright.
 */
package net.valreren.wizardry.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.valreren.tonicore.Ids;
import net.valreren.wizardry.entity.AbstractWizard;

/** Draws a wizard: its body texture, a full-bright glow layer and the item it holds, scaled per
 *  wizard type. */
public class WizardRenderer<T extends AbstractWizard> extends MobRenderer<T, WizardRenderer.State, WizardModel<T>> {
    /**
     * Applied in `scale` to the whole pose, so the model, held item and glow all grow together.
     */
    private final float scale;

    public WizardRenderer(EntityRendererProvider.Context ctx, float scale) {
        // The shadow radius follows the scale: 0.9375 gives 0.46875 and 1.25 gives 0.625.
        super(ctx, new WizardModel<>(WizardModel.createBodyLayer().bakeRoot()), 0.5F * scale);
        this.scale = scale;
        // The held-item layer reads the armed-entity data filled in by
        // `extractArmedEntityRenderState`.
        addLayer(new ItemInHandLayer<>(this));
        addLayer(new Glow<>(this));
    }

    private static Identifier texture(String name) {
        // A name such as "wizard_0" maps to `textures/entity/wizard_0.png` under the
        // "toniwizardry" namespace.
        return Ids.of("toniwizardry", "textures/entity/" + name + ".png");
    }

    public static class State extends ArmedEntityRenderState {
        /**
         * Used only until the first extract replaces it with the entity's own name.
         */
        public String texture = "wizard_0";
        public boolean casting;
        public float attack;
    }

    @Override public State createRenderState() { return new State(); }

    @Override public void extractRenderState(T e, State s, float partial) {
        super.extractRenderState(e, s, partial);
        s.texture = e.textureName();
        // Any non-null `casting()` result counts as casting; the value itself is not kept.
        s.casting = e.casting() != null;
        s.attack = e.getSwingAnimation(partial);
        // Fills the held-item state that `ItemInHandLayer` needs.
        ArmedEntityRenderState.extractArmedEntityRenderState(e, s, itemModelResolver, partial);
    }

    @Override public Identifier getTextureLocation(State s) {
        return texture(s.texture);
    }

    @Override protected void scale(State s, PoseStack ps) {
        ps.scale(scale, scale, scale);
    }

    /** The same body drawn again with the emissive "_glow" texture. */
    private static final class Glow<T extends AbstractWizard> extends RenderLayer<State, WizardModel<T>> {
        Glow(RenderLayerParent<State, WizardModel<T>> parent) {
            super(parent);
        }

        @Override public void submit(PoseStack ps, SubmitNodeCollector nodes, int light, State s,
                                     float yRot, float xRot) {
            // Uses the same model and pose as the body with `RenderTypes.eyes`, so the "_glow"
            // texture draws full-bright whatever the `light` value. It is submitted under order 1,
            // separate from the body.
            nodes.order(1).submitModel(getParentModel(), s, ps,
                    RenderTypes.eyes(texture(s.texture + "_glow")),
                    light, OverlayTexture.NO_OVERLAY, s.outlineColor);
        }
    }
}

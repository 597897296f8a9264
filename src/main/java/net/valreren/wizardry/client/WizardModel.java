/*
 * Builds and animates a humanoid caster mesh: createBodyLayer defines the part tree and texture
 * layout, the constructor looks up the animated parts by the names that tree gives them, and
 * setupAnim turns each frame's render state into part rotations. The hat tiers are nested, each a
 * child of the one below, so their rotations compound along the chain and all of them turn with
 * the head. pose sets every angle it animates afresh on each call instead of adding to the
 * previous frame, except the attack swing, which is subtracted after the arm angle has been set in
 * the same call. translateToHand uses whatever arm rotations setupAnim last wrote.
 */
package net.valreren.wizardry.client;

import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.util.Mth;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.HeadedModel;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.valreren.wizardry.entity.AbstractWizard;

/** The wizard mesh: robed body, a tiered hat whose upper parts sway, and a beard that follows the head pitch. */
public class WizardModel<T extends AbstractWizard> extends EntityModel<WizardRenderer.State>
        implements ArmedModel<WizardRenderer.State>, HeadedModel {

    private final ModelPart root, head, hat2, hat3, tip, beard, rightArm, leftArm, rightLeg, leftLeg;

    /**
     * The lookups follow the nesting built in createBodyLayer, so the hat tiers are reached
     * through hat and hat1, and every name here has to match a name given there.
     */
    public WizardModel(ModelPart root) {
        super(root);
        this.root = root;
        this.head = root.getChild("head");
        ModelPart hat1 = head.getChild("hat").getChild("hat1");
        this.hat2 = hat1.getChild("hat2");
        this.hat3 = hat2.getChild("hat3");
        this.tip = hat3.getChild("tip");
        this.beard = head.getChild("beard");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    /**
     * The brim is offset to y=-10, the top of the head box, and each tier is offset by the height
     * of the one below (-4, then -3, then -3), so each rests on its parent while the small x
     * rotations add up into a bent cone. The sheet is 64 by 128, and the hat textures start at
     * v=64.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        PartDefinition head = root.addOrReplaceChild("head",
                CubeListBuilder.create().texOffs(0, 0)
                        .addBox(-4f, -10f, -4f, 8f, 10f, 8f), PartPose.ZERO);
        head.addOrReplaceChild("nose", CubeListBuilder.create().texOffs(32, 0)
                .addBox(-1f, -1f, -6f, 2f, 4f, 2f), PartPose.offset(0f, -2f, 0f));
        head.addOrReplaceChild("beard", CubeListBuilder.create().texOffs(40, 0)
                .addBox(-3.5f, 0f, -1f, 7f, 7f, 1f), PartPose.offset(0f, -3f, -4f));

        PartDefinition hat = head.addOrReplaceChild("hat",
                CubeListBuilder.create().texOffs(0, 64)
                        .addBox(-6f, -0.5f, -6f, 12f, 1f, 12f), PartPose.offset(0f, -10f, 0f));
        PartDefinition hat1 = hat.addOrReplaceChild("hat1", CubeListBuilder.create().texOffs(0, 78)
                .addBox(-4f, -4f, -4f, 8f, 4f, 8f), PartPose.offset(0f, -0.5f, 0f));
        PartDefinition hat2 = hat1.addOrReplaceChild("hat2", CubeListBuilder.create().texOffs(32, 78)
                .addBox(-3f, -3f, -3f, 6f, 3f, 6f), PartPose.offsetAndRotation(0f, -4f, 0f, -0.12f, 0f, 0f));
        PartDefinition hat3 = hat2.addOrReplaceChild("hat3", CubeListBuilder.create().texOffs(0, 92)
                .addBox(-2f, -3f, -2f, 4f, 3f, 4f), PartPose.offsetAndRotation(0f, -3f, 0f, -0.2f, 0f, 0f));
        hat3.addOrReplaceChild("tip", CubeListBuilder.create().texOffs(16, 92)
                .addBox(-1f, -2f, -1f, 2f, 2f, 2f), PartPose.offsetAndRotation(0f, -3f, 0f, -0.35f, 0f, 0f));

        PartDefinition body = root.addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 18)
                        .addBox(-4f, 0f, -3f, 8f, 12f, 6f), PartPose.ZERO);
        // The robe is 20 units tall against the body's 12 and is inflated by 0.5, so it spans from
        // y=0 to about 20 and covers most of the legs, which start at y=12.
        body.addOrReplaceChild("robe", CubeListBuilder.create().texOffs(0, 36)
                .addBox(-4f, 0f, -3f, 8f, 20f, 6f, new CubeDeformation(0.5f)), PartPose.ZERO);

        root.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(32, 18)
                .addBox(-3f, -2f, -2f, 4f, 12f, 4f), PartPose.offset(-5f, 2f, 0f));
        root.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(48, 18)
                .addBox(-1f, -2f, -2f, 4f, 12f, 4f), PartPose.offset(5f, 2f, 0f));
        root.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(32, 34)
                .addBox(-2f, 0f, -2f, 4f, 12f, 4f), PartPose.offset(-2f, 12f, 0f));
        root.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(48, 34)
                .addBox(-2f, 0f, -2f, 4f, 12f, 4f), PartPose.offset(2f, 12f, 0f));
        return LayerDefinition.create(mesh, 64, 128);
    }

    @Override
    public ModelPart getHead() {
        return head;
    }

    @Override
    public void setupAnim(WizardRenderer.State render) {
        super.setupAnim(render);
        pose(render.walkAnimationPos, render.walkAnimationSpeed, render.ageInTicks,
                render.yRot, render.xRot, render.casting, render.attack);
    }

    /**
     * Yaw and pitch arrive in degrees and are converted to radians, so a pitch of 30 becomes about
     * 0.52 rad.
     */
    private void pose(float walk, float walkAmount, float time, float yaw, float pitch, boolean casting, float attack) {
        float pi = (float) Math.PI;
        head.yRot = yaw * (pi / 180f);
        head.xRot = pitch * (pi / 180f);

        // The leg amplitude is 0.7 times walkAmount: at walk=0 and walkAmount=1 the right leg gets
        // 0.7 rad and the left gets -0.7, so the legs stay in opposite phase.
        float leg = Mth.cos(walk * 0.6662f) * 1.4f * walkAmount * 0.5f;
        rightLeg.xRot = leg;
        leftLeg.xRot = -leg;

        // While casting, both arms are raised sideways to 3π/4 rad with mirrored z, and they bob
        // in x by up to 0.25 rad over ageInTicks, independent of walking.
        if (casting) {
            float lift = Mth.cos(time * 0.6662f) * 0.25f;
            rightArm.xRot = lift;
            leftArm.xRot = lift;
            rightArm.zRot = 2.3561945f;
            leftArm.zRot = -2.3561945f;
        } else {
            // sway stays between 0 and 0.1 rad. The +pi phase makes the right arm move with the
            // left leg, around a -0.45 rest angle with amplitude 0.4, while the left arm swings at
            // 0.8.
            float sway = Mth.cos(time * 0.09f) * 0.05f + 0.05f;
            rightArm.xRot = -0.45f + Mth.cos(walk * 0.6662f + pi) * walkAmount * 0.4f;
            leftArm.xRot = Mth.cos(walk * 0.6662f) * walkAmount * 0.8f;
            rightArm.zRot = sway;
            leftArm.zRot = -sway;
        }
        // For attack=0.5 the sine peaks and the right arm gains -1.2 rad; at 0 and 1 it adds
        // nothing, and in either casting state it stacks on the angle just set.
        if (attack > 0f) {
            rightArm.xRot -= Mth.sin(attack * pi) * 1.2f;
        }

        // Idle sway of the hat parts, and the beard swinging with the head pitch.
        hat2.zRot = Mth.sin(time * 0.07f) * 0.04f;
        hat3.zRot = Mth.sin(time * 0.08f) * 0.07f;
        tip.zRot = Mth.sin(time * 0.10f) * 0.12f;
        // Only upward pitch (negative xRot) moves the beard: head.xRot=-0.5 gives 0.3 rad plus a
        // wobble of up to 0.03, while downward pitch contributes only the wobble.
        beard.xRot = -Math.min(0f, head.xRot) * 0.6f + Mth.sin(time * 0.05f) * 0.03f;
    }

    @Override
    public void translateToHand(WizardRenderer.State render, HumanoidArm arm, PoseStack poseStack) {
        // The root transform is applied before the arm's because the arms are children of root, so
        // the held item ends up in the arm's posed space.
        root.translateAndRotate(poseStack);
        (arm == HumanoidArm.LEFT ? leftArm : rightArm).translateAndRotate(poseStack);
    }
}

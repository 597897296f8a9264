package net.valreren.wizardry.client;

import net.minecraft.class_1306;
import net.minecraft.class_3532;
import net.minecraft.class_3881;
import net.minecraft.class_3882;
import net.minecraft.class_4587;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;
import net.valreren.wizardry.entity.AbstractWizard;

/** The wizard mesh: robed body, a tiered hat whose upper parts sway, and a beard that follows the head pitch. */
public class WizardModel<T extends AbstractWizard> extends class_583<WizardRenderer.State>
        implements class_3881<WizardRenderer.State>, class_3882 {

    private final class_630 root, head, hat2, hat3, tip, beard, rightArm, leftArm, rightLeg, leftLeg;

    /**
     * Child names must match the ones given in createBodyLayer. The hat parts are found through
     * the chain hat → hat1 → hat2 → hat3 → tip, so renaming or reparenting any of them breaks this
     * lookup.
     */
    public WizardModel(class_630 root) {
        super(root);
        this.root = root;
        this.head = root.method_32086("head");
        class_630 hat1 = head.method_32086("hat").method_32086("hat1");
        this.hat2 = hat1.method_32086("hat2");
        this.hat3 = hat2.method_32086("hat3");
        this.tip = hat3.method_32086("tip");
        this.beard = head.method_32086("beard");
        this.rightArm = root.method_32086("right_arm");
        this.leftArm = root.method_32086("left_arm");
        this.rightLeg = root.method_32086("right_leg");
        this.leftLeg = root.method_32086("left_leg");
    }

    /**
     * All UV offsets must fit the 64 by 128 sheet declared in the return statement. The hat boxes
     * use the lower half, from v = 64 down.
     */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        class_5610 head = root.method_32117("head",
                class_5606.method_32108().method_32101(0, 0)
                        .method_32097(-4f, -10f, -4f, 8f, 10f, 8f), class_5603.field_27701);
        head.method_32117("nose", class_5606.method_32108().method_32101(32, 0)
                .method_32097(-1f, -1f, -6f, 2f, 4f, 2f), class_5603.method_32090(0f, -2f, 0f));
        head.method_32117("beard", class_5606.method_32108().method_32101(40, 0)
                .method_32097(-3.5f, 0f, -1f, 7f, 7f, 1f), class_5603.method_32090(0f, -3f, -4f));

        class_5610 hat = head.method_32117("hat",
                class_5606.method_32108().method_32101(0, 64)
                        .method_32097(-6f, -0.5f, -6f, 12f, 1f, 12f), class_5603.method_32090(0f, -10f, 0f));
        class_5610 hat1 = hat.method_32117("hat1", class_5606.method_32108().method_32101(0, 78)
                .method_32097(-4f, -4f, -4f, 8f, 4f, 8f), class_5603.method_32090(0f, -0.5f, 0f));
        // Each upper hat tier is pivoted at the top of its parent (y -4, -3, -3, matching the
        // parent heights). Their lean-back angles add up: -0.12, then -0.32, then -0.67 rad at the
        // tip.
        class_5610 hat2 = hat1.method_32117("hat2", class_5606.method_32108().method_32101(32, 78)
                .method_32097(-3f, -3f, -3f, 6f, 3f, 6f), class_5603.method_32091(0f, -4f, 0f, -0.12f, 0f, 0f));
        class_5610 hat3 = hat2.method_32117("hat3", class_5606.method_32108().method_32101(0, 92)
                .method_32097(-2f, -3f, -2f, 4f, 3f, 4f), class_5603.method_32091(0f, -3f, 0f, -0.2f, 0f, 0f));
        hat3.method_32117("tip", class_5606.method_32108().method_32101(16, 92)
                .method_32097(-1f, -2f, -1f, 2f, 2f, 2f), class_5603.method_32091(0f, -3f, 0f, -0.35f, 0f, 0f));

        class_5610 body = root.method_32117("body",
                class_5606.method_32108().method_32101(0, 18)
                        .method_32097(-4f, 0f, -3f, 8f, 12f, 6f), class_5603.field_27701);
        // The robe is the body box inflated by 0.5 and lengthened to 20. It hangs past the body's
        // 12 into the leg area, which starts at y 12.
        body.method_32117("robe", class_5606.method_32108().method_32101(0, 36)
                .method_32098(-4f, 0f, -3f, 8f, 20f, 6f, new class_5605(0.5f)), class_5603.field_27701);

        root.method_32117("right_arm", class_5606.method_32108().method_32101(32, 18)
                .method_32097(-3f, -2f, -2f, 4f, 12f, 4f), class_5603.method_32090(-5f, 2f, 0f));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(48, 18)
                .method_32097(-1f, -2f, -2f, 4f, 12f, 4f), class_5603.method_32090(5f, 2f, 0f));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(32, 34)
                .method_32097(-2f, 0f, -2f, 4f, 12f, 4f), class_5603.method_32090(-2f, 12f, 0f));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(48, 34)
                .method_32097(-2f, 0f, -2f, 4f, 12f, 4f), class_5603.method_32090(2f, 12f, 0f));
        return class_5607.method_32110(mesh, 64, 128);
    }

    @Override
    public class_630 method_2838() {
        return head;
    }

    @Override
    public void method_2819(WizardRenderer.State render) {
        super.method_2819(render);
        // The superclass call runs first, so the angles set in pose are the final ones for this
        // frame.
        pose(render.field_53450, render.field_53451, render.field_53328,
                render.field_53447, render.field_53448, render.casting, render.attack);
    }

    /**
     * All angles written here are radians. Yaw and pitch arrive in degrees and are converted.
     */
    private void pose(float walk, float walkAmount, float time, float yaw, float pitch, boolean casting, float attack) {
        float pi = (float) Math.PI;
        head.field_3675 = yaw * (pi / 180f);
        head.field_3654 = pitch * (pi / 180f);

        // The amplitude is 1.4 × 0.5 = 0.7 rad at full walkAmount. The legs take opposite signs so
        // they alternate.
        float leg = class_3532.method_15362(walk * 0.6662f) * 1.4f * walkAmount * 0.5f;
        rightLeg.field_3654 = leg;
        leftLeg.field_3654 = -leg;

        // While casting, both arms are spread to ±2.3561945 (3π/4). They bob together by up to
        // ±0.25 rad.
        if (casting) {
            float lift = class_3532.method_15362(time * 0.6662f) * 0.25f;
            rightArm.field_3654 = lift;
            leftArm.field_3654 = lift;
            rightArm.field_3674 = 2.3561945f;
            leftArm.field_3674 = -2.3561945f;
        } else {
            // The sway stays between 0 and 0.1 rad, so the arms never cross inward. The two arms
            // take mirrored signs.
            float sway = class_3532.method_15362(time * 0.09f) * 0.05f + 0.05f;
            // The right arm rests at -0.45 and swings at half the left arm's amplitude. It runs
            // half a cycle out of phase because of the + pi.
            rightArm.field_3654 = -0.45f + class_3532.method_15362(walk * 0.6662f + pi) * walkAmount * 0.4f;
            leftArm.field_3654 = class_3532.method_15362(walk * 0.6662f) * walkAmount * 0.8f;
            rightArm.field_3674 = sway;
            leftArm.field_3674 = -sway;
        }
        // sin(attack·π) is 0 at both ends and peaks at 1.2 rad when attack is 0.5. It is applied
        // after either branch, so the swing stacks on the casting pose too.
        if (attack > 0f) {
            rightArm.field_3654 -= class_3532.method_15374(attack * pi) * 1.2f;
        }

        // Idle sway of the hat parts, and the beard swinging with the head pitch.
        hat2.field_3674 = class_3532.method_15374(time * 0.07f) * 0.04f;
        // Each higher tier sways faster and wider. Children inherit their parent's rotation, so
        // the motion grows toward the tip.
        hat3.field_3674 = class_3532.method_15374(time * 0.08f) * 0.07f;
        tip.field_3674 = class_3532.method_15374(time * 0.10f) * 0.12f;
        // Only a negative head pitch moves the beard. For example, pitch -0.5 gives 0.3, plus a
        // drift of at most ±0.03.
        beard.field_3654 = -Math.min(0f, head.field_3654) * 0.6f + class_3532.method_15374(time * 0.05f) * 0.03f;
    }

    @Override
    public void method_2803(WizardRenderer.State render, class_1306 arm, class_4587 poseStack) {
        // The root transform is applied before the arm's, so a held item follows the arm's current
        // pose.
        root.method_22703(poseStack);
        (arm == class_1306.field_6182 ? leftArm : rightArm).method_22703(poseStack);
    }
}

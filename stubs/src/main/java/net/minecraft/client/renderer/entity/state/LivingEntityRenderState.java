// Stand-in for Minecraft's LivingEntityRenderState (stubs/): body and head angles (degrees) and the walk cycle.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float bodyRot;
    /** The head's yaw relative to the body, and its pitch. */
    public float yRot, xRot;
    public float walkAnimationPos, walkAnimationSpeed;
}

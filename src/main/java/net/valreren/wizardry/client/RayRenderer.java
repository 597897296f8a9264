/*
 * Draws each ray entity as a beacon beam pointing along the ray's direction. `extractRenderState`
 * copies the direction, length, opaque colour, fade, partial tick and game time from the entity
 * into a `State`. `submit` then uses `turn` to rotate the upward beacon beam onto that direction
 * and submits a beam as long as the ray. The beam's two radii grow with the fade value.
 */
package net.valreren.wizardry.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.valreren.wizardry.entity.RayEntity;

/** Renders {@link RayEntity}s as a thin beacon beam. */
public class RayRenderer extends EntityRenderer<RayEntity, RayRenderer.State> {
    public RayRenderer(EntityRendererProvider.Context ctx) { super(ctx); }

    /** A beacon beam stands upward from the local origin, one block wide; rotate it onto the ray and
     *  centre it. False when the ray is too short or has no direction. */
    private static boolean turn(PoseStack ps, Vec3 d, float len) {
        // Rays shorter than 0.1 or with a near-zero direction are not drawn at all.
        if (len < 0.1F || d.lengthSqr() < 1.0E-6) return false;
        d = d.normalize();
        // The X rotation applies first and tips the upward beam by acos(y); the Y rotation then
        // swings it by atan2(x,z). For d=(0,0,1) the X turn is 90°, so +Y becomes +Z; for
        // d=(1,0,0) the Y turn of 90° then carries +Z onto +X.
        ps.rotate(Axis.YP.rotation((float) Math.atan2(d.x, d.z)));
        // y is clamped before acos so rounding just outside −1..1 after normalising can't produce
        // NaN.
        ps.rotate(Axis.XP.rotation((float) Math.acos(Mth.clamp(d.y, -1.0, 1.0))));
        // Moves the one-block-wide beam so its axis lies on the ray's line instead of its corner.
        ps.translate(-0.5, 0.0, -0.5);
        return true;
    }

    private static float fade(int life, float partial) {
        // Maps `DURATION − life − partial` linearly onto 0..1 over 8 ticks. For example, a gap of
        // 4 gives 0.5, and any gap of 8 or more gives full strength.
        return Mth.clamp((RayEntity.DURATION - life - partial) / 8.0F, 0.0F, 1.0F);
    }

    public static class State extends EntityRenderState {
        /**
         * Defaults to straight up until the first extract overwrites it.
         */
        Vec3 dir = new Vec3(0, 1, 0);
        float len, fade, partial;
        int color;
        long gameTime; // the level's game time, drives the beam's scroll
    }

    @Override public State createRenderState() { return new State(); }

    @Override public void extractRenderState(RayEntity e, State s, float partial) {
        super.extractRenderState(e, s, partial);
        s.dir = e.direction();
        s.len = e.length();
        // The alpha byte is forced to 0xFF, so the entity's colour only needs RGB.
        s.color = 0xFF000000 | e.color();
        s.fade = fade(e.life(), partial);
        s.partial = partial;
        s.gameTime = e.level().getGameTime();
    }

    @Override public void submit(State s, PoseStack ps, SubmitNodeCollector nodes, CameraRenderState cam) {
        ps.pushPose();
        // The scroll time is the game time mod 40 plus the partial tick, keeping the number small.
        // The height is the length rounded up. The radii run from 0.02/0.04 at fade 0 to 0.20/0.32
        // at fade 1.
        if (turn(ps, s.dir, s.len))
            BeaconRenderer.submitBeaconBeam(ps, nodes, BeaconRenderer.BEAM_LOCATION, 1.0F,
                    Math.floorMod(s.gameTime, 40) + s.partial, 0, Mth.ceil(s.len),
                    s.color, 0.18F * s.fade + 0.02F, 0.28F * s.fade + 0.04F);
        // Pops the rotation so it doesn't affect later entities.
        ps.popPose();
    }

    @Override public boolean shouldRender(RayEntity e, Frustum frustum, double x, double y, double z, float partial) {
        // Frustum culling is skipped, so the ray is drawn even when the entity's own position is
        // out of view.
        return true;
    }
}

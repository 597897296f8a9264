// Stand-in for Minecraft's EntityRenderer (stubs/): extracts an entity's render state and submits it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    /** Near enough for the entity's render distance. */
    public boolean shouldRender(T entity, Frustum frustum, double camX, double camY, double camZ, float partial) {
        return entity.shouldRenderAtSqrDistance(entity.distanceToSqr(camX, camY, camZ));
    }

    public abstract S createRenderState();

    public final S createRenderState(T entity, float partial) {
        S state = createRenderState();
        extractRenderState(entity, state, partial);
        return state;
    }

    /** The stand-in keeps no previous position, so there is nothing to interpolate. */
    public void extractRenderState(T entity, S state, float partial) {
        state.x = entity.getX();
        state.y = entity.getY();
        state.z = entity.getZ();
        state.ageInTicks = entity.tickCount + partial;
    }

    /** The pose stack stands at the entity's position, relative to the camera. */
    public abstract void submit(S state, PoseStack poseStack, SubmitNodeCollector nodes, CameraRenderState camera);
}

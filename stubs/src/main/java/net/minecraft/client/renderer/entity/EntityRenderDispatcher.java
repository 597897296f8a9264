// Stand-in for Minecraft's EntityRenderDispatcher (stubs/): builds each entity type's renderer once and
// renders an entity as seen from a camera entity's eyes.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final EntityRendererProvider.Context context = new EntityRendererProvider.Context(new ItemModelResolver());
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) {
        return (EntityRenderer<? super T, ?>) renderers.computeIfAbsent(entity.getType(), t -> EntityRenderers.create(t, context));
    }

    /** Submits the entity as seen from the camera entity's eyes; false when it is too far. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> boolean submit(T entity, Entity camera, float partial, SubmitNodeCollector nodes) {
        CameraRenderState cam = new CameraRenderState();
        cam.pos = camera.getEyePosition();
        EntityRenderer<T, EntityRenderState> renderer = (EntityRenderer<T, EntityRenderState>) getRenderer(entity);
        if (!renderer.shouldRender(entity, new Frustum(), cam.pos.x, cam.pos.y, cam.pos.z, partial)) return false;
        EntityRenderState state = renderer.createRenderState(entity, partial);
        PoseStack poseStack = new PoseStack();
        poseStack.translate(state.x - cam.pos.x, state.y - cam.pos.y, state.z - cam.pos.z);
        renderer.submit(state, poseStack, nodes, cam);
        return true;
    }
}

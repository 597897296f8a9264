// Stand-in for Minecraft's EntityRendererProvider (stubs/): makes an entity type's renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    /** What the client hands every renderer it builds. */
    class Context {
        private final ItemModelResolver itemModelResolver;

        public Context(ItemModelResolver itemModelResolver) { this.itemModelResolver = itemModelResolver; }

        public ItemModelResolver getItemModelResolver() { return itemModelResolver; }
    }
}

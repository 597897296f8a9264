// Stand-in for tonicore's ClientEvents (stubs/): client-side registrations: entity renderers and key
// bindings with the action a press runs.
package net.valreren.tonicore.client;

import java.util.function.Supplier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class ClientEvents {
    private ClientEvents() {}

    public static <T extends Entity> void entityRenderer(Supplier<EntityType<T>> type, EntityRendererProvider<T> provider) {
        EntityRenderers.register(type.get(), provider);
    }

    /** A key binding (key -1: unbound) whose presses run the action on the client tick. */
    public static Supplier<KeyMapping> key(String name, String category, int key, Runnable onPress) {
        Minecraft mc = Minecraft.getInstance();
        KeyMapping mapping = new KeyMapping(name, key, "key.category." + category);
        mc.keyMappings.add(mapping);
        mc.tickListeners.add(() -> {
            while (mapping.consumeClick()) onPress.run();
        });
        return () -> mapping;
    }
}

// Stand-in for Minecraft's BuiltInRegistries (stubs/): the registries that the host fills at start-up.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE);
    public static final Registry<Feature<?>> FEATURE = new Registry<>(Registries.FEATURE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);

    private BuiltInRegistries() {}

    /** The built-in registry under that key, or null for a data-driven one. */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(net.minecraft.resources.ResourceKey<? extends Registry<T>> key) {
        for (Registry<?> r : new Registry<?>[] {BLOCK, ITEM, ENTITY_TYPE, FEATURE, CREATIVE_MODE_TAB})
            if (r.key().equals(key)) return (Registry<T>) r;
        return null;
    }
}

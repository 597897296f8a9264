// Stand-in for Minecraft's DefaultAttributes (stubs/): the attribute suppliers registered per entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    private DefaultAttributes() {}

    public static void put(EntityType<?> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        // An unregistered type gets an empty supplier, not null as in Minecraft.
        return SUPPLIERS.getOrDefault(type, AttributeSupplier.builder().build());
    }
}

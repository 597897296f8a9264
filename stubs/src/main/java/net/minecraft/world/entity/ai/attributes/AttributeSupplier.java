// Stand-in for Minecraft's AttributeSupplier (stubs/): the base attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }

    /**
     * A missing attribute gives its default here, where Minecraft throws.
     */
    public double getValue(Attribute attribute) { return values.getOrDefault(attribute, attribute.defaultValue()); }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder add(Attribute attribute, double value) { values.put(attribute, value); return this; }
        public Builder add(Attribute attribute) { return add(attribute, attribute.defaultValue()); }
        public AttributeSupplier build() { return new AttributeSupplier(new LinkedHashMap<>(values)); }
    }
}

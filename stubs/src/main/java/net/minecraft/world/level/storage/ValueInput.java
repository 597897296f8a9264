// Stand-in for Minecraft's ValueInput (stubs/): a save being read, with defaults for missing values.
package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;

public class ValueInput {
    private final Map<String, Object> values;

    ValueInput(Map<String, Object> values) { this.values = values; }

    /**
     * Any other numeric type stored under the key gives the fallback in this stub, whereas
     * Minecraft converts between number types.
     */
    public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean b ? b : fallback; }
    public int getIntOr(String key, int fallback) { return values.get(key) instanceof Integer i ? i : fallback; }
    public float getFloatOr(String key, float fallback) { return values.get(key) instanceof Float f ? f : fallback; }
    public double getDoubleOr(String key, double fallback) { return values.get(key) instanceof Double d ? d : fallback; }
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return values.containsKey(key) ? Optional.of(codec.decode(values.get(key))) : Optional.empty();
    }
}

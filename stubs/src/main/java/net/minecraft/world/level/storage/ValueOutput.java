// Stand-in for Minecraft's ValueOutput (stubs/): a save being written, as a map of named values.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

public class ValueOutput {
    final Map<String, Object> values = new LinkedHashMap<>();

    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putFloat(String key, float value) { values.put(key, value); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public <T> void store(String key, Codec<T> codec, T value) { values.put(key, codec.encode(value)); }

    /** The written save, to be read back. */
    public ValueInput toInput() { return new ValueInput(new LinkedHashMap<>(values)); }
}

// Stand-in for Minecraft's language table (stubs/): en_us.json of each namespace, read from the classpath
// when a key of that namespace is first asked for.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Language {
    private static final Map<String, Map<String, String>> BY_NAMESPACE = new HashMap<>();

    private Language() {}

    /** The pattern of the key, found in the lang file of any namespace the key names; null if none. */
    static synchronized String get(String key) {
        for (String part : key.split("\\.")) {
            String v = BY_NAMESPACE.computeIfAbsent(part, Language::load).get(key);
            if (v != null) return v;
        }
        return null;
    }

    private static Map<String, String> load(String namespace) {
        Map<String, String> out = new HashMap<>();
        try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return out;
            JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            o.entrySet().forEach(e -> out.put(e.getKey(), e.getValue().getAsString()));
        } catch (Exception e) {
            throw new IllegalStateException("Bad lang file of " + namespace, e);
        }
        return out;
    }
}

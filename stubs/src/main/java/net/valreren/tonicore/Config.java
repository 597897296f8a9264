// Stand-in for tonicore's Config (stubs/): a named config file of typed values with defaults, ranges and
// comments. load() reads config/<name>.toml (values out of range are clamped) and writes it back whole.
package net.valreren.tonicore;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class Config {
    /** The folder of config files; the system property tonicore.config points it elsewhere. */
    public static Path dir() { return Path.of(System.getProperty("tonicore.config", "config")); }

    private final String name;
    private final List<Value<?>> values = new ArrayList<>();

    private Config(String name) { this.name = name; }

    public static Config of(String name) { return new Config(name); }

    public Value<Double> number(String key, double def, double min, double max, String comment) {
        return add(new Value<>(key, def, comment, "range: " + min + " .. " + max, s -> Math.max(min, Math.min(max, Double.parseDouble(s)))));
    }

    public Value<Integer> integer(String key, int def, int min, int max, String comment) {
        return add(new Value<>(key, def, comment, "range: " + min + " .. " + max, s -> Math.max(min, Math.min(max, Integer.parseInt(s)))));
    }

    public Value<Boolean> bool(String key, boolean def, String comment) {
        return add(new Value<>(key, def, comment, "true or false", Boolean::parseBoolean));
    }

    private <T> Value<T> add(Value<T> v) { values.add(v); return v; }

    public void load() {
        Path file = dir().resolve(name + ".toml");
        try {
            Map<String, String> read = new HashMap<>();
            if (Files.exists(file))
                for (String line : Files.readAllLines(file)) {
                    int eq = line.indexOf('=');
                    if (!line.trim().startsWith("#") && eq > 0) read.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            StringBuilder out = new StringBuilder();
            for (Value<?> v : values) {
                if (read.containsKey(v.key)) v.parse(read.get(v.key));
                out.append("# ").append(v.comment).append("\n# ").append(v.range).append(", default: ").append(v.def)
                        .append('\n').append(v.key).append(" = ").append(v.value).append("\n\n");
            }
            Files.createDirectories(file.getParent());
            Files.writeString(file, out.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static final class Value<T> {
        private final String key, comment, range;
        private final T def;
        private final Function<String, T> parser;
        private T value;

        Value(String key, T def, String comment, String range, Function<String, T> parser) {
            this.key = key;
            this.def = def;
            this.value = def;
            this.comment = comment;
            this.range = range;
            this.parser = parser;
        }

        /** A value that does not parse keeps the default. */
        void parse(String text) {
            try {
                value = parser.apply(text);
            } catch (RuntimeException e) {
                value = def;
            }
        }

        public T get() { return value; }
    }
}

// Stand-in for Forge 49 (not the real class): a mod's config specification (paths, defaults, ranges) and the values in force.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps the values in force in a plain map, while Forge's class wraps a NightConfig config.
 */
public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private static final Logger LOGGER = LogManager.getLogger();

    private final List<ConfigValue<?>> values;
    private final Map<String, String> comments;
    private final Map<String, Object> current = new ConcurrentHashMap<>();
    private volatile boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<String, String> comments) {
        this.values = values;
        this.comments = comments;
        for (ConfigValue<?> value : values) {
            value.spec = this;
        }
    }

    /** Each value is taken from the map when present and valid, otherwise its default. */
    @Override
    public synchronized void acceptConfig(Map<String, Object> read) {
        for (ConfigValue<?> value : values) {
            String key = value.key();
            Object raw = read.get(key);
            Object accepted = raw == null ? null : value.converter.apply(raw);
            if (raw != null && accepted == null) {
                LOGGER.warn("Config value {} = {} is not valid, using the default {}", key, raw, value.getDefault());
            }
            current.put(key, accepted != null ? accepted : value.getDefault());
            value.clearCache();
        }
        loaded = true;
    }

    /** Writes the values in force to config/<file name> of the ModConfig this spec is registered under. */
    public synchronized void save() {
        ModConfig config = ModLoader.getConfigs().stream().filter(c -> c.getSpec() == this).findFirst().orElse(null);
        if (config == null) {
            throw new IllegalStateException("Cannot save a config spec that no mod registered");
        }
        List<ConfigValue<?>> ordered = new ArrayList<>(values);
        ordered.sort(Comparator.comparing(v -> v.getPath().size() > 1)); // top-level keys before the first [section]
        StringBuilder out = new StringBuilder();
        String section = "";
        Set<String> written = new HashSet<>();
        for (ConfigValue<?> value : ordered) {
            List<String> path = value.getPath();
            String valueSection = String.join(".", path.subList(0, path.size() - 1));
            if (!valueSection.equals(section)) {
                section = valueSection;
                for (int depth = 1; depth < path.size(); depth++) { // enclosing sections first, so their comments are kept
                    String table = String.join(".", path.subList(0, depth));
                    if ((depth == path.size() - 1 || comments.containsKey(table)) && written.add(table)) {
                        out.append('\n');
                        appendComment(out, comments.get(table), "");
                        out.append('[').append(table).append("]\n");
                    }
                }
            }
            String indent = section.isEmpty() ? "" : "\t";
            appendComment(out, comments.get(value.key()), indent);
            out.append(indent).append(path.get(path.size() - 1)).append(" = ").append(toToml(current.get(value.key()))).append('\n');
        }
        // Always writes under the config folder; Forge saves through the config file that was
        // loaded, which for server configs lies in the world's serverconfig folder.
        Path file = Paths.get("config", config.getFileName());
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, out.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void appendComment(StringBuilder out, String comment, String indent) {
        if (comment != null) {
            for (String line : comment.split("\n")) {
                out.append(indent).append('#').append(line).append('\n');
            }
        }
    }

    private static String toToml(Object value) {
        if (value instanceof String || value instanceof Enum<?>) {
            String text = value instanceof Enum<?> e ? e.name() : (String) value;
            return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
        }
        return String.valueOf(value);
    }

    private static Long integral(Object raw) {
        if (raw instanceof Long || raw instanceof Integer || raw instanceof Short || raw instanceof Byte) {
            return ((Number) raw).longValue();
        }
        return null;
    }

    private static Object enumConstant(Class<?> enumType, Object raw) {
        if (enumType.isInstance(raw)) {
            return raw;
        }
        if (raw instanceof String name) {
            for (Object constant : enumType.getEnumConstants()) {
                if (((Enum<?>) constant).name().equalsIgnoreCase(name)) {
                    return constant;
                }
            }
        }
        return null;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<String, String> comments = new HashMap<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String path) {
            return push(split(path));
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            if (comment != null) {
                comments.put(String.join(".", currentPath), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("Attempted to pop " + count + " elements but only " + currentPath.size() + " were pushed");
            }
            currentPath.subList(currentPath.size() - count, currentPath.size()).clear();
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, min, max));
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            return add(new LongValue(fullPath(path), defaultValue, min, max));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(new EnumValue<>(fullPath(path), defaultValue));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values), Map.copyOf(comments));
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            return List.copyOf(full);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            if (comment != null) {
                comments.put(value.key(), comment);
                comment = null;
            }
            return value;
        }

        private static List<String> split(String path) {
            return Arrays.asList(path.split("\\."));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Function<Object, T> converter;
        private ForgeConfigSpec spec;
        private volatile T cached;

        ConfigValue(List<String> path, T defaultValue, Function<Object, T> converter) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.converter = converter;
        }

        public List<String> getPath() {
            return path;
        }

        @Override
        public T get() {
            T value = cached;
            if (value == null) {
                @SuppressWarnings("unchecked")
                T inForce = (T) loadedSpec("get").current.get(key());
                value = inForce;
                cached = value;
            }
            return value;
        }

        public T getDefault() {
            return defaultValue;
        }

        public void set(T value) {
            loadedSpec("set").current.put(key(), Objects.requireNonNull(value, "value"));
            clearCache();
        }

        public void save() {
            loadedSpec("save").save();
        }

        public void clearCache() {
            cached = null;
        }

        String key() {
            return String.join(".", path);
        }

        private ForgeConfigSpec loadedSpec(String action) {
            if (spec == null) {
                throw new IllegalStateException("Cannot " + action + " config value before spec is built");
            }
            if (!spec.loaded) {
                throw new IllegalStateException("Cannot " + action + " config value before config is loaded.");
            }
            return spec;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, raw -> {
                Long whole = integral(raw);
                return whole != null && whole >= min && whole <= max ? whole.intValue() : null;
            });
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        LongValue(List<String> path, long defaultValue, long min, long max) {
            super(path, defaultValue, raw -> {
                Long whole = integral(raw);
                return whole != null && whole >= min && whole <= max ? whole : null;
            });
        }
    }

    /**
     * No Builder method creates this type here, while Forge's Builder has a defineInRange overload
     * for doubles that does.
     */
    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max
                    ? n.doubleValue() : null);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(List<String> path, T defaultValue) {
            super(path, defaultValue, raw -> defaultValue.getDeclaringClass().cast(enumConstant(defaultValue.getDeclaringClass(), raw)));
        }
    }
}

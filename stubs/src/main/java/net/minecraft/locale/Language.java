// Stand-in for Minecraft 1.20.4 (not the real class): the en_us translations of Minecraft and of the loaded mods, read from the class path.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.fml.ModLoader;

public class Language {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            instance.loadAll();
        }
        return instance;
    }

    private void loadAll() {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            List<String> namespaces = new ArrayList<>(List.of("minecraft"));
            namespaces.addAll(ModLoader.getModIds());
            for (String ns : namespaces) {
                Enumeration<URL> urls = loader.getResources("assets/" + ns + "/lang/en_us.json");
                while (urls.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        json.entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the language files", e);
        }
    }

    public boolean has(String key) {
        return entries.containsKey(key);
    }

    public String format(String key, Object[] args) {
        String pattern = entries.get(key);
        if (pattern == null) {
            // The game shows just the key when no translation exists; here the arguments are
            // appended, e.g. key[a, b].
            return args.length == 0 ? key : key + java.util.Arrays.toString(args);
        }
        Matcher m = FORMAT.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String replacement;
            if (m.group(2).equals("%")) {
                replacement = "%";
            } else {
                // The game throws on an index past the arguments and accepts only s and %; here a
                // missing argument becomes an empty string and d is accepted.
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                replacement = index < args.length ? String.valueOf(args[index]) : "";
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(out);
        return out.toString();
    }
}

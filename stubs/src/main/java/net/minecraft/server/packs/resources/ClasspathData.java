// Stand-in for Minecraft 1.20.4 (not the real class): the server's data packs as the stand-in sees them: the data/ files of every class path root (the stand-in's jar, the mods).
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;

public final class ClasspathData {
    private ClasspathData() {
    }

    /**
     * Every data/{namespace}/{directory}/{path}.json on the class path, by id namespace:path; the files of one id
     * (one per class path root that has it) in class path order.
     */
    public static Map<ResourceLocation, List<URL>> listJson(String directory) {
        // Unlike the game's resource manager, no pack selection or pack order applies here: every
        // class path root counts, in the order the class loader reports them.
        Map<ResourceLocation, List<URL>> found = new LinkedHashMap<>();
        for (Root root : roots()) {
            root.list(directory, found);
        }
        return found;
    }

    public static JsonElement read(URL file) {
        try (InputStream in = open(file); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + file, e);
        } catch (JsonParseException e) {
            throw new JsonParseException("Malformed JSON in " + file + ": " + e.getMessage(), e);
        }
    }

    private static InputStream open(URL file) throws IOException {
        var connection = file.openConnection();
        connection.setUseCaches(false);
        return connection.getInputStream();
    }

    /** The class path roots holding a data/ directory: directories found through "data", jars through their manifest. */
    private static List<Root> roots() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ClasspathData.class.getClassLoader();
        }
        Set<Path> seen = new LinkedHashSet<>();
        List<Root> roots = new ArrayList<>();
        try {
            for (String anchor : List.of("data", "META-INF/MANIFEST.MF")) {
                Enumeration<URL> urls = loader.getResources(anchor);
                while (urls.hasMoreElements()) {
                    URL url = urls.nextElement();
                    if (url.getProtocol().equals("file") && anchor.equals("data")) {
                        Path dataDir = Paths.get(url.toURI());
                        if (seen.add(dataDir.getParent())) {
                            roots.add(new Root(dataDir.getParent(), false));
                        }
                    } else if (url.getProtocol().equals("jar")) {
                        JarURLConnection connection = (JarURLConnection) url.openConnection();
                        connection.setUseCaches(false);
                        Path jar = Paths.get(connection.getJarFileURL().toURI());
                        if (seen.add(jar)) {
                            roots.add(new Root(jar, true));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }

    private record Root(Path path, boolean isJar) {
        void list(String directory, Map<ResourceLocation, List<URL>> found) {
            try {
                if (isJar) {
                    try (JarFile jar = new JarFile(path.toFile())) {
                        for (JarEntry entry : jar.stream().toList()) {
                            if (!entry.isDirectory()) {
                                add(entry.getName(), directory, new URL("jar:" + path.toUri().toURL() + "!/" + entry.getName()), found);
                            }
                        }
                    }
                } else {
                    try (Stream<Path> files = Files.walk(path.resolve("data"))) {
                        for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                            String name = path.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
                            add(name, directory, file.toUri().toURL(), found);
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot list the data files of " + path, e);
            }
        }

        /** name: data/{namespace}/{directory}/{path}.json */
        private static void add(String name, String directory, URL url, Map<ResourceLocation, List<URL>> found) {
            if (!name.startsWith("data/") || !name.endsWith(".json")) {
                return;
            }
            int slash = name.indexOf('/', "data/".length());
            if (slash < 0) {
                return;
            }
            String namespace = name.substring("data/".length(), slash);
            String rest = name.substring(slash + 1);
            if (!rest.startsWith(directory + "/")) {
                return;
            }
            String path = rest.substring(directory.length() + 1, rest.length() - ".json".length());
            found.computeIfAbsent(new ResourceLocation(namespace, path), k -> new ArrayList<>()).add(url);
        }
    }
}

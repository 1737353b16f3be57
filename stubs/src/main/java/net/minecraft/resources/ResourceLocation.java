// Stand-in for Minecraft 1.20.4 (not the real class): a namespaced id "namespace:path"
package net.minecraft.resources;

import javax.annotation.Nullable;
import net.minecraft.ResourceLocationException;

public class ResourceLocation implements Comparable<ResourceLocation> {
    public static final char NAMESPACE_SEPARATOR = ':';
    public static final String DEFAULT_NAMESPACE = "minecraft";
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
        if (!isValidNamespace(namespace)) {
            throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace of location: " + namespace + NAMESPACE_SEPARATOR + path);
        }
        if (!isValidPath(path)) {
            throw new ResourceLocationException("Non [a-z0-9/._-] character in path of location: " + namespace + NAMESPACE_SEPARATOR + path);
        }
    }

    /** "ns:path", or "path" in the minecraft namespace. */
    public ResourceLocation(String location) {
        this(decompose(location, NAMESPACE_SEPARATOR));
    }

    private ResourceLocation(String[] parts) {
        this(parts[0], parts[1]);
    }

    /** Splits at the first separator; a missing or empty namespace becomes "minecraft". */
    protected static String[] decompose(String location, char separator) {
        int i = location.indexOf(separator);
        if (i < 0) {
            return new String[] {DEFAULT_NAMESPACE, location};
        }
        String namespace = i == 0 ? DEFAULT_NAMESPACE : location.substring(0, i);
        return new String[] {namespace, location.substring(i + 1)};
    }

    public static ResourceLocation of(String location, char separator) {
        return new ResourceLocation(decompose(location, separator));
    }

    /** tryParse: null instead of an exception for a malformed location. */
    @Nullable
    public static ResourceLocation m_135820_(String location) {
        try {
            return new ResourceLocation(location);
        } catch (ResourceLocationException e) {
            return null;
        }
    }

    /** getNamespace */
    public String m_135827_() {
        return namespace;
    }

    /** getPath */
    public String m_135815_() {
        return path;
    }

    public ResourceLocation withPath(String newPath) {
        return new ResourceLocation(namespace, newPath);
    }

    public ResourceLocation withPrefix(String prefix) {
        return withPath(prefix + path);
    }

    public ResourceLocation withSuffix(String suffix) {
        return withPath(path + suffix);
    }

    public String toLanguageKey(String type) {
        return type + "." + namespace + "." + path.replace('/', '.');
    }

    public static boolean isAllowedInResourceLocation(char c) {
        return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c == '_' || c == ':' || c == '/' || c == '.' || c == '-';
    }

    public static boolean validNamespaceChar(char c) {
        return c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.';
    }

    public static boolean validPathChar(char c) {
        return validNamespaceChar(c) || c == '/';
    }

    public static boolean isValidNamespace(String namespace) {
        for (int i = 0; i < namespace.length(); i++) {
            if (!validNamespaceChar(namespace.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidPath(String path) {
        for (int i = 0; i < path.length(); i++) {
            if (!validPathChar(path.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidResourceLocation(String location) {
        String[] parts = decompose(location, NAMESPACE_SEPARATOR);
        return isValidNamespace(parts[0]) && isValidPath(parts[1]);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    /** Orders by path, then namespace. */
    @Override
    public int compareTo(ResourceLocation other) {
        int c = path.compareTo(other.path);
        return c != 0 ? c : namespace.compareTo(other.namespace);
    }

    @Override
    public String toString() {
        return namespace + NAMESPACE_SEPARATOR + path;
    }
}

// Stand-in for Forge 49 (not the real class): hands out one Capability object per type name.
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public final class CapabilityManager {
    private static final Map<String, Capability<?>> CAPABILITIES = new HashMap<>();

    private CapabilityManager() {
    }

    /** The capability of the token's type: the same object for the same type, whether registered yet or not. */
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        return get(token.getType());
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> Capability<T> get(String name) {
        return (Capability<T>) CAPABILITIES.computeIfAbsent(name, Capability::new);
    }

    static void register(Class<?> type) {
        get(nameOf(type)).markRegistered();
    }

    static String nameOf(Class<?> type) {
        return type.getName().replace('.', '/');
    }
}

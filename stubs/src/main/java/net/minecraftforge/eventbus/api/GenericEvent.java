// Stand-in for Forge 49 (not the real class): base of events posted for one generic type (e.g. AttachCapabilitiesEvent<ItemStack>).
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public class GenericEvent<T> extends Event implements IGenericEvent<T> {
    private final Class<T> type;

    public GenericEvent(Class<T> type) {
        this.type = type;
    }

    @Override
    public Type getGenericType() {
        return type;
    }
}

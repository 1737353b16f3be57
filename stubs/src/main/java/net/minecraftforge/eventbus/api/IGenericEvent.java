// Stand-in for Forge 49 (not the real class): an event that carries a generic type used to filter listeners.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

public interface IGenericEvent<T> {
    Type getGenericType();
}

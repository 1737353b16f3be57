// Stand-in for Forge 49 (not the real class): names a capability type through its generic argument (new CapabilityToken<T>(){}).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
    /** The name of T, read from the anonymous subclass's generic superclass. */
    protected final String getType() {
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType parameterized)) {
            throw new IllegalStateException("CapabilityToken must be created as new CapabilityToken<Type>(){}");
        }
        Type argument = parameterized.getActualTypeArguments()[0];
        if (argument instanceof ParameterizedType generic) {
            argument = generic.getRawType();
        }
        if (!(argument instanceof Class<?> type)) {
            throw new IllegalStateException("CapabilityToken needs a concrete type, got " + argument);
        }
        return CapabilityManager.nameOf(type);
    }
}

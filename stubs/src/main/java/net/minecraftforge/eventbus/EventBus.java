// Stand-in for Forge 49 (not the real class): the event bus implementation (listener lists by priority, reflection for @SubscribeEvent).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.IGenericEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    /** Sorted by priority, then registration order; replaced whole on each change so post() can iterate without locking. */
    private volatile Listener[] listeners = new Listener[0];

    public EventBus() {
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        List<Listener> found = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = type; c != null; c = isClass ? null : c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
                if (sub == null || !seen.add(method.getName() + Arrays.toString(method.getParameterTypes()))) {
                    continue;
                }
                boolean isStatic = Modifier.isStatic(method.getModifiers());
                if (isStatic != isClass) {
                    throw new IllegalArgumentException("@SubscribeEvent method " + method + (isClass
                            ? " must be static: register() was called with a class"
                            : " must not be static: register() was called with an instance"));
                }
                found.add(methodListener(isStatic ? null : target, method, sub));
            }
        }
        for (Listener listener : found) {
            add(listener);
        }
    }

    private Listener methodListener(Object instance, Method method, SubscribeEvent sub) {
        Class<?>[] params = method.getParameterTypes();
        if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
            throw new IllegalArgumentException("@SubscribeEvent method " + method
                    + " must take exactly one argument, a subtype of " + Event.class.getName());
        }
        Type genericFilter = null;
        Type declared = method.getGenericParameterTypes()[0];
        if (GenericEvent.class.isAssignableFrom(params[0]) && declared instanceof ParameterizedType pt) {
            Type arg = pt.getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType argType) {
                genericFilter = argType.getRawType();
            } else if (arg instanceof Class<?>) {
                genericFilter = arg;
            }
        }
        try {
            method.setAccessible(true);
        } catch (RuntimeException e) {
            // left as is: invoke() reports it if the method really can't be called
        }
        Consumer<Event> call = event -> {
            try {
                method.invoke(instance, event);
            } catch (InvocationTargetException e) {
                throw rethrow(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        };
        Object owner = instance != null ? instance : method.getDeclaringClass();
        return new Listener(owner, params[0], genericFilter, sub.priority(), sub.receiveCanceled(), call);
    }

    private static RuntimeException rethrow(Throwable cause) {
        if (cause instanceof Error error) {
            throw error;
        }
        return cause instanceof RuntimeException re ? re : new RuntimeException(cause);
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class) {
            throw new IllegalStateException("Could not resolve the event type of listener " + consumer
                    + "; use addListener(priority, receiveCancelled, eventType, consumer)");
        }
        if (!Event.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Listener " + consumer + " takes " + type.getName() + ", not an Event");
        }
        @SuppressWarnings("unchecked")
        Class<T> eventType = (Class<T>) type;
        addListener(priority, receiveCancelled, eventType, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(consumer, eventType, null, priority, receiveCancelled, event -> consumer.accept(eventType.cast(event))));
    }

    private synchronized void add(Listener listener) {
        List<Listener> list = new ArrayList<>(Arrays.asList(listeners));
        int at = list.size();
        while (at > 0 && list.get(at - 1).priority.compareTo(listener.priority) > 0) {
            at--;
        }
        list.add(at, listener);
        listeners = list.toArray(new Listener[0]);
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (!listener.eventType.isInstance(event)) {
                continue;
            }
            if (listener.genericFilter != null && !(event instanceof IGenericEvent<?> generic
                    && listener.genericFilter.equals(generic.getGenericType()))) {
                continue;
            }
            if (event.isCanceled() && !listener.receiveCanceled) {
                continue;
            }
            // Forge's EventBus first passes a listener's failure to the bus's exception handler,
            // which logs it, and then rethrows it; this stub has no handler and rethrows at once,
            // wrapping only checked throwables.
            try {
                listener.call.accept(event);
            } catch (RuntimeException | Error e) {
                throw e;
            } catch (Throwable t) { // a checked exception thrown sneakily by a lambda
                throw new RuntimeException(t);
            }
        }
        return event.isCanceled();
    }

    private record Listener(Object owner, Class<?> eventType, Type genericFilter, EventPriority priority,
                            boolean receiveCanceled, Consumer<Event> call) {
    }
}

// Stand-in for Forge 49 (not the real class): base class of every event posted on an IEventBus.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class Event {
    private static final ClassValue<Boolean> CANCELABLE = annotatedInHierarchy(Cancelable.class);
    private static final ClassValue<Boolean> HAS_RESULT = annotatedInHierarchy(HasResult.class);

    private boolean canceled;
    /**
     * Forge's Event reads and sets this through getResult and setResult, and answers hasResult
     * from the HasResult annotation; this stub offers none of them, so the result stays DEFAULT.
     */
    private Result result = Result.DEFAULT;

    public Event() {
    }

    public boolean isCancelable() {
        return CANCELABLE.get(getClass());
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
        }
        canceled = cancel;
    }

    public enum Result {
        DENY,
        DEFAULT,
        ALLOW
    }

    /** Marks an event type whose listeners may set a Result. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface HasResult {
    }

    private static ClassValue<Boolean> annotatedInHierarchy(Class<? extends Annotation> annotation) {
        return new ClassValue<>() {
            @Override
            protected Boolean computeValue(Class<?> type) {
                for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                    if (c.isAnnotationPresent(annotation)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}

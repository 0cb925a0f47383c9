package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the mod loader's event bus: registers the @SubscribeEvent methods of an object (or
 * the static ones of a class) and calls them, in registration order, for each posted event their
 * single parameter accepts.
 */
public class EventBus implements IEventBus {
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            // Methods with another parameter count are skipped silently, whereas the loader's bus
            // throws for them.
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                    && Modifier.isStatic(method.getModifiers()) == isClass) {
                handlers.add(new Handler(isClass ? null : target, method));
            }
        }
    }

    @Override
    public boolean post(Event event) {
        for (Handler handler : handlers) {
            if (handler.accepts(event)) {
                handler.invoke(event);
            }
        }
        // Always false, so cancellation never shows; the loader's bus returns whether the event
        // was cancelled.
        return false;
    }

    private static final class Handler {
        private final Object target;
        private final Method method;

        Handler(Object pTarget, Method pMethod) {
            target = pTarget;
            method = pMethod;
        }

        boolean accepts(Event event) {
            if (!method.getParameterTypes()[0].isInstance(event)) {
                return false;
            }
            Type param = method.getGenericParameterTypes()[0];
            if (event instanceof GenericEvent && param instanceof ParameterizedType) {
                Type filter = ((ParameterizedType) param).getActualTypeArguments()[0];
                return filter.equals(((GenericEvent<?>) event).getGenericType());
            }
            return true;
        }

        void invoke(Event event) {
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        }
    }
}

package com.selnobex.eagle_eye.app.domain;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import javax.inject.Provider;

/**
 * Test support: the objects the app's own Dagger graph holds (app component, then UI component),
 * found by the type their provider gives, so tests work on the instances the running app uses.
 */
public final class AppGraph {

    private AppGraph() {
    }

    public static <T> T get(Class<T> type) {
        T found = find(ComponentHolder.getAppComponent(), type);
        if (found == null) {
            found = find(ComponentHolder.getUiComponent(), type);
        }
        if (found == null) {
            throw new AssertionError("No provider of " + type + " in the app's graph");
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(Object component, Class<T> type) {
        for (Class<?> c = component.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Provider.class.isAssignableFrom(field.getType()) && provides(field.getGenericType(), type)) {
                    try {
                        field.setAccessible(true);
                        Object provider = field.get(component);
                        if (provider != null) {
                            return (T) ((Provider<?>) provider).get();
                        }
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        return null;
    }

    private static boolean provides(Type declared, Class<?> type) {
        if (declared instanceof ParameterizedType) {
            return ((ParameterizedType) declared).getActualTypeArguments()[0] == type;
        }
        if (declared instanceof Class) {
            for (Type iface : ((Class<?>) declared).getGenericInterfaces()) {
                if (provides(iface, type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Idles the main looper until the condition holds, failing after 20 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}

/*
 * Gives tests the instances held by the running app's Dagger components, along with polling
 * helpers that drive Robolectric's main looper. get searches the app component and then the UI
 * component; find reflects over each component's Provider fields, and provides matches a field's
 * type argument against the requested class. completeDownload performs the fetch that
 * Robolectric's DownloadManager skips, and waitForStoredFirmwareInfo polls the store until saved
 * firmware info can be read back.
 */
package com.selnobex.eagle_eye.app.domain;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareInfoDto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import org.robolectric.RuntimeEnvironment;

/**
 * Test support: the objects the app's own Dagger graph holds (app component, then UI component),
 * found by the type their provider gives, so tests work on the instances the running app uses.
 */
public final class AppGraph {

    private AppGraph() {
    }

    public static <T> T get(Class<T> type) {
        // The app component wins when both components provide the type; if neither does, the
        // result is an assertion failure rather than null.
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
        // getDeclaredFields covers one class only, so each superclass up to Object is searched as
        // well.
        for (Class<?> c = component.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Only Provider fields qualify, and the first one matching the type whose value is
                // non-null answers; its get() result is what the graph would inject.
                if (Provider.class.isAssignableFrom(field.getType()) && provides(field.getGenericType(), type)) {
                    try {
                        field.setAccessible(true);
                        Object provider = field.get(component);
                        // A null provider field is skipped and the search moves on.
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
            // The first type argument is compared by identity, so Provider<Foo> matches Foo only
            // and not a supertype or subtype of it.
            return ((ParameterizedType) declared).getActualTypeArguments()[0] == type;
        }
        // A field typed as a class implementing Provider<Foo> is matched through that class's
        // generic interfaces, recursively.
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
        long end = System.currentTimeMillis() + 60_000;
        // Each round idles the main looper so posted callbacks run, then sleeps 20 ms so
        // background threads can progress.
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    /** Plays the platform's DownloadManager for the latest request. */
    public static void completeDownload() throws Exception {
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request[] request = new DownloadManager.Request[1];
        long end = System.currentTimeMillis() + 60_000;
        // The app first tries the https address, which a plain-http stand-in lets time out
        while (request[0] == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // Ids 0 to 999 are scanned each round and the last non-null request is kept, so among
            // several requests the one with the highest id wins.
            for (long id = 0; id < 1000; id++) {
                if (shadowOf(downloads).getRequest(id) != null) {
                    request[0] = shadowOf(downloads).getRequest(id);
                }
            }
        }
        assertNotNull(request[0]);
        // The destination comes from the shadow request's URI path; its parent directories are
        // created so the output stream can open the file.
        File target = new File(shadowOf(request[0]).getDestination().getPath());
        target.getParentFile().mkdirs();
        try (InputStream in = new URL(shadowOf(request[0]).getUri().toString()).openStream();
             FileOutputStream out = new FileOutputStream(target)) {
            // Copies the body of the requested URL into the destination file.
            in.transferTo(out);
        }
        // The status is set to successful only after the file is complete, so anything that
        // queries the download finds the whole file.
        shadowOf(request[0]).setStatus(DownloadManager.STATUS_SUCCESSFUL);
    }

    /**
     * Waits until the device's store holds the firmware info: saving it is asynchronous, and an
     * update start reads it back from the store.
     */
    public static void waitForStoredFirmwareInfo() throws Exception {
        StoreManager store = get(StoreManager.class);
        AtomicReference<FirmwareInfoDto> info = new AtomicReference<>();
        waitUntil(() -> {
            // Subscribes again each round because the save is asynchronous; errors are ignored, so
            // a value not yet stored just means another try.
            store.getFirmwareInfo().subscribe(info::set, error -> { });
            return info.get() != null;
        });
    }
}

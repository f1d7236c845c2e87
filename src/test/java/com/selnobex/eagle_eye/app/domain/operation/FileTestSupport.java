/*
 * Builds file-explorer listings for tests from the browsing interactor that the sort dialog's
 * presenter is given. The constructor creates that presenter reflectively and keeps its interactor
 * field. `root` and `item` both go through `list`, which blocks until the first listing is
 * emitted. `field` reads a named field anywhere in an object's class chain, and `waitUntil` polls
 * a condition while draining the main looper.
 */
package com.selnobex.eagle_eye.app.domain.operation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.FileListDto;
import com.selnobex.eagle_eye.app.domain.model.dto.FileListRequestDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Test support for the file jobs: folders listed and walked as the explorer does. */
public final class FileTestSupport {

    private final FileBrowsingInteractor browsing;

    public FileTestSupport() throws Exception {
        // The explorer's browsing interactor, as the sort dialog's presenter gets it injected
        Class<?> sortPresenter = Class.forName("com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort.SortPresenter");
        // The presenter is looked up by its single constructor parameter, an `Action1`, and
        // `setAccessible` lets reflection call the constructor whatever its visibility.
        Constructor<?> constructor = sortPresenter.getDeclaredConstructor(rx.functions.Action1.class);
        constructor.setAccessible(true);
        // The `(Object)` cast makes `newInstance` receive one null argument rather than a null
        // varargs array.
        browsing = (FileBrowsingInteractor) field(constructor.newInstance((Object) null), "sortSettingsInteractor");
    }

    /** Lists the root of the volume and returns it as the explorer's breadcrumb shows it. */
    public ExplorerItem root(OpenableSource source) {
        // The root is taken as the breadcrumb's first entry after listing the volume's own path.
        return list(source, source.getAbsolutePath(), new FileEntity(source)).getBreadcrumb().get(0);
    }

    public FileListDto list(OpenableSource source, String id, FileEntity entity) {
        // `toBlocking().first()` holds the test thread until the listing observable emits, and
        // fails if it completes with nothing.
        return browsing.getFilesInteractor().listFiles(new FileListRequestDto.Builder()
                .source(source).id(id).requestedFileEntity(entity).build()).toBlocking().first();
    }

    /** The named item of the folder's listing. */
    public ExplorerItem item(ExplorerItem folder, String name) {
        // The folder is listed again on each call, so the result follows the current contents
        // rather than an earlier snapshot.
        FileListDto listing = list(folder.getSource(), folder.getFileEntity().getId(), folder.getFileEntity());
        List<String> names = new ArrayList<>();
        for (ExplorerItem item : listing.getExplorerItems()) {
            if (name.equals(item.getFileEntity().getName())) {
                return item;
            }
            // Names are collected only so that a failed lookup can report what the folder did
            // hold.
            names.add(item.getFileEntity().getName());
        }
        throw new AssertionError(name + " not in " + names);
    }

    public static Object field(Object owner, String name) throws Exception {
        // The search starts at the runtime class and climbs to `Object`, so inherited private
        // fields are found; a subclass field hides a superclass field of the same name.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        // This is reached only after every class up to the top of the chain lacked the field.
        throw new NoSuchFieldException(name);
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is 20 seconds from now.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            // Idling the main looper runs posted work that the condition may be waiting on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(condition.call());
    }
}

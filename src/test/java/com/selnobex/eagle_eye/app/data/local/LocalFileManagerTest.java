/*
 * Exercises LocalFileManager on real files in a temporary folder, built with the preferences, SD
 * card interactor and media store manager of the Robolectric application. The names helper lists
 * the test folder and keeps the order that listFiles returns. The tests cover entry order and
 * hidden entries, failures on missing paths, creating, renaming and deleting entries, and
 * writeFile and replaceFileContent on both success and failure. The failure cases also check that
 * no temporary file is left behind and that the original content is kept.
 */
package com.selnobex.eagle_eye.app.data.local;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.local.model.FileTransferEntity;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractorFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone's storage as a file source: listing, making a folder, renaming, deleting and writing a
 * copied stream.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFileManagerTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private LocalFileManager manager;
    private File root;

    @Before
    public void setUp() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences preferences = new AppPreferences(context, new Gson());
        manager = new LocalFileManager(context,
                SdCardInteractorFactory.provideInstance(() -> context, () -> preferences),
                new MediaStoreManager(context));
        // The "phone" folder lives under the TemporaryFolder rule, which deletes it after each
        // test, so every test starts with an empty root.
        root = temp.newFolder("phone");
    }

    /**
     * try-with-resources closes the stream, so the bytes are on disk before the manager reads the
     * file.
     */
    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    private List<String> names(boolean showHidden) throws IOException {
        List<String> names = new ArrayList<>();
        // listFiles takes the folder path, whether to include hidden entries, and a new
        // AtomicBoolean that starts false.
        for (FileEntity entity : manager.listFiles(root.getPath(), showHidden, new AtomicBoolean()).getFileEntities()) {
            names.add(entity.getName());
        }
        return names;
    }

    @Test
    public void listingPutsFoldersFirstAndSkipsHiddenEntries() throws IOException {
        write(new File(root, "b.txt"), "b");
        new File(root, "a").mkdir();
        write(new File(root, ".hidden"), "h");

        // With hidden entries off, only the folder "a" and then "b.txt" are listed, and ".hidden"
        // is left out. With hidden entries on, it is included.
        List<String> visible = names(false);
        assertEquals(2, visible.size());
        assertEquals("a", visible.get(0));
        assertEquals("b.txt", visible.get(1));
        assertTrue(names(true).contains(".hidden"));
    }

    @Test(expected = FileNotFoundException.class)
    public void listingAMissingFolderFails() throws IOException {
        manager.listFiles(new File(root, "none").getPath(), false, new AtomicBoolean());
    }

    @Test
    public void makeFolderRenameAndDelete() throws IOException {
        File folder = new File(root, "x/y");
        // One call creates both the missing parent "x" and "y" inside it.
        assertTrue(manager.ensureDirectory(folder.getPath()));
        assertTrue(folder.isDirectory());
        // existsAsType matches the kind of entry: true when asked about a directory, false when
        // asked about a file at the same path.
        assertTrue(manager.existsAsType(folder.getPath(), true));
        assertFalse(manager.existsAsType(folder.getPath(), false));

        File file = new File(folder, "a.txt");
        write(file, "a");
        File renamed = new File(folder, "b.txt");
        assertTrue(manager.renameFile(file.getPath(), renamed.getPath()));
        assertTrue(renamed.exists());
        assertFalse(file.exists());
        // The existence check ignores the letter case of the name.
        assertTrue(manager.exists(new File(folder, "B.TXT").getPath()));

        // Deleting "x" removes a folder that is not empty, together with "y" and "b.txt" inside
        // it.
        assertTrue(manager.deleteFile(new File(root, "x").getPath()));
        assertFalse(new File(root, "x").exists());
    }

    @Test
    public void renameOntoAnExistingFileIsRefused() throws IOException {
        File a = new File(root, "a.txt");
        File b = new File(root, "b.txt");
        write(a, "a");
        write(b, "b");

        // When the target exists, renameFile returns false instead of overwriting it, and the
        // source is still in place.
        assertFalse(manager.renameFile(a.getPath(), b.getPath()));
        assertTrue(a.exists());
    }

    @Test(expected = FileNotFoundException.class)
    public void deletingAMissingFileFails() throws IOException {
        manager.deleteFile(new File(root, "none.txt").getPath());
    }

    @Test
    public void writeFileStoresTheStreamAndReportsEveryByte() throws IOException {
        // Each byte is i cast to byte, so values repeat every 256 positions, and a shifted,
        // repeated or dropped block fails the array comparison.
        byte[] content = new byte[50000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        File target = new File(root, "copy.bin");
        AtomicLong reported = new AtomicLong();

        manager.writeFile(target.getPath(),
                new FileTransferEntity(new ByteArrayInputStream(content), content.length, "bin"),
                reported::addAndGet, new AtomicBoolean());

        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
        assertEquals(content.length, reported.get());
        // Only the target is left; the hidden temporary file is gone.
        assertEquals(1, root.listFiles().length);
    }

    @Test
    public void writeFileFailsWhenTheFinishedCopyCannotTakeItsName() throws IOException {
        // A name longer than the 255 bytes the phone's file system allows, as another device may
        // hold: the temporary copy is written, but it cannot be renamed to this name.
        File target = new File(root, new String(new char[300]).replace('\0', 'n') + ".jpg");
        byte[] content = "photo".getBytes("UTF-8");

        // The failed rename has to come out as an IOException rather than a silent success.
        assertThrows(IOException.class, () -> manager.writeFile(target.getPath(),
                new FileTransferEntity(new ByteArrayInputStream(content), content.length, "jpg"),
                delta -> { }, new AtomicBoolean()));
        // The temporary copy is removed as well.
        assertEquals(0, root.listFiles().length);
    }

    @Test
    public void aFailedContentRewriteKeepsTheOriginalFile() throws IOException {
        File photo = new File(root, "a.jpg");
        write(photo, "original");

        // The content callback throws before it writes anything, so replaceFileContent has to pass
        // the IOException on and leave "original" in the file.
        assertThrows(IOException.class, () -> manager.replaceFileContent(photo.getPath(),
                (input, output) -> {
                    throw new IOException("Cancelled");
                }, new AtomicBoolean()));
        assertEquals("original", new String(Files.readAllBytes(photo.toPath()), "UTF-8"));
    }
}

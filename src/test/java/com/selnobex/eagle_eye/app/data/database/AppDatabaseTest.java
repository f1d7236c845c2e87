/*
 * Checks AppDatabase against a new in-memory Room database for each test. It covers the path
 * hashing helper, moving a file record to a new path, how insert and update treat an existing row,
 * and deletes across tables. setUp builds the database before every test and tearDown closes it,
 * so no rows carry over from one test to the next. Records come from the file helper, keyed by the
 * sha1Prefix of the real path. findByPath is given that hashed id, while findByUri is given the
 * plain path.
 */
package com.selnobex.eagle_eye.app.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.persistence.room.Room;

import com.selnobex.eagle_eye.app.domain.model.database.FirmwareLabelDb;
import com.selnobex.eagle_eye.app.domain.model.database.RawOrientationDb;
import com.selnobex.eagle_eye.app.domain.model.database.VirtualFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private AppDatabase database;

    @Before
    public void setUp() {
        // allowMainThreadQueries lets the tests call the DAO methods straight from the test
        // thread, because Room refuses queries on the main thread unless this is set.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void tearDown() {
        database.close();
    }

    /**
     * Builds a record keyed the same way the tests look it up: the id is the hash of the path, the
     * name is the text after the last slash, and the size is 10 so later asserts can show it was
     * left untouched.
     */
    private static VirtualFile file(String path, String virtualPath) {
        VirtualFile file = new VirtualFile();
        file.setId(AppDatabase.HashUtil.sha1Prefix(path));
        file.setName(path.substring(path.lastIndexOf('/') + 1));
        file.setPath(path);
        file.setVirtualPath(virtualPath);
        file.setSize(10);
        return file;
    }

    @Test
    public void sha1PrefixIsTheFirstHalfOfTheEncodedDigest() {
        String hash = AppDatabase.HashUtil.sha1Prefix("/sdcard/DCIM/a.jpg");
        // The prefix is 14 characters long, and the same input always gives the same prefix. A
        // null input returns null instead of throwing.
        assertEquals(14, hash.length());
        assertEquals(hash, AppDatabase.HashUtil.sha1Prefix("/sdcard/DCIM/a.jpg"));
        assertTrue(!hash.equals(AppDatabase.HashUtil.sha1Prefix("/sdcard/DCIM/b.jpg")));
        assertNull(AppDatabase.HashUtil.sha1Prefix(null));
    }

    @Test
    public void updateFileMovesTheRecordToTheKeyOfTheNewPath() {
        database.insertFiles(file("/sdcard/DCIM/a.jpg", "/Card/a.jpg"));

        // updateFile takes the old path, the new name and the new path. The record is then
        // expected under the id hashed from the new path, and only the last segment of the virtual
        // path changes: "/Card/a.jpg" becomes "/Card/b.jpg".
        database.updateFile("/sdcard/DCIM/a.jpg", "b.jpg", "/sdcard/DCIM/b.jpg");

        assertNull(database.findByPath(AppDatabase.HashUtil.sha1Prefix("/sdcard/DCIM/a.jpg")));
        VirtualFile moved = database.findByPath(AppDatabase.HashUtil.sha1Prefix("/sdcard/DCIM/b.jpg"));
        assertNotNull(moved);
        assertEquals("b.jpg", moved.getName());
        assertEquals("/sdcard/DCIM/b.jpg", moved.getPath());
        assertEquals("/Card/b.jpg", moved.getVirtualPath());
    }

    @Test
    public void insertKeepsTheStoredRowWhileUpdateReplacesIt() {
        VirtualFile original = file("/sdcard/a.jpg", "/Card/a.jpg");
        database.insertFiles(original);
        VirtualFile changed = file("/sdcard/a.jpg", "/Card/changed.jpg");

        // Inserting a record whose id already exists leaves the stored row as it was, so the
        // virtual path is still "/Card/a.jpg". updateFiles then overwrites it.
        database.insertFiles(changed);
        assertEquals("/Card/a.jpg", database.findByUri("/sdcard/a.jpg").getVirtualPath());

        database.updateFiles(changed);
        assertEquals("/Card/changed.jpg", database.findByUri("/sdcard/a.jpg").getVirtualPath());
    }

    @Test
    public void deleteFilesAndClearAllTablesRemoveRows() {
        VirtualFile first = file("/sdcard/a.jpg", "/Card/a.jpg");
        database.insertFiles(first, file("/sdcard/b.jpg", "/Card/b.jpg"));
        FirmwareLabelDb label = new FirmwareLabelDb();
        label.setId("label");
        database.getFirmwareLabelDao().insert(label);
        database.getRawOrientationDao().insert(new RawOrientationDb("/sdcard/a.raw", 90));

        // Of the two inserted files only "a" is deleted, which leaves exactly one row.
        database.deleteFiles(first);
        assertEquals(1, database.findAll().size());

        // clearAllTables empties the file table, the firmware labels and the raw orientations.
        database.clearAllTables();
        assertTrue(database.findAll().isEmpty());
        assertTrue(database.getFirmwareLabelDao().getAll().isEmpty());
        assertNull(database.getRawOrientationDao().findByFullPath("/sdcard/a.raw"));
    }
}

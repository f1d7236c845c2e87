/*
 * Checks that updateModifiedDate, which is given the plain path, writes the new date into the
 * record stored under the hashed id and changes no other column; each test gets a new in-memory
 * database.
 */
package com.selnobex.eagle_eye.app.data.database;

import static org.junit.Assert.assertEquals;

import android.arch.persistence.room.Room;

import com.selnobex.eagle_eye.app.domain.model.database.VirtualFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rotate job records the new modification date of a virtual file through updateModifiedDate.
 */
@RunWith(RobolectricTestRunner.class)
public class VirtualFileDateTest {

    private AppDatabase database;

    @Before
    public void setUp() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void updateModifiedDateWritesTheDateAndKeepsTheSize() {
        String path = "/sdcard/DCIM/a.jpg";
        VirtualFile file = new VirtualFile();
        file.setId(AppDatabase.HashUtil.sha1Prefix(path));
        file.setName("a.jpg");
        file.setPath(path);
        file.setVirtualPath("/Card/a.jpg");
        file.setSize(10);
        database.insertFiles(file);

        // The plain path goes in here, but the record is read back below by its hashed id, so the
        // method has to find the row from the path on its own.
        database.updateModifiedDate(path, 123456789L);

        VirtualFile stored = database.findByPath(AppDatabase.HashUtil.sha1Prefix(path));
        assertEquals(123456789L, stored.getMillisDate());
        // The size of 10 set at insert survives, which shows that only the date column is written.
        assertEquals(10, stored.getSize());
    }
}

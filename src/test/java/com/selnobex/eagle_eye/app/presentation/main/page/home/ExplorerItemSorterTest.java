/*
 * Tests in-place sorting and header handling of explorer items. Each test builds items backed by
 * file entities with a given type, name and size, runs an ExplorerItemSorter method on the list,
 * and reads the result back as names. Header and padding items carry no file entity, so names()
 * reports them by type name. This lets the last test see where addHeaders puts them, check that
 * extractHeaders takes them out and returns them, and confirm that a second addHeaders reuses
 * those same objects.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.SortMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExplorerItemSorterTest {

    private static ExplorerItem item(ExplorerItem.Type type, String name, long size) {
        boolean folder = type == ExplorerItem.Type.FOLDER;
        // The extension is the text after the last dot, so "b.jpg" gives "jpg" and "A.mp4" gives
        // "mp4". Folders and names without a dot get an empty extension.
        String extension = folder || !name.contains(".") ? "" : name.substring(name.lastIndexOf('.') + 1);
        FileEntity entity = new FileEntity(name, name, folder, "/storage/" + name, extension);
        entity.setSize(size);
        return new ExplorerItem(type, entity, null, null, null,
                false, false, false, false, false, null, false);
    }

    private static List<String> names(List<ExplorerItem> items) {
        List<String> names = new ArrayList<>();
        for (ExplorerItem item : items) {
            // Items without a file entity, such as headers and bottom padding, are listed under
            // their type's name.
            names.add(item.getFileEntity() == null ? item.getType().name() : item.getFileEntity().getName());
        }
        return names;
    }

    @Test
    public void sortByName_putsFoldersFirstAndIgnoresCase() {
        List<ExplorerItem> items = new ArrayList<>(Arrays.asList(
                item(ExplorerItem.Type.FILE, "b.jpg", 1),
                item(ExplorerItem.Type.FOLDER, "Zoo", 0),
                item(ExplorerItem.Type.FILE, "A.mp4", 2),
                item(ExplorerItem.Type.FOLDER, "alpha", 0)));

        ExplorerItemSorter.sortItems(items, new SortMode(SortMode.Type.BY_NAME, SortMode.Order.ASCENDING));

        // Folders come before files whatever their names. Within each group, names compare without
        // regard to case, so "alpha" precedes "Zoo" and "A.mp4" precedes "b.jpg".
        assertEquals(Arrays.asList("alpha", "Zoo", "A.mp4", "b.jpg"), names(items));
    }

    @Test
    public void sortBySizeDescending_putsFilesFirstAndSortsFoldersByName() {
        List<ExplorerItem> items = new ArrayList<>(Arrays.asList(
                item(ExplorerItem.Type.FOLDER, "a", 0),
                item(ExplorerItem.Type.FILE, "small.jpg", 10),
                item(ExplorerItem.Type.FOLDER, "c", 0),
                item(ExplorerItem.Type.FILE, "big.jpg", 1000)));

        ExplorerItemSorter.sortItems(items, new SortMode(SortMode.Type.BY_SIZE, SortMode.Order.DESCENDING));

        // Files come first, ordered by size descending (1000 before 10). The two folders, both of
        // size 0, are ordered by name in the same descending direction, so "c" precedes "a".
        assertEquals(Arrays.asList("big.jpg", "small.jpg", "c", "a"), names(items));
    }

    @Test
    public void addHeaders_thenExtract_reusesTheSameHeaderItems() {
        List<ExplorerItem> items = new ArrayList<>(Arrays.asList(
                item(ExplorerItem.Type.FOLDER, "f", 0),
                item(ExplorerItem.Type.FILE, "x.jpg", 1)));

        ExplorerItemSorter.addHeaders(items);
        assertEquals(Arrays.asList("FOLDERS_HEADER", "f", "FILES_HEADER", "x.jpg", "BOTTOM_PADDING"), names(items));

        ExplorerItem filesHeader = items.get(2);
        Map<ExplorerItem.Type, ExplorerItem> headers = ExplorerItemSorter.extractHeaders(items);
        assertEquals(Arrays.asList("f", "x.jpg"), names(items));

        ExplorerItemSorter.addHeaders(items, headers);
        // Passing the extracted map makes addHeaders put back the very same header objects, not
        // newly built ones.
        assertSame(filesHeader, items.get(2));
    }
}

/*
 * Orders explorer rows and inserts the section rows the list shows. sortItems splits FOLDER and
 * FILE rows, sorts each group with SortComparator and rebuilds the list, dropping every other row
 * type. extractHeaders removes header and padding rows and returns them by type, and addHeaders
 * can take that map back so the same header objects are reused. All three change the given list in
 * place.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.SortMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;

public final class ExplorerItemSorter {

    /**
     * A null field sorts after a non-null one in ascending order and before it in descending
     * order, because the whole value is negated. Two nulls return 0 before the order is applied.
     */
    private static class SortComparator implements Comparator<ExplorerItem> {
        private final SortMode sortMode;

        SortComparator(SortMode sortMode) {
            this.sortMode = sortMode;
        }

        @Override
        public int compare(ExplorerItem item1, ExplorerItem item2) {
            // For descending order the result is multiplied by -1. For example, names "b" and "a"
            // give a positive value, which becomes negative, so "b" comes first.
            final boolean asc = (sortMode.getOrder() == SortMode.Order.ASCENDING);
            int value;
            switch (sortMode.getType()) {
                case BY_DATE:
                    // getFileEntity() is dereferenced directly, so every row compared here must
                    // have a file entity.
                    LocalDateTime date1 = item1.getFileEntity().getDate();
                    LocalDateTime date2 = item2.getFileEntity().getDate();
                    if (date1 == null && date2 == null) {
                        return 0;
                    } else if (date1 == null) {
                        value = 1;
                    } else if (date2 == null) {
                        value = -1;
                    } else {
                        value = date1.compareTo(date2);
                    }
                    return asc ? value : value * -1;

                case BY_NAME:
                    String name1 = item1.getFileEntity().getName();
                    String name2 = item2.getFileEntity().getName();
                    if (name1 == null && name2 == null) {
                        return 0;
                    } else if (name1 == null) {
                        value = 1;
                    } else if (name2 == null) {
                        value = -1;
                    } else {
                        // compareToIgnoreCase makes "Report" and "report" equal, and they keep
                        // their input order because Collections.sort is stable.
                        value = name1.compareToIgnoreCase(name2);
                    }
                    return asc ? value : value * -1;

                case BY_SIZE:
                    Long size1 = item1.getFileEntity().getSize();
                    Long size2 = item2.getFileEntity().getSize();
                    if (size1 == null && size2 == null) {
                        return 0;
                    } else if (size1 == null) {
                        value = 1;
                    } else if (size2 == null) {
                        value = -1;
                    } else {
                        value = size1.compareTo(size2);
                    }
                    return asc ? value : value * -1;

                case BY_TYPE:
                    // Two folders compare equal under BY_TYPE, so folders keep their incoming
                    // order.
                    if (item1.getFileType() == ExplorerItem.FileType.FOLDER &&
                            item2.getFileType() == ExplorerItem.FileType.FOLDER) {
                        return 0;
                    }
                    String ext1 = item1.getFileEntity().getExtension();
                    String ext2 = item2.getFileEntity().getExtension();
                    if (ext1 == null && ext2 == null) {
                        return 0;
                    } else if (ext1 == null) {
                        value = 1;
                    } else if (ext2 == null) {
                        value = -1;
                    } else {
                        value = ext1.compareToIgnoreCase(ext2);
                    }
                    return asc ? value : value * -1;

                default:
            }
            // A sort type not handled above leaves every pair equal, so the stable sort keeps the
            // input order.
            return 0;
        }
    }

    public static void addHeaders(List<ExplorerItem> items) {
        addHeaders(items, new HashMap<>());
    }

    /**
     * Does nothing for a null or empty list. Otherwise a FOLDERS_HEADER goes before the first
     * FOLDER row and a FILES_HEADER before the first FILE row, and BOTTOM_PADDING is appended. For
     * example, [folderA, folderB, file1] becomes [FOLDERS_HEADER, folderA, folderB, FILES_HEADER,
     * file1, BOTTOM_PADDING]. The list must not already hold these rows, or a second set is added.
     */
    public static void addHeaders(List<ExplorerItem> items, Map<ExplorerItem.Type, ExplorerItem> cachedHeaders) {
        if (items == null || items.isEmpty()) {
            return;
        }

        List<ExplorerItem> newItems = new ArrayList<>();
        boolean filesAdded = false;
        boolean foldersAdded = false;

        for (ExplorerItem item : items) {
            if (item.getType() == ExplorerItem.Type.FILE && !filesAdded) {
                newItems.add(getOrCreateHeader(cachedHeaders, ExplorerItem.Type.FILES_HEADER));
                filesAdded = true;
            } else if (item.getType() == ExplorerItem.Type.FOLDER && !foldersAdded) {
                newItems.add(getOrCreateHeader(cachedHeaders, ExplorerItem.Type.FOLDERS_HEADER));
                foldersAdded = true;
            }
            newItems.add(item);
        }

        newItems.add(getOrCreateHeader(cachedHeaders, ExplorerItem.Type.BOTTOM_PADDING));
        // The rebuilt list is copied back into the caller's list object rather than returned.
        items.clear();
        items.addAll(newItems);
    }

    private static ExplorerItem getOrCreateHeader(Map<ExplorerItem.Type, ExplorerItem> headers, ExplorerItem.Type type) {
        ExplorerItem header = headers.get(type);
        // A cached header is returned as the same object. A missing one is created with null for
        // the other two constructor arguments.
        return header == null ? new ExplorerItem(type, null, null) : header;
    }

    /**
     * Rows are removed through the iterator, which avoids a ConcurrentModificationException. If a
     * type occurs twice, the later row replaces the earlier one in the map. The list must not be
     * null.
     */
    public static Map<ExplorerItem.Type, ExplorerItem> extractHeaders(List<ExplorerItem> items) {
        Map<ExplorerItem.Type, ExplorerItem> headersMap = new HashMap<>();
        Iterator<ExplorerItem> it = items.iterator();
        while (it.hasNext()) {
            ExplorerItem item = it.next();
            if (item.getType() == ExplorerItem.Type.FILES_HEADER ||
                    item.getType() == ExplorerItem.Type.FOLDERS_HEADER ||
                    item.getType() == ExplorerItem.Type.BOTTOM_PADDING) {

                it.remove();
                headersMap.put(item.getType(), item);
            }
        }
        return headersMap;
    }

    /**
     * Only FOLDER and FILE rows are kept, and headers or padding still in the list are discarded.
     * sortMode must not be null, since its type is read even for an empty list.
     */
    public static void sortItems(List<ExplorerItem> items, SortMode sortMode) {
        ArrayList<ExplorerItem> folders = new ArrayList<>();
        ArrayList<ExplorerItem> files = new ArrayList<>();
        ArrayList<ExplorerItem> sortedList = new ArrayList<>();

        for (ExplorerItem item : items) {
            if (item.getType() == ExplorerItem.Type.FOLDER) {
                folders.add(item);
            } else if (item.getType() == ExplorerItem.Type.FILE) {
                files.add(item);
            }
        }

        /* files and folders are sorted separately; when sorting by size, files come first and folders follow sorted by name */
        if (sortMode.getType() == SortMode.Type.BY_SIZE) {
            if (files.size() > 0) {
                //first files sorted by SortMode.Type.BY_SIZE
                sortAndAppend(sortedList, files, sortMode);
            }
            // The name-based mode keeps the caller's ascending or descending order.
            if (folders.size() > 0) {
                //then folders sorted by name
                sortAndAppend(sortedList, folders, new SortMode(SortMode.Type.BY_NAME, sortMode.getOrder()));
            }
        } else {
            if (folders.size() > 0) {
                //first folders should be appended according to sort type
                sortAndAppend(sortedList, folders, sortMode);
            }
            if (files.size() > 0) {
                //then files appended according to sort type too
                sortAndAppend(sortedList, files, sortMode);
            }
        }

        items.clear();
        items.addAll(sortedList);
    }

    private static void sortAndAppend(List<ExplorerItem> destList, List<ExplorerItem> sourceList, SortMode sortMode) {
        // The source group itself is sorted in place before its rows are appended.
        Collections.sort(sourceList, new SortComparator(sortMode));
        destList.addAll(sourceList);
    }
}

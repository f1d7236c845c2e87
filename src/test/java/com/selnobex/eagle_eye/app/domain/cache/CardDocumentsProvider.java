/*
 * Maps documents-contract requests onto files under the static card folder. file() turns an id of
 * the form uuid:relative into a File and id() does the reverse, and query, call and openFile all
 * resolve their URI through these two. Tests must set uuid and card before any request arrives,
 * because every helper reads them; as shared static state they serve one card at a time. query
 * answers with one row per document, or with the entries of a folder when the URI ends in
 * children. call carries out create, rename and delete, answering with the document's new URI
 * inside the caller's tree.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Test stand-in for the system's external storage documents provider: the documents of one SD
 * card, "UUID:relative/path", over a folder of the test's file system. It speaks the documents
 * contract as a plain ContentProvider: Robolectric's ContentResolver queries a provider only in the
 * pre-O form, which a real DocumentsProvider refuses.
 */
public class CardDocumentsProvider extends ContentProvider {

    /**
     * SdCardAccessTest creates the provider under this authority, so URIs the app builds for the
     * external storage documents provider resolve here.
     */
    static final String AUTHORITY = "com.android.externalstorage.documents";
    static String uuid;
    static File card;

    private static final String[] DOCUMENT_COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED};

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Everything after the first colon is the path under the card; with no colon indexOf gives -1
     * and the whole id is taken as the path. An empty path, as in the tree root 1234-ABCD:, means
     * the card folder itself.
     */
    private static File file(String documentId) {
        String relative = documentId.substring(documentId.indexOf(':') + 1);
        return relative.isEmpty() ? card : new File(card, relative);
    }

    private static String id(File file) {
        // The inverse of file(): the card's absolute path and the separator after it are cut off,
        // so /tmp/X/DCIM/a.jpg with card /tmp/X gives uuid:DCIM/a.jpg, and the card itself gives
        // uuid: with nothing after the colon. file must lie under card.
        String relative = file.equals(card) ? "" : file.getAbsolutePath().substring(card.getAbsolutePath().length() + 1);
        return uuid + ":" + relative;
    }

    /** The document's URI in the tree the request came through. */
    private static Uri uri(Uri request, File file) {
        // Builds on the tree part of request, so the returned URI stays under the same granted
        // tree.
        return DocumentsContract.buildDocumentUriUsingTree(request, id(file));
    }

    /** One row of the file, with the columns the request asked for. */
    private static void row(MatrixCursor cursor, File file) {
        // The type comes from the text after the last dot; a name with no dot passes the whole
        // name, and an unknown extension yields null, which becomes application/octet-stream
        // below.
        String mime = file.isDirectory() ? Document.MIME_TYPE_DIR : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf('.') + 1));
        // Every document can be deleted and renamed; folders also accept new children, files
        // accept writes.
        int flags = Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_RENAME
                | (file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE);
        Object[] values = {id(file), file.getName(), mime == null ? "application/octet-stream" : mime,
                flags, file.length(), file.lastModified()};
        // Values are laid out in DOCUMENT_COLUMNS order and picked by name for each requested
        // column, so a projection of display name then size gets values[1] and values[4]. Only
        // columns from DOCUMENT_COLUMNS may be requested, since any other gives index -1.
        String[] columns = cursor.getColumnNames();
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            row[i] = values[java.util.Arrays.asList(DOCUMENT_COLUMNS).indexOf(columns[i])];
        }
        cursor.addRow(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // With no projection all six columns are returned.
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        File file = file(DocumentsContract.getDocumentId(uri));
        // listFiles gives null for a path that is not a folder, which leaves the cursor empty; a
        // missing single document likewise yields an empty cursor rather than an error.
        if ("children".equals(uri.getLastPathSegment())) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    row(cursor, child);
                }
            }
        } else if (file.exists()) {
            row(cursor, file);
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The target arrives in the extras under uri: for create it is the parent folder, for
        // rename and delete the document itself.
        Uri document = extras.getParcelable("uri");
        File file = file(DocumentsContract.getDocumentId(document));
        Bundle out = new Bundle();
        try {
            switch (method) {
                case "android:createDocument": {
                    File created = new File(file, extras.getString(Document.COLUMN_DISPLAY_NAME));
                    // A directory MIME type makes a folder, any other an empty file; both report
                    // false when the name already exists, which becomes the IOException below.
                    boolean made = Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE))
                            ? created.mkdir() : created.createNewFile();
                    if (!made) {
                        throw new IOException("exists: " + created);
                    }
                    out.putParcelable("uri", uri(document, created));
                    break;
                }
                case "android:renameDocument": {
                    // Only the display name changes: the document stays in its folder.
                    File renamed = new File(file.getParentFile(), extras.getString(Document.COLUMN_DISPLAY_NAME));
                    if (!file.renameTo(renamed)) {
                        throw new IOException("not renamed: " + file);
                    }
                    out.putParcelable("uri", uri(document, renamed));
                    break;
                }
                case "android:deleteDocument":
                    if (!file.delete()) {
                        throw new IOException("not deleted: " + file);
                    }
                    break;
                default:
                    throw new UnsupportedOperationException(method);
            }
        } catch (IOException e) {
            // call declares no checked exception, so every failed file step surfaces as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens the file directly with the caller's mode string, such as r or rw.
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // MIME types reach callers only through the query rows.
        return null;
    }

    /**
     * Changes go through call and openFile only; the plain provider operations are refused.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}

package com.selnobex.eagle_eye.app.presentation.common.tool.exif;

import android.support.media.ExifInterface;

import com.selnobex.eagle_eye.app.data.local.LocalFileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads the EXIF tags of a local image and writes changed tags back through the local data
 * source, so files on removable storage are rewritten the same way as other file content.
 */
public class ExifEditor {

    private final String file;
    private final LocalFileManager localDataSource;
    private final AtomicBoolean cancelled;
    private final ExifInterface exif;
    private final Map<String, String> changes = new LinkedHashMap<>();

    public ExifEditor(String file, LocalFileManager localDataSource, AtomicBoolean cancelled) throws IOException {
        this.file = file;
        this.localDataSource = localDataSource;
        this.cancelled = cancelled;
        this.exif = new ExifInterface(file);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }

    public void setAttribute(String tag, String value) {
        exif.setAttribute(tag, value);
        changes.put(tag, value);
    }

    /**
     * Rewrites the file with the changed tags; the image data is left as it is. Nothing is written
     * when no tag was changed.
     */
    public void save() throws IOException {
        if (changes.isEmpty()) {
            return;
        }
        localDataSource.replaceFileContent(file, this::writeWithChanges, cancelled);
        changes.clear();
    }

    private void writeWithChanges(InputStream input, OutputStream output) throws IOException {
        // ExifInterface saves only into a file, so the content passes through a temporary copy.
        File tmp = File.createTempFile("exif", ".tmp");
        try {
            copy(input, new FileOutputStream(tmp));
            ExifInterface tmpExif = new ExifInterface(tmp.getAbsolutePath());
            for (Map.Entry<String, String> change : changes.entrySet()) {
                tmpExif.setAttribute(change.getKey(), change.getValue());
            }
            tmpExif.saveAttributes();
            try (InputStream in = new FileInputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled.get()) {
                        throw new IOException("Cancelled");
                    }
                    output.write(buffer, 0, read);
                }
            }
        } finally {
            tmp.delete();
        }
    }

    private void copy(InputStream input, OutputStream output) throws IOException {
        try (OutputStream out = output) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}

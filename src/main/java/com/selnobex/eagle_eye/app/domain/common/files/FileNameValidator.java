package com.selnobex.eagle_eye.app.domain.common.files;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Rules for file and folder names. The device and removable storage use FAT-family file systems,
 * so names must avoid their reserved characters, and names that differ only in case are the same
 * file.
 */
public class FileNameValidator {

    /** Characters no name may contain: the FAT/exFAT reserved ones and control characters. */
    private static final Pattern RESERVED = Pattern.compile("[\\\\/:*?\"<>|\\x00-\\x1F\\x7F]");

    private static final int MAX_NAME_BYTES = 255;

    /**
     * A valid name is not blank, is not "." or "..", has no reserved character and fits in 255
     * bytes of UTF-8.
     */
    public static boolean isValid(String name) {
        if (name == null || name.trim().isEmpty()) {
            return false;
        }
        if (".".equals(name) || "..".equals(name)) {
            return false;
        }
        if (RESERVED.matcher(name).find()) {
            return false;
        }
        return name.getBytes(StandardCharsets.UTF_8).length <= MAX_NAME_BYTES;
    }

    /**
     * Replaces every reserved character with an underscore.
     */
    public static String sanitize(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        return RESERVED.matcher(name).replaceAll("_");
    }

    /**
     * The text after the last dot, or "" when there is none. A leading dot (hidden file) does not
     * start an extension.
     */
    public static String getExtension(String fileName) {
        int dot = lastDot(fileName);
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /**
     * The name up to the last dot, or the whole name when it has no extension.
     */
    public static String getNameWithoutExtension(String fileName) {
        int dot = lastDot(fileName);
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /**
     * Two names are the same when they differ at most in case.
     */
    public static boolean isSameName(String name, String otherName) {
        return name != null && name.equalsIgnoreCase(otherName);
    }

    /**
     * Two paths address the same file when they differ at most in case.
     */
    public static boolean isSameFile(String path, String otherPath) {
        return path != null && path.equalsIgnoreCase(otherPath);
    }

    /**
     * True when the new name differs from the old one in case only, e.g. "photo.jpg" to "Photo.jpg".
     */
    public static boolean isCaseOnlyChange(String oldName, String newName) {
        return oldName != null && !oldName.equals(newName) && oldName.equalsIgnoreCase(newName);
    }

    private static int lastDot(String fileName) {
        if (fileName == null) {
            return -1;
        }
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? dot : -1;
    }
}

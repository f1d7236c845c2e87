/*
 * Maps file extensions to MIME types using a private table filled once by the static initializer
 * and never written afterwards. Both lookups lowercase the extension with Locale.US first, so
 * "CR2" and "cr2" give the same answer. isSupported accepts an extension found in this table or in
 * Android's MimeTypeMap. getMimeType reads only this table, so an extension known only to
 * MimeTypeMap counts as supported but still maps to ANY. A null or empty extension gives false and
 * ANY.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * MIME types of the extensions the app handles that Android's MimeTypeMap does not always know
 * (camera RAW formats, some video containers, archives and office files).
 */
public final class MimeSupport {

    /** Returned for an extension with no known MIME type. */
    public static final String ANY = "*/*";

    /**
     * Keys are lowercase extensions without a dot, because lookups lowercase their input and add
     * no dot.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        // camera RAW
        MIME_TYPES.put("cr2", "image/x-canon-cr2");
        MIME_TYPES.put("crw", "image/x-canon-crw");
        MIME_TYPES.put("nef", "image/x-nikon-nef");
        MIME_TYPES.put("nrw", "image/x-nikon-nrw");
        MIME_TYPES.put("arw", "image/x-sony-arw");
        MIME_TYPES.put("sr2", "image/x-sony-sr2");
        MIME_TYPES.put("srf", "image/x-sony-srf");
        MIME_TYPES.put("dng", "image/x-adobe-dng");
        MIME_TYPES.put("orf", "image/x-olympus-orf");
        MIME_TYPES.put("srw", "image/x-samsung-srw");
        MIME_TYPES.put("x3f", "image/x-sigma-x3f");
        MIME_TYPES.put("raf", "image/x-fuji-raf");
        MIME_TYPES.put("mos", "image/x-leaf-mos");
        MIME_TYPES.put("kdc", "image/x-kodak-kdc");
        MIME_TYPES.put("dcr", "image/x-kodak-dcr");
        MIME_TYPES.put("3fr", "image/x-hasselblad-3fr");
        MIME_TYPES.put("erf", "image/x-epson-erf");
        MIME_TYPES.put("mdc", "image/x-minolta-mdc");
        MIME_TYPES.put("mrw", "image/x-minolta-mrw");
        MIME_TYPES.put("mef", "image/x-mamiya-mef");
        MIME_TYPES.put("pef", "image/x-pentax-pef");
        MIME_TYPES.put("rw2", "image/x-panasonic-rw2");
        MIME_TYPES.put("raw", "image/x-panasonic-raw");
        MIME_TYPES.put("gpr", "image/x-gopro-gpr");
        // other images
        MIME_TYPES.put("heic", "image/heic");
        MIME_TYPES.put("webp", "image/webp");
        // Both spellings of an extension are listed where they exist, as here and for 3gp/3gpp and
        // mpg/mpeg.
        MIME_TYPES.put("tif", "image/tiff");
        MIME_TYPES.put("tiff", "image/tiff");
        MIME_TYPES.put("svg", "image/svg+xml");
        MIME_TYPES.put("psd", "image/vnd.adobe.photoshop");
        MIME_TYPES.put("ppm", "image/x-portable-pixmap");
        // video
        MIME_TYPES.put("mkv", "video/x-matroska");
        MIME_TYPES.put("webm", "video/webm");
        MIME_TYPES.put("flv", "video/x-flv");
        // ts, m2ts and mts all map to one transport-stream type.
        MIME_TYPES.put("ts", "video/mp2t");
        MIME_TYPES.put("m2ts", "video/mp2t");
        MIME_TYPES.put("mts", "video/mp2t");
        MIME_TYPES.put("avi", "video/x-msvideo");
        MIME_TYPES.put("wmv", "video/x-ms-wmv");
        MIME_TYPES.put("mov", "video/quicktime");
        MIME_TYPES.put("m4v", "video/x-m4v");
        MIME_TYPES.put("3gp", "video/3gpp");
        MIME_TYPES.put("3gpp", "video/3gpp");
        MIME_TYPES.put("mpg", "video/mpeg");
        MIME_TYPES.put("mpeg", "video/mpeg");
        MIME_TYPES.put("vob", "video/dvd");
        MIME_TYPES.put("divx", "video/divx");
        MIME_TYPES.put("ogv", "video/ogg");
        // Listed with the video formats but given an application type.
        MIME_TYPES.put("mxf", "application/mxf");
        // documents and archives
        MIME_TYPES.put("pdf", "application/pdf");
        MIME_TYPES.put("txt", "text/plain");
        MIME_TYPES.put("doc", "application/msword");
        MIME_TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MIME_TYPES.put("xls", "application/vnd.ms-excel");
        MIME_TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        MIME_TYPES.put("ppt", "application/vnd.ms-powerpoint");
        MIME_TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        MIME_TYPES.put("zip", "application/zip");
        MIME_TYPES.put("rar", "application/x-rar-compressed");
        MIME_TYPES.put("7z", "application/x-7z-compressed");
        MIME_TYPES.put("gz", "application/gzip");
        MIME_TYPES.put("bz2", "application/x-bzip2");
        MIME_TYPES.put("tar", "application/x-tar");
        MIME_TYPES.put("iso", "application/x-iso9660-image");
    }

    /**
     * Only static members; the class is never instantiated.
     */
    private MimeSupport() {
    }

    /**
     * True when a MIME type is known for the extension, from Android's map or from this table.
     */
    public static boolean isSupported(String extension) {
        // Checked first so null never reaches toLowerCase.
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        // Locale.US keeps lowercasing independent of the device language: under a Turkish locale
        // "TIF" would become "tıf" with a dotless i and match no key.
        String ext = extension.toLowerCase(Locale.US);
        // The table is checked first; MimeTypeMap is asked only for extensions the table lacks.
        return MIME_TYPES.containsKey(ext) || MimeTypeMap.getSingleton().hasExtension(ext);
    }

    /**
     * The MIME type of the extension from this table, or {@link #ANY} when it is not listed.
     */
    public static String getMimeType(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return ANY;
        }
        // Unlike isSupported, this never consults MimeTypeMap.
        String mimeType = MIME_TYPES.get(extension.toLowerCase(Locale.US));
        // An unlisted extension such as "xyz" gets the wildcard type.
        return mimeType != null ? mimeType : ANY;
    }
}

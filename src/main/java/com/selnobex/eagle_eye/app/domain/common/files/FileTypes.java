package com.selnobex.eagle_eye.app.domain.common.files;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.MimeSupport;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Helper class to define type of file.
 */
public class FileTypes {

    /**
     * List of all supported archive extensions
     */
    private static final List<String> ARCHIVE_EXTENSIONS =
            Arrays.asList("iso", "tar", "bz2", "gz", "7z", "cab", "rar", "zip", "zipx");

    /**
     * List of all supported MS Word document extensions
     */
    private static final List<String> WORD_EXTENSIONS =
            Arrays.asList("doc", "docx");

    /**
     * List of all supported MS Excel document extensions
     */
    private static final List<String> SPREADSHEET_EXTENSIONS =
            Arrays.asList("xls", "xlsx");

    /**
     * List of all supported MS PowerPoint document extensions
     */
    private static final List<String> PRESENTATION_EXTENSIONS =
            Arrays.asList("ppt", "pptx");

    /**
     * List of all supported RAW image extensions
     */
    private static final List<String> RAW_EXTENSIONS = Arrays.asList("cr2",
            "nef", "arw", "dng", "orf", "nrw", "srw", "x3f", "raf", "crw", "mos",
            "kdc", "dcr", "3rf", "3fr", "erf", "mdc", "mrw", "mef", "pef", "ppm",
            "rw2", "raw", "sr2", "srf");
    /**
     * List of all supported GoPro RAW extensions
     */
    private static final List<String> RAW_GOPRO_EXTENSIONS = Arrays.asList("gpr");

    /**
     * List of additional video file extensions.
     */
    private static final List<String> VIDEO_EXTENSIONS =
            Arrays.asList("divx", "flv", "rmvb", "rm", "ogv", "drc", "mng", "amv", "mtv", "m2v", "mxf");

    /**
     * List of extensions excluded from MIME type based detection.
     */
    private static final List<String> NON_MIME_IMAGE_EXTENSIONS =
            Arrays.asList("svg", "tif", "tiff", "ico", "djvu", "psd");

    /**
     * List of image, RAW and video extensions
     */
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList(
            "jpg", "jpeg", "jpe", "jfif", "bmp", "dib", "gif", "tif", "tiff", "png", "webp", "heic",
            "tga", "cr2", "ico", "ithmb", "svg", "wbmp",
            // raws
            "nef","raw","3fr","ari","arw","bay","cap","crw","cr2","dcs","dcr","dng","drf","eip","erf","fff","iiq",
            "k25","kdc","mdc","mef","mos","mrw","nef","nrw","obm","orf","pef","ptx","pxn","r3d","raf",
            "raw","rwl","rw2","rwz","sr2","srf","srw","x3f",
            "mp4","avi","mpeg","mjpeg","mov","m4v","3gp","mpg4","dat","iso","mpeg4","mkv","wmv","mpg","flv","ts",
            "m2ts","mts","webm", "vob", "xvid", "mpo",
            "j2c", "j2k", "jpc", "jpm", "jpf", "jp2", "pbm", "pgm", "ppm", "pnm", "mxf", "mj2", "mjp2", "cr2", "nef", "arw", "dng", "orf", "gpr",
            "tsv");

    /**
     * List of all supported preview extensions
     */
    private static final List<String> PREVIEW_EXTENSIONS = Arrays.asList(
            "avi", "mp4", "mpg", "mpeg", "wmv", "mov", "mkv", "webm", "m4v", "3gp", "3gpp",
            "webp", "jpg", "jpeg", "gif", "png", "bmp");

    /**
     * Get type of {@code entity}.
     * Detection happens by file extension.
     * @param entity File entity which format is needed
     * @return determined file type
     */
    public static ExplorerItem.FileType resolveEntityType(FileEntity entity) {
        // A null entity gives OTHER. An entity without an extension gives FOLDER if it is a
        // directory, and OTHER if not.
        String ext;
        if (entity != null && !TextUtils.isEmpty(entity.getExtension())) {
            // The extension is lowercased because every list holds lowercase entries and contains
            // is case-sensitive.
            ext = entity.getExtension().toLowerCase(Locale.ROOT);
        } else {
            // no extension
            return entity != null && entity.isDirectory() ? ExplorerItem.FileType.FOLDER : ExplorerItem.FileType.OTHER;
        }

        return resolveFileType(ext, entity.isDirectory());
    }

    /**
     * @return file type by file extension name
     */
    public static ExplorerItem.FileType resolveExtensionType(String extension) {
        // The extension is not lowercased here, so callers must pass it in lowercase.
        return resolveFileType(extension, false);
    }

    /**
     * Case-sensitive. The list also holds RAW and video extensions, so true does not mean a still
     * image.
     */
    public static boolean isImageExtension(String ext) {
        return IMAGE_EXTENSIONS.contains(ext);
    }

    public static boolean isPreviewExtension(String ext) {
        return PREVIEW_EXTENSIONS.contains(ext);
    }

    /**
     * Android's MimeTypeMap is asked first; MimeSupport is used only when it returns null or
     * empty.
     */
    public static String mimeTypeOf(String ext) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return TextUtils.isEmpty(mimeType) ? MimeSupport.getMimeType(ext) : mimeType;
    }

    /**
     * Get file type.
     * Detection happens by file extension.
     * @param fileExt File extension
     * @param isDir is directory flag
     * @return determined file type
     */
    public static ExplorerItem.FileType resolveFileType(String fileExt, boolean isDir) {

        // MIME checks come first. Extensions in NON_MIME_IMAGE_EXTENSIONS skip them, and since
        // none of those appear in the later lists, "tiff" gives OTHER, or FOLDER for a directory.
        String mimeType = mimeTypeOf(fileExt);
        if (mimeType != null && !NON_MIME_IMAGE_EXTENSIONS.contains(fileExt)) {
            if (mimeType.startsWith("video")) {
                return ExplorerItem.FileType.VIDEO;
            }
            if (mimeType.startsWith("image")) {
                // The RAW checks here decide between RAW and plain IMAGE for extensions the MIME
                // map reports as images.
                if (RAW_EXTENSIONS.contains(fileExt)) {
                    return ExplorerItem.FileType.RAW;
                }
                if (RAW_GOPRO_EXTENSIONS.contains(fileExt)) {
                    return ExplorerItem.FileType.RAW_GOPRO;
                }
                return ExplorerItem.FileType.IMAGE;
            }
            if (mimeType.startsWith("audio")) {
                return ExplorerItem.FileType.AUDIO;
            }
            if (mimeType.startsWith("text")) {
                return ExplorerItem.FileType.TEXT;
            }
            if (mimeType.startsWith("application/pdf")) {
                return ExplorerItem.FileType.PDF;
            }
        }

        // Reached when the MIME type is null, excluded, or has none of the prefixes above, such as
        // an application/zip type.
        if (ARCHIVE_EXTENSIONS.contains(fileExt)) {
            return ExplorerItem.FileType.ARCHIVE;
        }

        if (WORD_EXTENSIONS.contains(fileExt)) {
            return ExplorerItem.FileType.WORD;
        }

        if (SPREADSHEET_EXTENSIONS.contains(fileExt)) {
            return ExplorerItem.FileType.SPREADSHEET;
        }

        if (PRESENTATION_EXTENSIONS.contains(fileExt)) {
            return ExplorerItem.FileType.PRESENTATION;
        }

        if (VIDEO_EXTENSIONS.contains(fileExt)) {
            return ExplorerItem.FileType.VIDEO;
        }

        if (RAW_EXTENSIONS.contains(fileExt)) {
            return ExplorerItem.FileType.RAW;
        }
        if (RAW_GOPRO_EXTENSIONS.contains(fileExt)) {
            return ExplorerItem.FileType.RAW_GOPRO;
        }

        // The directory flag is checked only after all extension checks. A directory named "x.zip"
        // therefore resolves to ARCHIVE.
        if (isDir) {
            return ExplorerItem.FileType.FOLDER;
        }

        // fallback
        return ExplorerItem.FileType.OTHER;
    }

    /**
     * Returns the internal fixed-size list. add and remove throw UnsupportedOperationException,
     * and set changes the list for every caller.
     */
    public static List<String> getRawExtensions() {
        return RAW_EXTENSIONS;
    }

    public static List<String> getRawGoProExtensions() {
        return RAW_GOPRO_EXTENSIONS;
    }
}

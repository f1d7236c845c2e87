/*
 * Static helpers for working with files on Android: naming and extension handling, human-readable
 * sizes, MIME guessing, MD5 checks, path-prefix tests, directory creation, and stream-based
 * writing, merging and zipping. The file writers `writeStreamToFile`, `concatenateFiles` and
 * `createTextFile` first call `createFile` with overwrite on and then fill the file through the
 * shared `copyStream` loop. I/O errors during writing are logged and turned into a null result
 * rather than thrown. No state is shared between calls apart from the logger.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import android.net.Uri;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.domain.common.files.FileNameValidator;
import com.selnobex.eagle_eye.app.domain.common.files.FileTypes;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FileUtils {

    /**
     * Index i names the unit for 1000^i bytes, so `formatFileSize` picks its unit from the
     * power-of-1000 group count.
     */
    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};
    protected static final Logger LOGGER = LoggerFactory.getLogger("FileUtils");

    public static String getFileNameFromUri(Uri uri) {
        return getSanitizedFileName(uri.getPath());
    }

    /**
     * Only the part before the extension is sanitized. The extension is appended unchanged, and
     * only when the name has a dot after its first character. A name with no dot, or one whose
     * only leading dot is at index 0, returns just the sanitized base.
     */
    public static String getSanitizedFileName(String path) {
        File file = new File(path);
        String fullName = file.getName();
        String nameWithoutExt = FileNameValidator.getNameWithoutExtension(fullName);
        String extension = FileNameValidator.getExtension(fullName);
        nameWithoutExt = FileNameValidator.sanitize(nameWithoutExt);
        if (fullName.lastIndexOf('.') <= 0) {
            return nameWithoutExt;
        }
        return nameWithoutExt + "." + extension;
    }

    public static String removeExtension(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return filename;
        }
        // Strips the last dot and the non-dot characters after it, so "a.tar.gz" becomes "a.tar".
        // "name." stays as is, because at least one character must follow the dot.
        return filename.replaceFirst("[.][^.]+$", "");
    }

    public static String formatFileSize(long bytes) {
        if (bytes <= 0) {
            return "0 " + SIZE_UNITS[0];
        }

        // The digit-group count is floor(log1000(bytes)). For 1,500,000 bytes, log10 is about
        // 6.18, and dividing by 3 truncates to 2, so the unit is MB and the value is 1,500,000 /
        // 10^6, printed as "1.5 MB".
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1000));
        DecimalFormat formatter = new DecimalFormat("#,##0.#");
        return formatter.format(bytes / Math.pow(1000, digitGroups)) + " " + SIZE_UNITS[digitGroups];
    }

    public static String getMimeType(Uri uri) {
        String singleDimensionMime;
        String extension = getFileExtension(uri.getPath()).toLowerCase(Locale.ROOT);

        // A supported extension takes its MIME type from FileTypes. Everything else starts as the
        // wildcard, which the category fallback below may narrow.
        if (MimeSupport.isSupported(extension)) {
            singleDimensionMime = FileTypes.mimeTypeOf(extension);
        } else {
            singleDimensionMime = "*/*";
        }

        if (TextUtils.equals(singleDimensionMime, "*/*")) {
            ExplorerItem.FileType extType = FileTypes.resolveExtensionType(extension);

            switch (extType) {
                case IMAGE:
                case RAW:
                    singleDimensionMime = "image/*";
                    break;
                case VIDEO:
                    singleDimensionMime = "video/*";
                    break;
                case TEXT:
                    singleDimensionMime = "text/*";
                    break;
                case AUDIO:
                    singleDimensionMime = "audio/*";
                    break;
                case PDF:
                    singleDimensionMime = "application/pdf";
                    break;
                case OTHER:
                    singleDimensionMime = "application/octet-stream";
                    break;
            }
        }

        return singleDimensionMime;
    }

    public static String getFileExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }

        // The text after the last dot is returned, so "photo.JPG" gives "JPG". A trailing dot, as
        // in "archive.", yields an empty extension, because split drops trailing empty strings.
        String[] splittedArray = fileName.split("\\.");
        if (splittedArray.length < 2) {
            return "";
        }

        return splittedArray[splittedArray.length - 1];
    }

    public static Uri toLowerCaseExtension(Uri uri) {
        String uriString = uri.toString();
        String extension = getFileExtension(uriString);
        // Only the last occurrence of the extension text is lowercased, so for a URI string ending
        // in "IMG.JPG" just the final "JPG" becomes "jpg".
        int extensionIndex = uriString.lastIndexOf(extension);
        String lowerCaseUriString = uriString.substring(0, extensionIndex) + extension.toLowerCase(Locale.ROOT)
                + uriString.substring(extensionIndex + extension.length());
        return Uri.parse(lowerCaseUriString);
    }

    public static boolean verifyMd5(Uri comparingFileUri, String targetFileMd5) {
        String calculatedMd5InHex;
        try (InputStream is = new FileInputStream(new File(comparingFileUri.getPath()))) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = is.read(buffer)) > 0) {
                md5.update(buffer, 0, read);
            }
            byte[] md5sum = md5.digest();
            BigInteger bigInt = new BigInteger(1, md5sum);
            // BigInteger drops leading zero bytes, so the hex string is left-padded with zeros to
            // the full 32 characters before comparing. The comparison ignores case, so uppercase
            // or lowercase expected sums both match.
            calculatedMd5InHex = String.format("%32s", bigInt.toString(16)).replace(' ', '0');
            return calculatedMd5InHex.equalsIgnoreCase(targetFileMd5);
        } catch (IOException | NoSuchAlgorithmException e) {
            // An unreadable file or a missing MD5 algorithm is reported as a mismatch, not an
            // exception.
            return false;
        }
    }

    /**
     * Returns true only when every segment of `uri` equals the segment at the same position in
     * `prefixUri` and `uri` has fewer segments. For example, /a/b against /a/b/c is true, while
     * equal paths or a longer `uri` give false.
     */
    public static boolean isPathPrefix(Uri uri, Uri prefixUri) {
        List<String> uriSegments = uri.getPathSegments();
        List<String> prefixSegments = prefixUri.getPathSegments();

        for (int i = 0; i < uriSegments.size(); i++) {
            boolean edgeOfPrefixSegmentsReached =
                    i >= prefixSegments.size();
            if (edgeOfPrefixSegmentsReached || !TextUtils.equals(uriSegments.get(i), prefixSegments.get(i))) {
                return false;
            }
        }
        return uriSegments.size() != prefixSegments.size();
    }

    public static File createFile(File fileDirectory, String filename, boolean overwrite) throws IOException {
        File returnedFile = new File(fileDirectory, filename);
        // With overwrite on, an existing file is deleted and not recreated here; the writers then
        // create it again by opening a FileOutputStream. Without overwrite, an existing file is
        // returned untouched. A missing file gets its parent directories and an empty file.
        if (returnedFile.exists() && overwrite) {
            returnedFile.delete();
        } else if (returnedFile.exists()) {
            return returnedFile;
        } else {
            File directory = returnedFile.getParentFile();
            if (directory.mkdirs()) {
                LOGGER.debug("Nonexistent directories created: {}", returnedFile.getParent());
            }
            returnedFile.createNewFile();
        }

        return returnedFile;
    }

    /**
     * The returned File is the same whether or not creation succeeded, so callers must check
     * `isDirectory` themselves. The parent checks only feed the debug log.
     */
    public static File createDirectory(String path) {
        File filesDirectory = new File(path);
        if (!filesDirectory.isDirectory()) {
            LOGGER.debug("Directory ({}) doesn't exist, try to create...", path);
            if (filesDirectory.getParentFile() != null) {
                LOGGER.debug("Parent directory exists: {}", filesDirectory.getParentFile().exists());
                LOGGER.debug("Parent directory writable: {}", filesDirectory.getParentFile().canWrite());
            }
            if (makeDirectories(filesDirectory)) {
                LOGGER.debug("Directory created");
            }
        }
        return filesDirectory;
    }

    /**
     * Same steps as java.io.File#mkdirs(), with debug logging of each step.
     */
    public static boolean makeDirectories(File pub) {
        LOGGER.debug("mkdirs, try to create: {}, valid: {}",
                pub.getAbsolutePath(), pub.getPath().indexOf('\0') < 0);
        // As with File#mkdirs, an existing path, even an existing directory, reports false,
        // meaning "nothing was created".
        if (pub.exists()) {
            LOGGER.debug("mkdirs: '{}' exists", pub.getAbsolutePath());
            return false;
        }
        if (pub.mkdir()) {
            LOGGER.debug("mkdirs: '{}' created", pub.getAbsolutePath());
            return true;
        }
        // The canonical form resolves "." and ".." segments, so the recursion climbs real parents.
        // A parent counts as ready when it was just created or already existed, and only then is
        // the final directory made.
        File canonFile = null;
        try {
            canonFile = pub.getCanonicalFile();
        } catch (IOException e) {
            LOGGER.warn("mkdirs: canonFile ", e);
            return false;
        }

        File parent = canonFile.getParentFile();
        return (parent != null && (makeDirectories(parent) ||
                parent.exists()) && canonFile.mkdir());
    }

    /**
     * Returns null both for a null or empty path and for a path that does not exist.
     */
    public static File getExistingFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File fileToRead;
        fileToRead = new File(path);
        if (!fileToRead.exists()) {
            fileToRead = null;
        }

        return fileToRead;
    }

    public static File concatenateFiles(String filename, File targetDirectory) throws IOException {
        // The result file lives in the same directory it gathers from. It is skipped by name in
        // the loop so it is not copied into itself.
        File resultFile = FileUtils.createFile(targetDirectory, filename, true);

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(resultFile);
            PrintStream resultStream = new PrintStream(fileOutputStream);
            File[] files = targetDirectory.listFiles();
            // Reverse natural order sorts the files by descending pathname, which sets the order
            // in which their contents are appended.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                if (!TextUtils.equals(file.getName(), filename) && !file.isDirectory()) {
                    // A file that cannot be read is logged and skipped inside `copyFileToStream`,
                    // so the merge goes on with the other files.
                    copyFileToStream(file, resultStream);
                }
            }
            fileOutputStream.flush();
            // PrintStream swallows write errors, so `checkError` is the only way to notice a
            // failed write. That failure is then turned into the null result below.
            if (resultStream.checkError()) {
                throw new IOException("Error occurred while writing result file");
            }
        } catch (IOException e) {
            LOGGER.error("Error occurred while opening result file: ", e);
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LOGGER.error("Error occurred while closing result file: ", e);
                }
            }
        }

        return resultFile;
    }

    public static File createTextFile(File fileDirectory, String filename, String content) throws IOException {
        // The content is encoded as UTF-8 and the ".txt" suffix is always added, so the filename
        // should be passed without an extension.
        InputStream inputStream = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
        String textFileName = filename + ".txt";
        return writeStreamToFile(fileDirectory, textFileName, inputStream);
    }

    public static List<String> readLines(File sourceFile) throws IOException {
        // This overload opens and closes the file itself. The stream overload leaves closing to
        // its caller.
        try (InputStream sourceInputStream = new FileInputStream(sourceFile)) {
            return readLines(sourceInputStream);
        }
    }

    public static List<String> readLines(InputStream inputStream) throws IOException {
        List<String> lines = new ArrayList<>();
        String line;
        // InputStreamReader here uses the platform default charset. Line terminators are stripped
        // from each returned line.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        while ((line = bufferedReader.readLine()) != null) {
            lines.add(line);
        }
        return lines;
    }

    public static File writeStreamToFile(File targetDirectory, String filename,
                                         InputStream inputStream) throws IOException {
        // `createFile` exceptions propagate to the caller, while failures while writing return
        // null. The given input stream is read to its end but not closed.
        File resultFile = FileUtils.createFile(targetDirectory, filename, true);

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(resultFile);
            copyStream(inputStream, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            LOGGER.error("Error occurred while opening result file: ", e);
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LOGGER.error("Error occurred while closing result file: ", e);
                }
            }
        }

        return resultFile;
    }

    public static void zipFiles(final File zipFile, final File... files) throws IOException {
        LOGGER.debug("zipFile({}, {}", zipFile, files);

        ZipOutputStream zipOutputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedInputStream inputStream = null;

        try {
            final int BUFFER_SIZE = 2048;

            if (!zipFile.exists()) {
                zipFile.createNewFile();
            }
            fileOutputStream = new FileOutputStream(zipFile);
            zipOutputStream =
                    new ZipOutputStream(new BufferedOutputStream(fileOutputStream));
            byte data[] = new byte[BUFFER_SIZE];

            // Null entries are skipped. Each entry is named by the file name alone, without
            // directories, so two files with the same name make ZipOutputStream throw a
            // duplicate-entry ZipException.
            for (File file : files) {
                if (file == null)
                    continue;

                FileInputStream fileInputStream = new FileInputStream(file);
                inputStream = new BufferedInputStream(fileInputStream, BUFFER_SIZE);
                ZipEntry entry = new ZipEntry(file.getName());
                zipOutputStream.putNextEntry(entry);

                int count;
                while ((count = inputStream.read(data, 0, BUFFER_SIZE)) != -1) {
                    zipOutputStream.write(data, 0, count);
                }

                inputStream.close();
            }

            zipOutputStream.close();
            fileOutputStream.close();
        } finally {
            if (zipOutputStream != null) {
                zipOutputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    private static void copyFileToStream(File file, OutputStream outputStream) {
        FileInputStream inputStream = null;

        try {
            inputStream = new FileInputStream(file);
            copyStream(inputStream, outputStream);
        } catch (IOException e) {
            LOGGER.warn("Unavailable read/write file({}): {}", file.getName(), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOGGER.error("Error occurred while closing result file: ", e);
                }
            }
        }
    }

    /**
     * Copies until end of stream using a 4096-byte buffer and closes neither stream; ownership
     * stays with the callers.
     */
    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[4096];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }
    }
}

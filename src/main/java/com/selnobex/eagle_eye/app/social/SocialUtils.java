/*
 * Static helpers used by the social modules for string checks, URL building, file name handling,
 * package lookup and JSON parsing of HTTP response bodies.
 */
package com.selnobex.eagle_eye.app.social;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

public final class SocialUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static String appendQueryParams(String baseUrl, List<Pair<String, String>> params) {
        // Parameters are appended after any query the base already has, encoded and in list order;
        // for example, pairs (q, "x y") and (n, "2") on a base without a query give base +
        // "?q=x%20y&n=2".
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (Pair<String, String> pair : params) {
            builder.appendQueryParameter(pair.first, pair.second);
        }
        return builder.toString();
    }

    public static String getFileBaseName(String fileName) {
        // Strips the directory and then the last extension, so "dir/photo.v2.jpg" gives
        // "photo.v2", and "dir/.hidden" gives an empty string because the only dot is at index 0.
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    public static String getMimeType(String filename) {
        String ext = getFileExtension(filename);
        // Returns null when MimeTypeMap has no mapping for the lowercased extension.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
    }

    public static String getFileExtension(String filename) {
        // Splits at the first dot, so "photo.tar.gz" gives "tar.gz", while a leading dot as in
        // ".hidden" or a name with no dot gives "".
        return (filename.indexOf(".") > 0) ? filename.substring(filename.indexOf(".") + 1) : "";
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; an
            // installed but disabled app still returns false through the enabled flag.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            return applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Reads the whole body as a single JSON document and always closes the body
    public static <T> T parseJson(ResponseBody response, Class<T> clazz) throws IOException {
        // A new Gson with default settings is built on each call, and the adapter is resolved from
        // the given class.
        Gson gson = new Gson();
        JsonReader reader = gson.newJsonReader(response.charStream());
        TypeAdapter<T> adapter = gson.getAdapter(TypeToken.get(clazz));
        try {
            T object = adapter.read(reader);
            // Rejects trailing content after the first JSON value, so a body such as "{} {}" fails
            // instead of silently returning the first object.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return object;
        } finally {
            response.close();
        }
    }

}

/*
 * Serves strings, plurals, colors, assets, the time format and content URIs from one Context.
 * Strings, plurals, assets and getResources read a Resources field that setLocale can replace.
 * getColor, is24HourFormat, loadContentDto and openUriStream use the context directly and ignore
 * the chosen locale.
 */
package com.selnobex.eagle_eye.app.data.android.system;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;

import com.selnobex.eagle_eye.app.domain.model.dto.ContentDto;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Contains {@link Context} method to work with application resources.
 */

public class ResourceProvider {
    private final Context context;
    private Resources resources;

    public ResourceProvider(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    public Resources getResources() {
        return resources;
    }

    public String getString(int resId) {
        return resources.getString(resId);
    }

    public String getFormattedString(int resId, Object... formatArgs) {
        return resources.getString(resId, formatArgs);
    }

    public String getQuantityString(int resId, int quantity) {
        // quantity picks the plural form by the locale's rules; in English 1 takes the one form
        // and 5 takes the other form.
        return resources.getQuantityString(resId, quantity);
    }

    public String getFormattedQuantityString(int resId, int quantity, Object... formatArgs) {
        return resources.getQuantityString(resId, quantity, formatArgs);
    }

    public int getColor(int id) {
        return ContextCompat.getColor(context, id);
    }

    public InputStream openAsset(String fileName) throws IOException {
        return resources.getAssets().open(fileName);
    }

    public boolean is24HourFormat() {
        return DateFormat.is24HourFormat(context);
    }

    public ContentDto loadContentDto(Uri fileUri) {
        ContentResolver contentResolver = context.getContentResolver();

        return AndroidUtils.queryContentDto(contentResolver, fileUri);
    }

    public InputStream openUriStream(Uri uri) throws FileNotFoundException {
        // Throws FileNotFoundException when the content resolver cannot open the URI.
        return context.getContentResolver().openInputStream(uri);
    }

    public void setLocale(Locale locale) {
        // Starts from the context's configuration, not the current field, so each call replaces
        // the previous locale rather than stacking on it.
        Resources oldResources = context.getResources();
        Configuration oldConfiguration = oldResources.getConfiguration();
        // Copying leaves the context's configuration unchanged; createConfigurationContext then
        // gives resources used by this provider only.
        Configuration newConfiguration = new Configuration(oldConfiguration);
        newConfiguration.setLocale(locale);
        Context newAppContext = context.createConfigurationContext(newConfiguration);
        resources = newAppContext.getResources();
    }
}

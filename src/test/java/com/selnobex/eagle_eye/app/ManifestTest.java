/*
 * Resolves intents against the merged manifest through Robolectric's PackageManager and drives the
 * declared FileProvider, so a test fails if a filter, meta-data resource or path entry is dropped.
 * assertResolvesTo pins each query to the app's own package and checks that the wanted activity is
 * among the matches. The FileProvider test writes real files, maps each one to a content URI, and
 * reads its name and size back through the ContentResolver.
 */
package com.selnobex.eagle_eye.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * What AndroidManifest.xml gives the code: the intents LauncherActivity and RouteLoginActivity
 * receive, the accessory filter and the FileProvider's folders.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    /**
     * Fully qualified names, as they appear in ActivityInfo.name, which is what assertResolvesTo
     * compares against.
     */
    private static final String LAUNCHER = "com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivity";
    private static final String ROUTE_LOGIN = "com.selnobex.eagle_eye.app.social.module.common.RouteLoginActivity";
    /**
     * Must equal the provider's authorities attribute, because getUriForFile looks the provider up
     * by this string.
     */
    private static final String AUTHORITY = "com.selnobex.eagle_eye.app.provider";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launcherReceivesLaunchAccessoryShareAndPermissionIntents() {
        assertResolvesTo(LAUNCHER, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertResolvesTo(LAUNCHER, new Intent(UsbManager.ACTION_USB_ACCESSORY_ATTACHED));
        // Files of any type and plain text, which LauncherPresenter saves as a text file
        assertResolvesTo(LAUNCHER, new Intent(Intent.ACTION_SEND).setType("image/jpeg"));
        assertResolvesTo(LAUNCHER, new Intent(Intent.ACTION_SEND).setType("text/plain"));
        assertResolvesTo(LAUNCHER, new Intent(Intent.ACTION_SEND_MULTIPLE).setType("video/mp4"));
        // LauncherActivity.createUsbPermissionIntent's intent names no component
        assertResolvesTo(LAUNCHER, new Intent("com.selnobex.eagle_eye.app.data.usb.USBPERMISSION"));
    }

    @Test
    public void accessoryFilterNamesTheAccessoryTheConnectionManagerOpens() throws Exception {
        PackageManager packageManager = context.getPackageManager();
        // GET_META_DATA is needed: without it the ActivityInfo carries no meta-data bundle and
        // loadXmlMetaData returns null, which the next assertion would catch.
        ActivityInfo launcher = packageManager.getActivityInfo(
                new ComponentName(context, LAUNCHER), PackageManager.GET_META_DATA);

        // The way the system reads it when an accessory is attached
        XmlResourceParser parser = launcher.loadXmlMetaData(packageManager,
                UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        assertNotNull(parser);
        List<String> accessories = new ArrayList<>();
        // Walks every event up to END_DOCUMENT and collects each usb-accessory element, so an
        // extra or duplicated entry makes the list differ from the single expected pair.
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "usb-accessory".equals(parser.getName())) {
                // A missing attribute comes back as null, so the pair reads like "null/..." and
                // fails the comparison.
                accessories.add(parser.getAttributeValue(null, "manufacturer") + "/"
                        + parser.getAttributeValue(null, "model"));
            }
        }
        // USBConnectionManager opens only manufacturer "LaCie", model "hummingbird"
        assertEquals(List.of("LaCie/hummingbird"), accessories);
    }

    /**
     * The query parameters ride along as a provider would send them; intent filters ignore the
     * query, so only scheme, host and path decide the match.
     */
    @Test
    public void oauthRedirectsOpenRouteLoginActivity() throws Exception {
        // FlickrModule's callback
        assertResolvesTo(ROUTE_LOGIN, browsable(Uri.parse(context.getString(R.string.flicker_callback_url)
                + "?oauth_token=t&oauth_verifier=v")));

        // PinterestModule's redirect: "pdk" + the APP_ID meta-data + "://"
        Object appId = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.get("com.selnobex.eagle_eye.app.social.module.pinterest.APP_ID");
        // If the APP_ID meta-data were missing, appId would be null and the scheme would become
        // "pdknull", which no filter matches.
        assertResolvesTo(ROUTE_LOGIN, browsable(Uri.parse("pdk" + appId + "://?access_token=t")));
    }

    @Test
    public void fileProviderServesTheFoldersTheAppSharesFrom() throws Exception {
        // The app-specific external root; the cache, reduced_images and logs folders under it are
        // each checked with one file.
        File externalFiles = context.getExternalFilesDir(null);
        File offline = new File(new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.app_name)), "For offline");
        // One file per shared location: the offline folder named after the app on shared storage,
        // three app-specific external folders, and the phone log folder under internal files.
        File[] shared = {
                new File(offline, "photo.jpg"),
                new File(new File(externalFiles, "cache"), "note.txt"),
                new File(new File(externalFiles, "reduced_images"), "small.jpg"),
                new File(new File(externalFiles, "logs"), "logs_hummingbird_01012020.zip"),
                new File(new File(new File(context.getFilesDir(), "logs"), "phone"), "phone.log"),
        };
        for (File file : shared) {
            // mkdirs returns false when the folders already exist, so its result is not checked.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Writing the file's own name gives each file a known, non-zero length for the
                // SIZE check, for example 9 bytes for photo.jpg.
                out.write(file.getName().getBytes(StandardCharsets.UTF_8));
            }

            // Throws IllegalArgumentException when no configured path contains the file, which
            // fails the test at this point.
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);

            assertEquals("content", uri.getScheme());
            assertEquals(AUTHORITY, uri.getAuthority());
            // The provider maps the URI back to the file: its name and size
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                // moveToFirst is false on an empty cursor, meaning the provider could not map the
                // URI back to a file.
                assertTrue(cursor.moveToFirst());
                assertEquals(file.getName(),
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                assertEquals(file.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            }
        }

        // A removable SD card volume, as SdCardInteractor lists it
        assertEquals(AUTHORITY, FileProvider.getUriForFile(context, AUTHORITY,
                new File("/storage/1234-ABCD/DCIM/photo.jpg")).getAuthority());

        // Nothing outside those folders is handed out
        try {
            // cacheDir lies outside every path entry, so this call must throw; reaching fail()
            // would mean the provider's paths reach too far.
            FileProvider.getUriForFile(context, AUTHORITY, new File(context.getCacheDir(), "other.txt"));
            fail("cacheDir is not shared");
        } catch (IllegalArgumentException expected) {
        }
    }

    private void assertResolvesTo(String activity, Intent intent) {
        // Limits resolution to this app, so an activity from another installed package cannot
        // satisfy the check.
        intent.setPackage(context.getPackageName());
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            names.add(info.activityInfo.name);
        }
        // The message lists every match, showing which activity took the intent when the expected
        // one is absent; containment, not equality, lets other activities share the filter.
        assertTrue(intent + " -> " + names, names.contains(activity));
    }

    private static Intent browsable(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE);
    }
}

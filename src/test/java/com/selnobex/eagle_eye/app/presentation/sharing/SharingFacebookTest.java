/*
 * Robolectric test that posts two photos to Facebook with the Facebook app present, and checks
 * what the SDK's share dialog hands over. FacebookAppApplication, set through @Config, registers a
 * package under KATANA before the app's own onCreate runs, so the SDK sees it at start. That
 * package has an activity answering the platform intent and a PlatformVersions provider under the
 * platform provider authority. The test turns on Facebook, presses select and waits for a
 * started-for-result intent aimed at KATANA. It then opens each media uri through the content
 * resolver and checks each photo's byte count.
 */
package com.selnobex.eagle_eye.app.presentation.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;

import com.facebook.FacebookSdk;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;

import java.io.InputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

public class SharingFacebookTest extends SharingScreenHarness {

    /**
     * The package name, its share activity and its provider authority are all built from this
     * value.
     */
    private static final String KATANA = "com.facebook.katana";

    /** The protocol versions the Facebook app answers the SDK with (a share dialog needs its feature's own one). */
    public static class PlatformVersions extends ContentProvider {
        /**
         * Each query, whatever its uri or arguments, returns a new cursor with the same five rows
         * in a single version column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor versions = new MatrixCursor(new String[] {"version"});
            for (int version : new int[] {20130618, 20140204, 20141028, 20160327, 20170417}) {
                versions.addRow(new Object[] {version});
            }
            return versions;
        }

        /**
         * onCreate returns true so the provider counts as loaded; the write methods change nothing
         * and report zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A device with the Facebook app, on which this app starts. */
    public static class FacebookAppApplication extends StartedApplication {
        @Override
        public void onCreate() {
            // Everything is registered before super.onCreate(), because the SDK starts with the
            // app and must find the Facebook app already there.
            ShadowPackageManager packages = shadowOf(getPackageManager());
            PackageInfo katana = new PackageInfo();
            katana.packageName = KATANA;
            katana.applicationInfo = new ApplicationInfo();
            katana.applicationInfo.packageName = KATANA;
            katana.applicationInfo.enabled = true;
            packages.installPackage(katana);
            ComponentName shareScreen = new ComponentName(KATANA, KATANA + ".ProxyAuth");
            packages.addActivityIfNotPresent(shareScreen);
            IntentFilter platform = new IntentFilter("com.facebook.platform.PLATFORM_ACTIVITY");
            // Implicit intents started with startActivity resolve only to filters that carry the
            // default category.
            platform.addCategory(Intent.CATEGORY_DEFAULT);
            packages.addIntentFilterForActivity(shareScreen, platform);
            // The provider entry is added, given the platform authority, written back, and then
            // backed by a PlatformVersions instance, so queries to that authority reach query()
            // above.
            ProviderInfo versions = packages.addProviderIfNotPresent(new ComponentName(KATANA, PlatformVersions.class.getName()));
            versions.authority = KATANA + ".provider.PlatformProvider";
            packages.addOrUpdateProvider(versions);
            Robolectric.setupContentProvider(PlatformVersions.class, versions.authority);
            // An emulator with a debug build: the SDK then takes the Facebook app without its release signature
            ShadowBuild.setBrand("generic");
            getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            super.onCreate();
        }
    }

    /**
     * Posting two photos to Facebook opens the SDK's share dialog, the SDK started with the app: the
     * Facebook app is asked to share them, and reads each photo from the app's FacebookContentProvider.
     */
    @Test
    @Config(application = FacebookAppApplication.class)
    public void photosAreHandedToTheFacebookAppThroughTheShareDialog() throws Exception {
        // No test step initializes the SDK, so it must already be initialized by the app's start.
        assertTrue(FacebookSdk.isInitialized());
        registered();
        SharingActivity activity = open(photo("lake", 10), photo("hill", 20));
        ((SwitchCompat) row(activity, "FACEBOOK").findViewById(R.id.item_social_media_sharing_switch)).setChecked(true);
        idle();
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        idle();
        // A one-slot array lets the lambda keep the intent it found, since a lambda cannot assign
        // a local variable.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Intents started for result are removed from the queue one at a time until one is
        // addressed to KATANA, so earlier ones are skipped.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && KATANA.equals(started[0].intent.getPackage()));
        Intent share = started[0].intent;
        assertEquals("com.facebook.platform.PLATFORM_ACTIVITY", share.getAction());
        assertEquals(KATANA, share.getPackage());

        // The share arguments carry one Bundle per photo under MEDIA, each holding its uri as a
        // string.
        List<Bundle> media = share.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getParcelableArrayList("MEDIA");
        assertEquals(2, media.size());
        for (int i = 0; i < 2; i++) {
            try (InputStream photo = app.getContentResolver().openInputStream(Uri.parse(media.get(i).getString("uri")))) {
                // Photo i was made with 10 * (i + 1) bytes, so the first must read 10 and the
                // second 20, which also checks their order.
                assertEquals(10 * (i + 1), photo.readAllBytes().length);
            }
        }
    }
}

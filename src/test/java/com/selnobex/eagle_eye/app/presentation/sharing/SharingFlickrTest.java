/*
 * Robolectric test on SharingScreenHarness that uploads one photo to Flickr into a new album. It
 * starts FlickrStandIn with a token, a user and two albums, and puts the Flickr customer key and
 * secret into the app's manifest metadata. It stores an access token and secret in the OAuth
 * preferences named after that key, so the app counts as signed in. It then makes the album Trips
 * on the details page, presses select twice and runs the upload service. Finally it checks the
 * photo and album FlickrStandIn holds; stopFlickr stops it after each test.
 */
package com.selnobex.eagle_eye.app.presentation.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SwitchCompat;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaSharingFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SharingProgressDialog;
import com.selnobex.stubs.social.FlickrStandIn;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;

public class SharingFlickrTest extends SharingScreenHarness {

    @After
    public void stopFlickr() {
        FlickrStandIn.stop();
    }

    /**
     * A user signed in to Flickr (token kept from an earlier login) posts a photo into a new album made on the
     * details page beside the albums Flickr lists; Flickr keeps the photo and the album holding it.
     */
    @Test
    public void aPhotoIsUploadedToFlickrIntoANewAlbum() throws Exception {
        FlickrStandIn.start("72157-token", "anna", "Summer", "Birds");
        // The internal mutable package info hands out the metadata bundle the app reads, so keys
        // put in here are seen at runtime.
        android.os.Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        metaData.putString("com.selnobex.eagle_eye.app.social.module.flickr.CUSTOMER_KEY", "flickr-key");
        metaData.putString("com.selnobex.eagle_eye.app.social.module.flickr.CUSTOMER_SECRET_KEY", "flickr-secret");
        // The preference file name embeds the same customer key set in the metadata just above;
        // commit() writes synchronously, before the activity opens.
        app.getSharedPreferences("OAuth_FlickrModule_flickr-key", 0).edit()
                .putString("access_token", "72157-token").putString("access_token_secret", "token-secret").commit();

        SharingActivity activity = open(photo("lake", 10));
        ((SwitchCompat) row(activity, "FLICKR").findViewById(R.id.item_social_media_sharing_switch)).setChecked(true);
        SocialMediaDetailsFragment details = (SocialMediaDetailsFragment) waitForPage(activity, SocialMediaDetailsFragment.class);
        newGallery(activity, details, "Trips");
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        idle();
        waitForPage(activity, SocialMediaSharingFragment.class);
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        idle();
        // The progress dialog must be up before runUploadService, showing that the second select
        // started sharing.
        assertNotNull("no progress dialog", dialog(activity, SharingProgressDialog.class));
        runUploadService();
        // Three albums means Trips was added after Summer and Birds, which is why index 2 is read.
        waitUntil(() -> FlickrStandIn.albums().size() == 3);
        assertEquals(10, FlickrStandIn.photos().get(0).size);
        FlickrStandIn.Album album = FlickrStandIn.albums().get(2);
        assertEquals("Trips", album.title);
        // photoIds holding exactly the uploaded photo's id ties the photo to the new album.
        assertEquals(Collections.singletonList(FlickrStandIn.photos().get(0).id), album.photoIds);
    }
}

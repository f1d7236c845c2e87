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

import org.junit.After;
import org.junit.Test;

public class SharingFlickrTest extends SharingScreenHarness {

    @After
    public void stopFlickr() {
        FlickrStandIn.stop();
    }

    /** A user signed in to Flickr (token kept from an earlier login) posts a photo; it is uploaded to Flickr. */
    @Test
    public void aPhotoIsUploadedToFlickr() throws Exception {
        FlickrStandIn.start();
        android.os.Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        metaData.putString("com.selnobex.eagle_eye.app.social.module.flickr.CUSTOMER_KEY", "flickr-key");
        metaData.putString("com.selnobex.eagle_eye.app.social.module.flickr.CUSTOMER_SECRET_KEY", "flickr-secret");
        app.getSharedPreferences("OAuth_FlickrModule_flickr-key", 0).edit()
                .putString("access_token", "72157-token").putString("access_token_secret", "token-secret").commit();

        SharingActivity activity = open(photo("lake", 10));
        ((SwitchCompat) row(activity, "FLICKR").findViewById(R.id.item_social_media_sharing_switch)).setChecked(true);
        waitForPage(activity, SocialMediaDetailsFragment.class);
        // An album is optional
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        idle();
        waitForPage(activity, SocialMediaSharingFragment.class);
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        idle();
        assertNotNull("no progress dialog", dialog(activity, SharingProgressDialog.class));
        runUploadService();
        waitUntil(() -> FlickrStandIn.photos().size() == 1);
        assertEquals(10, FlickrStandIn.photos().get(0).size);
    }
}

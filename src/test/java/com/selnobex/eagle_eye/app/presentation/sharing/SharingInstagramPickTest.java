/*
 * Robolectric test on SharingScreenHarness that shares to Instagram with two photos open. It
 * installs a package named com.instagram.android, opens SharingActivity with two 10-byte photos
 * and turns on Instagram, which brings up InstagramSharingDetailsFragment to pick one. It picks
 * the second photo, presses select to return to the sharing list, checks that Facebook's switch is
 * disabled there, and presses select again. It then drains started intents until an ACTION_SEND
 * one appears, and checks that it targets Instagram and streams the picked file.
 */
package com.selnobex.eagle_eye.app.presentation.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.usb.USBDetachedReceiver;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SharingProgressDialog;
import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.service.UploadManager;
import com.selnobex.eagle_eye.app.social.service.UploadService;
import com.selnobex.stubs.device.DeviceStandIn;
import com.selnobex.stubs.social.PinterestStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public class SharingInstagramPickTest extends SharingScreenHarness {

    /** With two photos, Instagram opens the single-file pick; the picked one is handed to the Instagram app. */
    @Test
    public void instagramGetsTheOnePickedPhoto() throws Exception {
        // Only the package is installed, with an enabled ApplicationInfo; the test checks the
        // intent sent, not an activity receiving it.
        android.content.pm.PackageInfo instagram = new android.content.pm.PackageInfo();
        instagram.packageName = "com.instagram.android";
        instagram.applicationInfo = new android.content.pm.ApplicationInfo();
        instagram.applicationInfo.packageName = instagram.packageName;
        instagram.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(instagram);
        // The second photo is kept in a variable so its file name can be looked for in the shared
        // stream.
        File second = photo("lake", 10);
        SharingActivity activity = open(photo("sunset", 10), second);

        ((SwitchCompat) row(activity, "INSTAGRAM").findViewById(R.id.item_social_media_sharing_switch)).setChecked(true);
        Fragment pick = waitForPage(activity, com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramSharingDetailsFragment.class);
        android.support.v7.widget.RecyclerView photos = pick.getView().findViewById(R.id.instagram_sharing_recycler);
        // The list is laid out first so position 1, the second photo, has a view holder to click.
        layout(photos);
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        idle();
        waitForPage(activity, com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaSharingFragment.class);
        // Facebook can't be posted to together with Instagram
        assertTrue(!row(activity, "FACEBOOK").findViewById(R.id.item_social_media_sharing_switch).isEnabled());

        shadowOf(activity).clickMenuItem(R.id.menu_select);
        // Every started intent is kept, so a timeout can report all of them.
        java.util.List<Intent> started = new java.util.ArrayList<>();
        Intent[] share = new Intent[1];
        try {
            waitUntil(() -> {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    started.add(next);
                }
                // share[0] holds the last intent read, null included, and the wait ends only on
                // one whose action is ACTION_SEND.
                return (share[0] = next) != null && Intent.ACTION_SEND.equals(next.getAction());
            });
        } catch (AssertionError e) {
            // The AssertionError from the wait is replaced by one listing every intent seen, so a
            // failure shows what was started instead.
            throw new AssertionError("started: " + started);
        }
        assertEquals(Intent.ACTION_SEND, share[0].getAction());
        assertEquals("com.instagram.android", share[0].getPackage());
        // The EXTRA_STREAM text must contain the picked file's name; if it does not, the failure
        // message shows all the extras.
        assertTrue(String.valueOf(share[0].getExtras()), String.valueOf(share[0].getParcelableExtra(Intent.EXTRA_STREAM)).contains(second.getName()));
    }
}

/*
 * Robolectric test, built on SharingScreenHarness, that shares one photo to Pinterest into a board
 * created from the details page. It signs in to Pinterest, opens SharingActivity with a 10-byte
 * photo, turns on the Pinterest switch, types a description and makes the board through
 * newGallery. It then presses select twice: once on the details page, which returns to the sharing
 * list, and once there to start sharing. runUploadService drives the upload, and the test finally
 * reads the pins and boards PinterestStandIn holds.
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

public class SharingCreateGalleryTest extends SharingScreenHarness {

    /**
     * A new board made from the details page is created on Pinterest and gets the pin; the
     * description typed before is still shown when the details page is back.
     */
    @Test
    public void aNewBoardIsCreatedForThePin() throws Exception {
        signInToPinterest();
        SharingActivity activity = open(photo("sunset", 10));
        ((SwitchCompat) row(activity, "PINTEREST").findViewById(R.id.item_social_media_sharing_switch)).setChecked(true);
        SocialMediaDetailsFragment details = (SocialMediaDetailsFragment) waitForPage(activity, SocialMediaDetailsFragment.class);
        type(details.getView().findViewById(R.id.social_media_details_description_text), "Road trip");
        // newGallery returns the details fragment shown again after the board is made, so the old
        // reference is replaced and the description is read from the current view.
        details = newGallery(activity, details, "Trips");
        assertEquals("Road trip", ((EditText) details.getView().findViewById(R.id.social_media_details_description_text)).getText().toString());
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        idle();
        // Waiting for SocialMediaSharingFragment makes sure the second select reaches the sharing
        // list's menu and not the details page's.
        waitForPage(activity, com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaSharingFragment.class);
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        idle();
        runUploadService();
        // The pin count is waited on only after runUploadService, which is what carries the upload
        // out here.
        waitUntil(() -> PinterestStandIn.pins().size() == 1);
        // Trips must come after Holidays and Food and appear only once, so the board was created a
        // single time.
        assertEquals(java.util.Arrays.asList("Holidays", "Food", "Trips"), PinterestStandIn.boardNames());
        // The pin is checked against board id 4003, the id the created board is expected to carry.
        assertEquals("4003", PinterestStandIn.pins().get(0).boardId);
    }
}

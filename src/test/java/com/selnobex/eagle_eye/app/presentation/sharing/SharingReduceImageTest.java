/*
 * Checks that a photo above Pinterest's size limit is shrunk before it is pinned. The test writes
 * a real 64 by 64 JPEG with ImageIO and pads the file to 11 MB. After pickAndConfirm and
 * menu_select, a SocialFileReduceDialog must appear. Agreeing to it leads to the progress dialog,
 * and the test then runs the upload service. The pin's byte count must be under 1 MB and equal the
 * length of the reduced copy written under the app's external files directory.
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

public class SharingReduceImageTest extends SharingScreenHarness {

    /** A photo over Pinterest's 10 MB is shrunk (ReduceImageInteractor) when the user agrees, then pinned. */
    @Test
    public void anOversizePhotoIsShrunkBeforeItIsPinned() throws Exception {
        signInToPinterest();
        // createTempFile adds random characters to the name, and the reduced copy's path below is
        // built from that same name.
        File big = File.createTempFile("beach", ".jpg");
        // This is a real JPEG, unlike the filler bytes photo() writes, so there is an image to
        // decode and shrink.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "jpg", big);
        // Past the JPEG's end the decoder reads nothing; the file is 11 MB all the same.
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(big, "rw")) {
            // 11 * 1024 * 1024 = 11534336 bytes, over Pinterest's limit.
            file.setLength(11L * 1024 * 1024);
        }
        // open takes the file as it is, rather than through photo(), which writes only filler.
        SharingActivity activity = open(big);
        pickAndConfirm(activity);
        // On the network list this press would normally start the upload; with the oversize file
        // it must show the reduce dialog first.
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        idle();
        com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce.SocialFileReduceDialog reduce =
                dialog(activity, com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce.SocialFileReduceDialog.class);
        assertNotNull("no reduce dialog", reduce);
        // file_reduce_positive is the agree button, and the progress dialog appears only after it
        // is pressed.
        reduce.getDialog().findViewById(R.id.file_reduce_positive).performClick();
        waitUntil(() -> dialog(activity, SharingProgressDialog.class) != null);
        runUploadService();
        waitUntil(() -> PinterestStandIn.pins().size() == 1);
        int size = PinterestStandIn.pins().get(0).size;
        // The size is the failure message. The bound 1 MB = 1048576 bytes is far below the
        // 11534336 bytes that went in.
        assertTrue(String.valueOf(size), size > 0 && size < 1024 * 1024);
        // The reduced copy sits in reduced_images under the original name with a leading dot, for
        // example .beach123.jpg for beach123.jpg.
        File reduced = new File(app.getExternalFilesDir(null), "reduced_images/." + big.getName());
        // Equal lengths show that the pinned bytes came from this reduced copy, not the original.
        assertEquals(size, reduced.length());
    }
}

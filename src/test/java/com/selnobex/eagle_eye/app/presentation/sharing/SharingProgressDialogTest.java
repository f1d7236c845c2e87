/*
 * Checks the progress dialog's failure and stop paths for a Pinterest upload. It saves the system
 * property keyed by PinterestStandIn.URL_PROPERTY, points it at a local address so the first send
 * fails, and waits for the error view. It restores the address before the retry. The dialog's
 * positive button changes role: after a failure it retries, and while an upload is pending it
 * reads Stop and opens a confirmation alert. Confirming that alert must remove the dialog, with no
 * pin recorded.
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

public class SharingProgressDialogTest extends SharingScreenHarness {

    /** A failed upload offers a retry that sends it again; Stop (confirmed) closes the dialog. */
    @Test
    public void theProgressDialogRetriesAFailedUploadAndStops() throws Exception {
        signInToPinterest();
        SharingActivity activity = open(photo("lake", 10));
        // pickAndConfirm leaves the screen on the network list with Pinterest set up, so the next
        // menu_select starts the upload.
        pickAndConfirm(activity);
        // The address is kept so it can be put back after the failure; system properties are
        // process-wide, so leaving the bad one would also break any later send in the same JVM.
        String upload = System.getProperty(PinterestStandIn.URL_PROPERTY);
        // The network drops while the photo is sent
        System.setProperty(PinterestStandIn.URL_PROPERTY, "http://127.0.0.1:1");
        // The property is already changed when the upload is started here and when the service
        // runs below.
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        idle();
        SharingProgressDialog dialog = dialog(activity, SharingProgressDialog.class);
        assertNotNull("no progress dialog", dialog);
        runUploadService();
        // The error view is looked up once, and the wait then polls its visibility while idle runs
        // the looper.
        View error = dialog.getDialog().findViewById(R.id.social_sharing_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // It is restored only after the error shows, so the first attempt has certainly failed
        // against the bad address.
        System.setProperty(PinterestStandIn.URL_PROPERTY, upload);

        // Try again: the upload is started anew
        ((com.afollestad.materialdialogs.MaterialDialog) dialog.getDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // idle lets the retry take effect before the button text is read.
        idle();
        // Once the retry starts, the same positive button reads Stop, so the next click on it
        // stops instead of retrying.
        assertEquals(app.getString(R.string.social_media_sharing_stop), ((com.afollestad.materialdialogs.MaterialDialog) dialog.getDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).getText().toString());
        // A one-slot array lets the lambda store the intent, because a captured local must be
        // effectively final.
        Intent[] start = new Intent[1];
        // The retry must start a service again. This one is taken from the queue but never run, so
        // the stop below comes before this upload is driven.
        waitUntil(() -> (start[0] = shadowOf(app).getNextStartedService()) != null);

        // Stop, confirmed: the dialog closes and nothing is pinned
        ((com.afollestad.materialdialogs.MaterialDialog) dialog.getDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // Stop does not close the dialog at once; it first shows an AlertFragmentDialog that must
        // be confirmed.
        idle();
        com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog stop =
                dialog(activity, com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog.class);
        assertNotNull("no stop prompt", stop);
        // alert_positive is the button that confirms the stop.
        stop.getDialog().findViewById(R.id.alert_positive).performClick();
        // The dialog counts as closed once no SharingProgressDialog is left among the activity's
        // fragments.
        waitUntil(() -> dialog(activity, SharingProgressDialog.class) == null);
        // No pin at all: neither the failed first send nor the stopped retry left anything with
        // PinterestStandIn.
        assertEquals(0, PinterestStandIn.pins().size());
    }
}

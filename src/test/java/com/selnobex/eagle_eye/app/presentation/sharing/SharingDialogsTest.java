/*
 * Robolectric tests on SharingScreenHarness for the dialogs the sharing screen raises. The first
 * signs in to Pinterest and follows the link in the settings text to SettingsActivity. It then
 * turns on Facebook without its app and expects the app-required alert with the switch turned back
 * off, then removes the network and expects the no-internet alert with no progress dialog. The
 * second pushes a failed, hidden CACHE operation with a not-enough-space reason into
 * ErrorInteractor, checks the alert the sharing screen shows, and checks that its OK empties the
 * error list.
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
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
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

public class SharingDialogsTest extends SharingScreenHarness {

    /**
     * Facebook without its app asks to install it; with no network, posting offers a retry instead.
     * Networks not signed in are reached through the link to the social media settings.
     */
    @Test
    public void theAppRequiredAndNoInternetDialogs() throws Exception {
        signInToPinterest();
        SharingActivity activity = open(photo("sunset", 10));
        android.widget.TextView settings = activity.findViewById(R.id.social_media_sharing_settings);
        assertEquals(View.VISIBLE, settings.getVisibility());
        // The link is followed by calling onClick on the first ClickableSpan in the text, which
        // needs the text to hold at least one span.
        android.text.Spanned link = (android.text.Spanned) settings.getText();
        link.getSpans(0, link.length(), android.text.style.ClickableSpan.class)[0].onClick(settings);
        // getNextStartedActivity removes the intent from Robolectric's queue, so it is read right
        // after the click, before other steps start more activities.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity.class.getName(), page.getComponent().getClassName());

        SwitchCompat facebook = row(activity, "FACEBOOK").findViewById(R.id.item_social_media_sharing_switch);
        facebook.setChecked(true);
        idle();
        // After idle the switch must be off again: without the Facebook app, checking it is undone
        // and the alert is raised instead.
        assertTrue(!facebook.isChecked());
        assertEquals(app.getString(R.string.social_media_details_app_required_title), alertTitle(activity));

        pickAndConfirm(activity);
        // The network is removed only after pickAndConfirm, so only the select press that follows
        // meets the offline state; a null active NetworkInfo is how the shadowed
        // ConnectivityManager reports no connection.
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        idle();
        assertEquals(app.getString(R.string.social_media_no_internet_title), alertTitle(activity));
        // The no-internet alert comes without a progress dialog, so posting did not begin.
        assertTrue(dialog(activity, SharingProgressDialog.class) == null);
    }

    /**
     * The phone runs out of space while the files are readied for sharing (a failed hidden CACHE
     * operation reaches the app's errors): the sharing screen shows "Not enough space", and its OK
     * lets the app drop the error.
     */
    @Test
    public void notEnoughSpaceIsShownOnTheSharingScreen() throws Exception {
        registered();
        File sunset = photo("sunset", 10);
        SharingActivity activity = open(sunset);
        ErrorInteractor errors = AppGraph.get(ErrorInteractor.class);
        // The operation is built with visibility false and state ERROR, and the open photo, taken
        // from localStorage, is its only source.
        FileOperation cache = new FileOperation.Builder()
                .operationType(FileOperation.Type.CACHE)
                .visibility(false)
                .addSource(new ExplorerItem(ExplorerItem.Type.FILE, new FileEntity(sunset), localStorage))
                .state(FileOperation.State.ERROR)
                .build();
        // The NOT_ENOUGH_SPACE reason is what the not-enough-space title checked below rests on.
        cache.setErrorReason(new FileOperationException(FileOperationException.NOT_ENOUGH_SPACE));

        // The operation is fed straight to handleOperationError; idle() then lets the alert reach
        // the sharing screen.
        errors.handleOperationError(cache);
        idle();

        assertEquals(app.getString(R.string.error_not_enough_space_title), alertTitle(activity));
        AlertFragmentDialog alert = dialog(activity, AlertFragmentDialog.class);
        alert.getDialog().findViewById(R.id.alert_positive).performClick();
        idle();
        // An empty getErrors() after OK shows the positive button dropped the error itself, not
        // just the dialog.
        assertTrue(errors.getErrors().isEmpty());
    }
}

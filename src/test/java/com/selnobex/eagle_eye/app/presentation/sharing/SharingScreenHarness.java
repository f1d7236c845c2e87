/*
 * Base class for Robolectric tests of the sharing screen, holding their shared setup and steps.
 * setUp clears the social singletons, starts PinterestStandIn, writes the app's metadata and inits
 * SocialManager. It then starts DeviceStandIn on a temp directory and connects the app's device
 * state model to it, returning only once the connection is INITIATED. Tests then call registered
 * or signInToPinterest and open a sharing screen for files. They move through its pages with row,
 * waitForPage, type, clickGallery and the menu_select item. Robolectric runs the main looper only
 * when told, so idle and waitUntil drive it, and runUploadService runs the UploadService the
 * screen started.
 */
package com.selnobex.eagle_eye.app.presentation.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.Onboarding;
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
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SharingProgressDialog;
import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.module.common.LoginActivity;
import com.selnobex.eagle_eye.app.social.module.common.RouteLoginActivity;
import com.selnobex.eagle_eye.app.social.service.UploadManager;
import com.selnobex.eagle_eye.app.social.service.UploadService;
import com.selnobex.stubs.device.DeviceStandIn;
import com.selnobex.stubs.social.PinterestStandIn;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app with the device connected and the Pinterest stand-in running (signed in to on the
 * app's screens by the tests that pin), and opens the sharing screen as the explorer's file sheet
 * does (ActivityNavigator.startSharing with the selected files). One test a class: the app's start sets up process-wide singletons once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public abstract class SharingScreenHarness {

    /**
     * The application of the current test, set first in setUp and used by the helpers for strings,
     * the package manager and started intents.
     */
    protected Application app;
    /**
     * The device state model reached through an injected USBDetachedReceiver; tearDown disconnects
     * it.
     */
    protected HummingBirdDeviceStateModel model;
    /**
     * The model's local file storage; open uses it as the source of every ExplorerItem it builds.
     */
    protected FileSource localStorage;
    /**
     * DeviceStandIn's port, used for the fake connection and passed to Onboarding.walk.
     */
    protected int port;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The social singletons keep the modules (and API URLs) of an earlier test's application.
        resetSingleton(UploadManager.class);
        resetSingleton(SocialManager.class);
        PinterestStandIn.start("user-token", "anna", "Holidays", "Food");
        // A new bundle replaces any earlier metadata, and tests that need more keys, such as the
        // Reddit test, add them to this one.
        Bundle metaData = new Bundle();
        metaData.putString("com.selnobex.eagle_eye.app.social.module.pinterest.APP_ID", "4242");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        // This is called after the singletons are reset and the metadata is in place, so
        // getInstance builds a fresh manager that init sets up with this test's metadata.
        SocialManager.getInstance().init(app);

        // The device's files live in a fresh temp directory with an internal subfolder.
        File root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        DeviceStandIn.setLongPollTimeout(1000);
        // start returns the port the device server listens on.
        port = DeviceStandIn.start(root);
        // The receiver serves only to reach the injected HummingBirdDeviceStateModel: injection
        // fills its private deviceState field, which is read by reflection below.
        USBDetachedReceiver receiver = new USBDetachedReceiver();
        ComponentHolder.getAppComponent().inject(receiver);
        java.lang.reflect.Field state = USBDetachedReceiver.class.getDeclaredField("deviceState");
        state.setAccessible(true);
        model = (HummingBirdDeviceStateModel) state.get(receiver);
        // fakeConnect points the model at DeviceStandIn on the loopback address and the port just
        // returned.
        model.fakeConnect("127.0.0.1:" + port);
        // The wait fails setUp with "timed out" if INITIATED is not reached within waitUntil's 60
        // s.
        waitUntil(() -> model.getConnectionState() != null
                && model.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED);
        // The local storage is reached through the model's private localDeviceStateModel field.
        java.lang.reflect.Field local = HummingBirdDeviceStateModel.class.getDeclaredField("localDeviceStateModel");
        local.setAccessible(true);
        localStorage = ((LocalDeviceStateModel) local.get(model)).getLocalFileStorage();
    }

    @After
    public void tearDown() {
        // The model is disconnected before the device server it talks to is stopped; networks
        // other than Pinterest are stopped by the tests that start them.
        model.disconnect();
        DeviceStandIn.stop();
        PinterestStandIn.stop();
    }

    // ---------------------------------------------------------------------------------------------

    /** The user onboarded on the welcome pages, registering with the device connected (else the screens go back to welcome). */
    protected void registered() throws Exception {
        Onboarding.walk(port);
    }

    /**
     * The onboarded user signs in to Pinterest in the browser from the sharing screen's link to the
     * social media settings; Pinterest redirects back with the stand-in user's token.
     */
    protected void signInToPinterest() throws Exception {
        // Sign-in needs a registered user and a sharing screen to start from; the one-byte photo
        // only serves to open that screen.
        registered();
        // The fake browser sends the tab's redirect_uri back with access_token set to
        // PinterestStandIn.token().
        signIn(open(photo("any", 1)), R.string.social_media_pinterest,
                tab -> Uri.parse(tab.getQueryParameter("redirect_uri") + "?access_token=" + PinterestStandIn.token()));
    }

    /**
     * Signs in to the network from the social media settings the sharing screen links to: its log in
     * opens LoginActivity's custom tab; the browser's redirect (made from the tab's address) comes
     * through RouteLoginActivity, and the login screen's result goes back to the settings screen that
     * asked for it, which then lists the account.
     */
    protected void signIn(SharingActivity sharing, int network, java.util.function.Function<Uri, Uri> browser) throws Exception {
        // A browser package is installed so the custom tab has one to target; the tab intent below
        // must name this package.
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(app.getPackageManager()).installPackage(chrome);
        TextView link = sharing.findViewById(R.id.social_media_sharing_settings);
        android.text.Spanned text = (android.text.Spanned) link.getText();
        // The settings link is a ClickableSpan inside the text, so it is clicked by calling the
        // first span's onClick directly.
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(link);
        // The settings intent is taken from the app's queue and the activity is built from it,
        // since Robolectric does not launch it.
        ActivityController<SettingsActivity> settings =
                Robolectric.buildActivity(SettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Fragment[] page = new Fragment[1];
        // This polls until the SocialMediaFragment is added and has a view.
        waitUntil(() -> (page[0] = socialMediaPage(settings.get())) != null && page[0].getView() != null);
        ViewGroup logIns = page[0].getView().findViewById(R.id.social_media_auth_list);
        // titled matches a row by its settings_social_media_title text, here the network's name
        // string.
        View row = titled(logIns, app.getString(network));
        assertNotNull("no log in", row);
        row.findViewById(R.id.settings_social_media_add).performClick();
        idle();

        // The login page opens in a custom tab; the network redirects the browser back
        ShadowActivity.IntentForResult login = shadowOf(settings.get()).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup();
        // The login screen starts the custom tab for a result; the tab's data is the address the
        // browser function reads.
        Intent tab = shadowOf(loginScreen.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.android.chrome", tab.getPackage());
        Intent redirect = new Intent(Intent.ACTION_VIEW, browser.apply(tab.getData()));
        // RouteLoginActivity receives the redirect and starts another activity; that intent is
        // handed to the still-open login screen as a new intent.
        RouteLoginActivity route = Robolectric.buildActivity(RouteLoginActivity.class, redirect).setup().get();
        loginScreen.newIntent(shadowOf(route).getNextStartedActivity());
        // Handling the redirect must finish the login screen, which by then holds the result read
        // below.
        assertTrue(loginScreen.get().isFinishing());
        // The login screen's result goes back to the settings screen that asked for it
        ReflectionHelpers.callInstanceMethod(settings.get(), "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, login.requestCode),
                ReflectionHelpers.ClassParameter.from(int.class, shadowOf(loginScreen.get()).getResultCode()),
                ReflectionHelpers.ClassParameter.from(Intent.class, shadowOf(loginScreen.get()).getResultIntent()));
        // Accounts appear in social_media_account_list, apart from the log-in list, and may come
        // after the looper runs, hence the wait.
        ViewGroup accounts = page[0].getView().findViewById(R.id.social_media_account_list);
        waitUntil(() -> titled(accounts, app.getString(network)) != null);
        // This drains the started-activity queue so that open's getNextStartedActivity returns its
        // SharingActivity and not a leftover from the sign-in.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the sign-in started are done with
        }
    }

    /**
     * Returns the SocialMediaFragment among the settings activity's fragments, or null while it is
     * not yet added.
     */
    private static Fragment socialMediaPage(SettingsActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SocialMediaFragment) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Returns the child row whose title text equals title, or null; rows with no title view are
     * skipped.
     */
    private static View titled(ViewGroup rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.settings_social_media_title);
            // contentEquals compares the String with the view's CharSequence text, which may not
            // be a String.
            if (name != null && title.contentEquals(name.getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Reads the private title field of the shown AlertFragmentDialog, and fails the test if no
     * alert is present.
     */
    protected static String alertTitle(SharingActivity activity) throws Exception {
        Object dialog = dialog(activity, com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog.class);
        assertNotNull("no alert", dialog);
        java.lang.reflect.Field title = dialog.getClass().getDeclaredField("title");
        title.setAccessible(true);
        return (String) title.get(dialog);
    }

    /** Switches Pinterest on and fills its details page: a description and the first board. */
    protected static void pickAndConfirm(SharingActivity activity) throws Exception {
        ((SwitchCompat) row(activity, "PINTEREST").findViewById(R.id.item_social_media_sharing_switch)).setChecked(true);
        // Switching Pinterest on opens the details page, so this waits for it before typing.
        SocialMediaDetailsFragment details = (SocialMediaDetailsFragment) waitForPage(activity, SocialMediaDetailsFragment.class);
        type(details.getView().findViewById(R.id.social_media_details_description_text), "Beach");
        // Position 1 is the first board, after the new board row at 0.
        clickGallery(details, 1);
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        idle();
        waitForPage(activity, com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaSharingFragment.class);
    }

    /**
     * The field must take focus first; the assert fails the test if it cannot.
     */
    protected static void type(EditText field, String text) {
        field.requestFocus();
        assertTrue("the field has no focus", field.isFocused());
        field.setText(text);
        idle();
    }

    /** Makes a new gallery from the details page's first row and returns the details page it goes back to. */
    protected static SocialMediaDetailsFragment newGallery(SharingActivity activity, SocialMediaDetailsFragment details,
                                                           String name) throws Exception {
        // Row 0 of the gallery list opens CreateGalleryFragment instead of picking a gallery.
        clickGallery(details, 0);
        Fragment create = waitForPage(activity, com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryFragment.class);
        type(create.getView().findViewById(R.id.social_create_gallery_edit_text), name);
        // menu_select saves the typed name and returns to the details page.
        shadowOf(activity).clickMenuItem(R.id.menu_select);
        idle();
        return (SocialMediaDetailsFragment) waitForPage(activity, SocialMediaDetailsFragment.class);
    }

    /**
     * Waits for exactly three rows, the new board row plus the two boards of the Pinterest setup,
     * so it does not suit pickers with another count.
     */
    protected static void clickGallery(SocialMediaDetailsFragment details, int position) throws Exception {
        android.support.v7.widget.RecyclerView boards = details.getView().findViewById(R.id.social_media_details_galleries_recycler);
        waitUntil(() -> boards.getAdapter().getItemCount() == 3);
        // A RecyclerView creates view holders only when it is laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        layout(boards);
        boards.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Measures and lays out at exactly 1000 by 3000 pixels, which is enough room for the list rows
     * to be bound.
     */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 3000);
    }

    /**
     * Writes size bytes of the letter J to a temp .jpg; it is not a real image, only a file of a
     * known length.
     */
    protected File photo(String name, int size) throws Exception {
        File photo = File.createTempFile(name, ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            byte[] bytes = new byte[size];
            java.util.Arrays.fill(bytes, (byte) 'J');
            out.write(bytes);
        }
        return photo;
    }

    /**
     * Opens a sharing screen through the same navigation call the explorer uses, and returns once
     * the Instagram row shows.
     */
    protected SharingActivity open(File... files) throws Exception {
        List<ExplorerItem> items = new java.util.ArrayList<>();
        for (File file : files) {
            items.add(new ExplorerItem(ExplorerItem.Type.FILE, new FileEntity(file), localStorage));
        }
        // What the explorer's file sheet does with the selection
        ActivityNavigator.startSharing(app, items);
        // The next started intent must be for SharingActivity; a leftover intent from earlier
        // steps would fail this assert.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SharingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SharingActivity> controller = Robolectric.buildActivity(SharingActivity.class, intent).setup();
        idle();
        SharingActivity activity = controller.get();
        // Instagram is offered without any sign-in, so its row shows that the network list has
        // been built.
        waitUntil(() -> row(activity, "INSTAGRAM") != null);
        return activity;
    }

    /**
     * Idles first so pending view updates land, then returns the view tagged with the network
     * type, or null if there is no container yet or no row has that tag.
     */
    protected static View row(SharingActivity activity, String type) {
        idle();
        View container = activity.findViewById(R.id.social_media_sharing_container);
        return container == null ? null : container.findViewWithTag(type);
    }

    /**
     * Waits until the sharing_fragment_content slot holds an instance of the given page with its
     * view created, then returns it.
     */
    protected static Fragment waitForPage(SharingActivity activity, Class<? extends Fragment> page) throws Exception {
        Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.sharing_fragment_content);
            found[0] = fragment;
            return page.isInstance(fragment) && fragment.getView() != null;
        });
        return found[0];
    }

    /**
     * Scans the activity's current fragments and returns the first of the given type, or null if
     * there is none.
     */
    protected static <T> T dialog(SharingActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * getNextStartedService removes each intent it returns, so non-UploadService intents are
     * skipped. The service is then created and sent one start command with flags 0 and start id 1.
     */
    protected void runUploadService() throws Exception {
        Intent[] start = new Intent[1];
        waitUntil(() -> (start[0] = shadowOf(app).getNextStartedService()) != null
                && UploadService.class.getName().equals(start[0].getComponent().getClassName()));
        Robolectric.buildService(UploadService.class, start[0]).create().startCommand(0, 1);
    }

    /**
     * Sets the static field named instance to null so the next getInstance builds a new object;
     * the class must declare that field, or NoSuchFieldException is thrown.
     */
    protected static void resetSingleton(Class<?> type) throws Exception {
        java.lang.reflect.Field instance = type.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs the tasks queued on the paused main looper; without this, posted work never runs.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition, idling the looper and sleeping 20 ms between tries, and throws "timed
     * out" after 60000 ms; an exception from the condition passes straight through.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            idle();
            Thread.sleep(20);
        }
    }
}

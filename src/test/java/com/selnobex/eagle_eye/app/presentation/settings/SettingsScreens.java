package com.selnobex.eagle_eye.app.presentation.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.Onboarding;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.usb.USBDetachedReceiver;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the settings tests share: the app started (StartedApplication), the device stand-in
 * connected in IP mode through the app's own session model, onboarding walked on its pages, and
 * SettingsActivity opened at the list or at a page.
 */
public final class SettingsScreens {

    File root;
    int port;
    HummingBirdDeviceStateModel model;
    ActivityController<SettingsActivity> screen;

    /** Starts the device stand-in, connects the app's session model to it and walks onboarding. */
    SettingsScreens connect() throws Exception {
        root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        new File(root, "external/usb1").mkdirs();
        DeviceStandIn.setLongPollTimeout(1000);
        port = DeviceStandIn.start(root);
        USBDetachedReceiver receiver = new USBDetachedReceiver();
        ComponentHolder.getAppComponent().inject(receiver);
        java.lang.reflect.Field field = USBDetachedReceiver.class.getDeclaredField("deviceState");
        field.setAccessible(true);
        model = (HummingBirdDeviceStateModel) field.get(receiver);
        model.fakeConnect("127.0.0.1:" + port);
        waitUntil(() -> model.getConnectionState() != null
                && model.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED
                && model.getDeviceName() != null);
        // A new user onboards with the device connected; the app stores the registration on it
        // (else the app goes back to welcome)
        Onboarding.walk(port);
        return this;
    }

    SettingsActivity open(SettingsItem page) throws Exception {
        Intent intent = page == null
                ? SettingsActivity.createIntent(RuntimeEnvironment.getApplication())
                : SettingsActivity.createIntentForType(RuntimeEnvironment.getApplication(), page, false);
        screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        idle();
        return screen.get();
    }

    void close() {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
        if (model != null) {
            model.disconnect();
        }
        DeviceStandIn.stop();
    }

    /** The fragment of the given type in the settings content, waited for. */
    <T extends Fragment> T page(Class<T> type) throws Exception {
        waitUntil(() -> find(screen.get(), type) != null);
        return find(screen.get(), type);
    }

    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            if (fragment != null && fragment.isAdded()) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child) && child.isAdded()) {
                        return type.cast(child);
                    }
                }
            }
        }
        return null;
    }

    /** A GET on the device stand-in's control API. */
    String deviceGet(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** A POST of a JSON body on the device stand-in's control API; returns the status. */
    int devicePost(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return connection.getResponseCode();
    }

    /** Runs a job ("ingest" or "clone") of the USB drive on the device stand-in, waited until done. */
    void runDeviceJob(String type) throws Exception {
        String devices = deviceGet("/api/v1/devices");
        java.util.regex.Matcher usb = java.util.regex.Pattern
                .compile("\"deviceId\"\\s*:\\s*\"([^\"]+)\"\\s*,\\s*\"type\"\\s*:\\s*\"(?!INTERNAL)")
                .matcher(devices);
        assertTrue(devices, usb.find());
        int status = devicePost("/api/v1/job/start", "{\"type\":\"" + type + "\",\"deviceId\":\"" + usb.group(1) + "\"}");
        assertTrue("job started: " + status, status == 201);
        waitUntil(() -> deviceGet("/api/v1/job").contains("\"done\""));
    }

    /** Opens the settings list and clicks one of its rows; returns the list's view. */
    View openFromList(int row) throws Exception {
        open(null);
        View list = page(SettingsFragment.class).getView();
        waitUntil(() -> list.findViewById(R.id.settings_rename).isShown());
        list.findViewById(row).performClick();
        idle();
        return list;
    }

    /** Opens the settings list and flips the switch of one of its rows. */
    void toggleOnList(int row) throws Exception {
        open(null);
        View list = page(SettingsFragment.class).getView();
        waitUntil(() -> list.findViewById(R.id.settings_rename).isShown());
        list.findViewById(row).findViewById(R.id.settings_item_switch).performClick();
        idle();
    }

    /** Clicks an item of the settings toolbar's menu, as a tap on it does. */
    void clickToolbarItem(int id) throws Exception {
        android.support.v7.widget.Toolbar toolbar = findView(screen.get().getWindow().getDecorView(),
                android.support.v7.widget.Toolbar.class);
        waitUntil(() -> toolbar.getMenu().findItem(id) != null && toolbar.getMenu().findItem(id).isVisible()
                && toolbar.getMenu().findItem(id).isEnabled());
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True when a shown text view of the tree shows the text. */
    static boolean showsText(View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown()
                && text.equals(String.valueOf(((android.widget.TextView) view).getText()))) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void clickItem(RecyclerView recycler, int position) throws Exception {
        waitUntil(() -> {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 720, 1280);
            return recycler.findViewHolderForAdapterPosition(position) != null;
        });
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Clicks the positive button of the alert dialog shown on the settings screen. */
    void confirmAlert() throws Exception {
        AlertFragmentDialog alert = page(AlertFragmentDialog.class);
        alert.getDialog().findViewById(R.id.alert_positive).performClick();
        idle();
    }

    AppPreferences preferences() {
        return new AppPreferences(RuntimeEnvironment.getApplication(), new Gson());
    }

    /**
     * Idles the main looper and runs the services the app started, as a device would (the file
     * operation service is what handles the operations the app queues, e.g. the job check made on
     * connecting).
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                if (!SERVICES.containsKey(type)) {
                    SERVICES.put(type, Robolectric.buildService(type, intent).create().get());
                }
                SERVICES.get(type).onStartCommand(intent, 0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static final Map<Class<?>, Service> SERVICES = new HashMap<>();

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}

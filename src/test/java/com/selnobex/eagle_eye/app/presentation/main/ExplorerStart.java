package com.selnobex.eagle_eye.app.presentation.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.selnobex.eagle_eye.app.Onboarding;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.usb.USBDetachedReceiver;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.stubs.device.DeviceStandIn;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.LeftMenuItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler.ExplorerAdapter;


import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start for the explorer's tests: the device stand-in on a folder, the app's own session
 * model connected to it in IP mode, onboarding walked on its pages; then MainActivity as the app opens it.
 */
public final class ExplorerStart {

    public File root;
    public HummingBirdDeviceStateModel model;
    public int port;
    /** When set, onboarding takes Skip to the telemetry page and hands it here before its Next. */
    public java.util.function.Consumer<android.view.View> telemetryPage;

    public void startDevice() throws Exception {
        root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal/DCIM").mkdirs();
        new File(root, "external/usb1").mkdirs();
        Files.write(new File(root, "internal/notes.txt").toPath(), "field notes".getBytes());
        Files.write(new File(root, "internal/beach.jpg").toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Files.write(new File(root, "internal/DCIM/trip.mp4").toPath(), new byte[16]);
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
                && !model.getFileSources().isEmpty());
        // A new user onboards with the device connected; the app stores the registration on it
        Onboarding.walk(port, telemetryPage);
    }

    /** A GET on the device stand-in's API: what the device has, or "" when it has nothing there. */
    public String deviceGet(String path) throws Exception {
        return Onboarding.deviceGet(port, path);
    }

    /**
     * The device with a big.bin of the given size that it reads out at the given rate, the phone's storage
     * writable, and the explorer open: a copy of big.bin to the phone stays running for a while.
     */
    public MainActivity openMainWithSlowFile(int size, long bytesPerSecond) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        startDevice();
        Files.write(new File(root, "internal/big.bin").toPath(), new byte[size]);
        DeviceStandIn.setReadRate(bytesPerSecond);
        return openMain();
    }

    public void stopDevice() {
        model.disconnect();
        DeviceStandIn.stop();
    }

    /** Runs the services the app started, as the system would (the file operations run in one). */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() throws Exception {
        android.content.Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends android.app.Service> type =
                    (Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName());
            if (!SERVICES.containsKey(type)) {
                SERVICES.put(type, Robolectric.buildService(type, intent).create().get());
            }
            SERVICES.get(type).onStartCommand(intent, 0, 1);
        }
    }

    private static final java.util.Map<Class<?>, android.app.Service> SERVICES = new java.util.HashMap<>();

    /** True when a shown text view of the tree contains the text. */
    public static boolean showsText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown()
                && ((android.widget.TextView) view).getText().toString().contains(text)) {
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

    /** Opens the main screen the way a notification or the splash screen does. */
    public static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), -1)).setup().get();
    }

    /** Taps OK on the swipe hint that a screen shows once the device is ready, until the user has seen it. */
    public static void dismissSwipeHint(android.app.Activity screen) throws Exception {
        android.view.View ok = screen.findViewById(R.id.main_swipe_hint_ok_btn);
        waitUntil(ok::isShown);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the main screen on the device's internal storage and returns its explorer list. */
    public static RecyclerView browseInternal(MainActivity activity, String expectedName) throws Exception {
        clickMenuSource(activity, OpenableSource.Type.HUMMINGBIRD);
        RecyclerView recycler = activity.findViewById(R.id.home_explorer_recycler);
        waitUntil(() -> names(recycler).contains(expectedName));
        // The drawer's click also brings the main screen to the front
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return recycler;
    }

    /** Clicks the explorer row of the named file or folder. */
    public static void clickItem(RecyclerView recycler, String name) throws Exception {
        row(recycler, name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The explorer row of the named file or folder, once laid out. */
    public static android.view.View row(RecyclerView recycler, String name) throws Exception {
        int position = names(recycler).indexOf(name);
        recycler.scrollToPosition(position);
        waitLaidOut(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the file-actions sheet of the item by its "more" icon and clicks the entry. */
    public static void sheetAction(RecyclerView recycler, String name, int entry) throws Exception {
        row(recycler, name).findViewById(R.id.file_preview_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View button = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(entry);
        waitUntil(() -> button.isShown() && button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Copies the device's file into the phone's storage through the sheet, the drawer and the bottom panel. */
    public static void copyToPhone(MainActivity activity, String name) throws Exception {
        RecyclerView recycler = browseInternal(activity, name);
        sheetAction(recycler, name, R.id.bottom_sheet_copy);
        clickMenuSource(activity, OpenableSource.Type.LOCAL);
        // The phone's folder open (confirmed before, the copy would go into the device's own folder)
        waitUntil(() -> !names(recycler).contains(name));
        android.view.View confirm = activity.findViewById(R.id.bottom_panel_accept_decline_button_confirm);
        waitUntil(() -> confirm.isShown() && confirm.isEnabled());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the device's DCIM as the destination the app asks for and confirms it in the bottom panel. */
    public static void confirmInDcim(MainActivity activity, RecyclerView recycler) throws Exception {
        // Once the app asks for it (the sheet or panel that asked gone): tapped before, DCIM is selected or is what the explorer goes back to
        waitUntil(() -> activity.findViewById(R.id.bottom_panel_accept_decline_button_confirm) != null
                && activity.findViewById(R.id.bottom_panel_accept_decline_button_confirm).isShown());
        clickItem(recycler, "DCIM");
        waitUntil(() -> names(recycler).contains("trip.mp4"));
        android.view.View confirm = activity.findViewById(R.id.bottom_panel_accept_decline_button_confirm);
        waitUntil(() -> confirm.isShown() && confirm.isEnabled());
        confirm.performClick();
    }

    /** Waits until the app lists no file operation: the device's files take no edits while the job check its connection queues is listed. */
    public static void waitNoOperations() throws Exception {
        waitUntil(() -> AppGraph.get(FileOperationsModel.class).getAllOperations().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the drawer row of the first source of the given type. */
    public static void clickMenuSource(MainActivity activity, OpenableSource.Type type) throws Exception {
        menuRow(activity, type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer row of the first source of the given type that opens, once the drawer lists one. */
    public static android.view.View menuRow(MainActivity activity, OpenableSource.Type type) throws Exception {
        return menuRow(activity, item -> item.getSource() != null && item.getSource().getType() == type);
    }

    /** The first clickable drawer row whose item matches, once the drawer lists one. */
    public static android.view.View menuRow(MainActivity activity, java.util.function.Predicate<LeftMenuItem> match) throws Exception {
        RecyclerView menu = activity.findViewById(R.id.side_menu_recycler);
        waitUntil(() -> menuPosition(menu, match) >= 0);
        int position = menuPosition(menu, match);
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int menuPosition(RecyclerView menu, java.util.function.Predicate<LeftMenuItem> match) {
        @SuppressWarnings("unchecked")
        List<LeftMenuItem> items = ((BaseListAdapter<LeftMenuItem, ?>) menu.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i).isClickable() && match.test(items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The names of the explorer items the adapter holds. */
    public static List<String> names(RecyclerView recycler) {
        List<String> names = new ArrayList<>();
        for (ExplorerItem item : ((ExplorerAdapter) recycler.getAdapter()).getItems()) {
            names.add(item != null && item.getFileEntity() != null ? item.getFileEntity().getName() : null);
        }
        return names;
    }

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        waitUntil(condition, false);
    }

    /** Waits with the main clock keeping pace, so frames (layouts) and delayed posts run too. */
    public static void waitLaidOut(Callable<Boolean> condition) throws Exception {
        waitUntil(condition, true);
    }

    private static void waitUntil(Callable<Boolean> condition, boolean frames) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            if (frames) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            runStartedServices();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}

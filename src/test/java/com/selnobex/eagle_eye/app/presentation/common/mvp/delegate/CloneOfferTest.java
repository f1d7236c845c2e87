/*
 * Runs the main screen against a started device after setting drive sizes so that usbbig is large
 * and usb1 is small. The test waits for the single-offer dialog and presses its positive button,
 * expecting the device's files to be copied into the usbbig folder. It then disables usbbig as a
 * clone target through its info screen. It unplugs and replugs the folder to raise the offer
 * again, and presses the clone offer's negative button. The model should then list the drive among
 * those rejected for clone. The helpers share the drive folder and the started device's model, and
 * every offer lookup idles the main looper first.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.CloneOfferDialog;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivity;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A drive big enough to hold the device is offered as its clone: the clone target's offer clones;
 * once its clone target is off, the clone offer's Cancel remembers the refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class CloneOfferTest {

    private final ExplorerStart start = new ExplorerStart();
    /**
     * This is the usbbig folder under the device root; replug moves it out of external and back.
     */
    private File drive;

    @After
    public void stopDevice() {
        start.stopDevice();
        // Undoes the sizes the test set for all three drives, after the device has stopped.
        DeviceStandIn.setDriveSize("internal", -1, 0);
        DeviceStandIn.setDriveSize("usbbig", -1, 0);
        DeviceStandIn.setDriveSize("usb1", -1, 0);
    }

    @Test
    public void cloneOfferButtonsCloneAndRememberARefusal() throws Exception {
        // The sizes are set before startDevice, so the device starts with them.
        DeviceStandIn.setDriveSize("internal", 100_000_000_000L, 1_000_000_000L);
        DeviceStandIn.setDriveSize("usbbig", 2_000_000_000_000L, 0);
        // The start's other drive is too small to hold the device
        DeviceStandIn.setDriveSize("usb1", 1_000_000_000L, 0);
        start.startDevice();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication(), -1)).setup();
        MainActivity main = screen.get();
        // The drive appears as a folder under external, and creating it after the screen is up
        // plugs it in while the app runs.
        drive = new File(start.root, "external/usbbig");
        drive.mkdirs();

        // The clone target's offer: Clone starts the device's clone onto it
        waitUntil(() -> offer(main) != null);
        offer(main).getDialog().findViewById(R.id.alert_positive).performClick();
        // The clone counts as done once notes.txt appears anywhere under the drive folder, because
        // Files.walk descends into every level.
        waitUntil(() -> Files.walk(drive.toPath()).anyMatch(path -> path.endsWith("notes.txt")));

        // No longer a clone target (disabled on its info): Cancel remembers the refusal
        disableClone(screen);
        // The test waits for the model to see the change before the replug, so the offer that
        // follows is raised for a drive that is no longer a clone target.
        waitUntil(() -> !source().isCloneTarget());
        View cancel = replug(main).findViewById(R.id.clone_offer_negative);
        cancel.performClick();
        // Polls the model's rejected-for-clone list, taking its first emitted value blocking,
        // until the list holds the drive's id.
        waitUntil(() -> start.model.loadDrivesRejectedForClone().toBlocking().first().contains(source().getId()));

    }

    /** Opens the drive's info by a long tap on its drawer row, disables it as a clone target there and goes back. */
    private void disableClone(ActivityController<MainActivity> main) throws Exception {
        // Long-taps the drawer row whose source is the FileSource named usbbig.
        ExplorerStart.menuRow(main.get(), item -> item.getSource() instanceof FileSource
                && "usbbig".equals(((FileSource) item.getSource()).getAnyName())).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = ViewerScreens.nextStarted();
        // Other activities may have been started before, so started intents are skipped until the
        // InfoActivity one comes up.
        while (!InfoActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = ViewerScreens.nextStarted();
        }
        // The lifecycle steps follow one activity opening over another. Main is paused, info is
        // set up, then main is stopped. After the disable, info is paused, main is restarted and
        // resumed, and only then is info stopped and destroyed.
        main.pause();
        ActivityController<InfoActivity> info = Robolectric.buildActivity(InfoActivity.class, intent).setup();
        main.stop();
        View disable = info.get().findViewById(R.id.info_device_clone_disable);
        waitUntil(disable::isShown);
        disable.performClick();
        // Disabling asks for confirmation in an AlertFragmentDialog; pressing its positive button
        // confirms, and the disable row then hides.
        ViewerScreens.fragment(info.get(), AlertFragmentDialog.class).getDialog().findViewById(R.id.alert_positive).performClick();
        waitUntil(() -> !disable.isShown());
        info.pause();
        main.restart().resume();
        info.stop().destroy();
    }

    /** Takes the drive out and puts it back; returns the clone offer's dialog. */
    private View replug(MainActivity main) throws Exception {
        // Moving the folder out of external unplugs the drive. The wait needs both the source gone
        // from the model and no offer showing, so that putting the folder back raises a new offer.
        Files.move(drive.toPath(), new File(start.root, "usbbig.out").toPath());
        waitUntil(() -> source() == null && offer(main) == null);
        Files.move(new File(start.root, "usbbig.out").toPath(), drive.toPath());
        waitUntil(() -> offer(main) != null);
        // Returns the clone offer's decor view only when the offer is a CloneOfferDialog, and null
        // otherwise.
        return offer(main) instanceof CloneOfferDialog ? offer(main).getDialog().getWindow().getDecorView() : null;
    }

    private FileSource source() {
        // Returns the first file source named usbbig, or null while the drive is out.
        return start.model.getFileSources().stream().filter(source -> "usbbig".equals(source.getAnyName())).findFirst().orElse(null);
    }

    /**
     * Returns the fragment under JOB_SINGLE_OFFER_TAG only while its dialog exists and is showing,
     * otherwise null. Idling first lets pending fragment work finish.
     */
    private static DialogFragment offer(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("JOB_SINGLE_OFFER_TAG");
        return offer != null && offer.getDialog() != null && offer.getDialog().isShowing() ? offer : null;
    }
}

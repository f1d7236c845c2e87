/*
 * Exercises the image page of the supported viewer. Before each test, a 64×48 JPEG named beach.jpg
 * is written into a freshly started device, then opened through ViewerScreens to get its
 * ImageViewerFragment. One test sets white letterbox mode in the preferences and waits for the
 * page background to become that colour. The other synthesises a two-finger spread on the image.
 * It checks that the scale grew and that the scale label shows a percentage above 100.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.model.state.LetterBoxMode;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The image page of the supported viewer on a photo of the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class ImageViewerTest {

    private final ExplorerStart start = new ExplorerStart();

    @Before
    public void startDevice() throws Exception {
        start.startDevice();
        // The photo is written after startDevice, because it lives under the started device's
        // root.
        ViewerScreens.writeJpeg(new File(start.root, "internal/beach.jpg"), 64, 48);
    }

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    /**
     * Opens beach.jpg from the explorer and returns the image page hosted by the viewer.
     */
    private ImageViewerFragment openPhoto() throws Exception {
        SupportedFileActivity viewer = ViewerScreens.openFromExplorer("beach.jpg", SupportedFileActivity.class).get();
        return ViewerScreens.fragment(viewer, ImageViewerFragment.class);
    }

    @Test
    public void letterboxBackgroundIsTheColourChosenInTheSettings() throws Exception {
        // Chosen through the app's own preferences (its graph is built once a process, on the first test's application)
        new ImageViewerPresenter(null).appPreferences.setLetterBoxMode(LetterBoxMode.WHITE);
        ImageViewerFragment page = openPhoto();
        // The resource colour is read as an ARGB int so that it can be compared directly with
        // ColorDrawable.getColor.
        int white = RuntimeEnvironment.getApplication().getColor(R.color.white);
        // The layout starts black; the page turns to the chosen colour
        waitUntil(() -> page.getView().getBackground() instanceof ColorDrawable
                && ((ColorDrawable) page.getView().getBackground()).getColor() == white);
    }

    @Test
    public void pinchZoomsThePhotoAndShowsTheScale() throws Exception {
        ImageViewerFragment page = openPhoto();
        // The scale is read only once the view reports ready; before that it would not reflect the
        // displayed image.
        waitUntil(() -> page.imageView.isReady());
        float before = page.imageView.getScale();

        // Two fingers spread apart over the photo
        long time = SystemClock.uptimeMillis();
        // The gesture is centred on the view, so the spread stays inside it.
        float cx = page.imageView.getWidth() / 2f;
        float cy = page.imageView.getHeight() / 2f;
        // The first finger goes down alone; a one-pointer event ignores the second coordinate
        // pair.
        page.imageView.dispatchTouchEvent(event(time, MotionEvent.ACTION_DOWN, cx - 20, cy, cx - 20, cy, 1));
        // Pointer index 1 shifted into the action's pointer-index bits marks the second finger as
        // the one going down, with both fingers' positions given.
        page.imageView.dispatchTouchEvent(event(time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 20, cy, cx + 20, cy, 2));
        // Each step moves both fingers 20 px further out: at step 5 they sit at cx−120 and cx+120,
        // so the span grows from 40 px to 240 px, six times wider.
        for (int step = 1; step <= 5; step++) {
            page.imageView.dispatchTouchEvent(event(time + step * 20, MotionEvent.ACTION_MOVE, cx - 20 - step * 20, cy, cx + 20 + step * 20, cy, 2));
        }
        // The second finger lifts at the final positions, again named by index 1 in the action
        // bits.
        page.imageView.dispatchTouchEvent(event(time + 140, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 120, cy, cx + 120, cy, 2));
        page.imageView.dispatchTouchEvent(event(time + 160, MotionEvent.ACTION_UP, cx - 120, cy, cx - 120, cy, 1));
        // Idling the main looper runs any posted work, such as a scale label update, before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.imageView.getScale() > before);
        String shown = page.scaleView.getText().toString();
        // The shown text is the failure message; for example "150%" strips to 150, which passes.
        assertTrue(shown, shown.endsWith("%") && Integer.parseInt(shown.replace("%", "")) > 100);
    }

    /**
     * Builds a finger MotionEvent with one or two pointers: pointer 0 takes x0,y0, any other takes
     * x1,y1, and ids equal indices.
     */
    private static MotionEvent event(long time, int action, float x0, float y0, float x1, float y1, int pointers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = i == 0 ? y0 : y1;
            // A nonzero pressure and size give each pointer plausible touch values.
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The down and event times are equal. The remaining arguments give zero meta and button
        // state, precision 1 on both axes, and device id, edge flags, source and flags all zero.
        return MotionEvent.obtain(time, time, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}

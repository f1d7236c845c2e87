/*
 * Checks under Robolectric, with the app theme, that the progress wrapper layout inflates into the
 * frames and progress bar that the loading code looks up by id. It also checks that the layout
 * ScreenLayout falls back to is the error view, which shows the generic error text.
 */
package com.selnobex.eagle_eye.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

@RunWith(RobolectricTestRunner.class)
public class LayoutResourcesTest {

    /**
     * AndroidUtils.inflateLayout inflates wrapper_progress_with_mask and puts ScreenLayout's
     * default layoutId into wrapper_error_frame; LoadingDelegate then binds the wrapper's frames.
     */
    @Test
    public void wrapperHoldsTheBoundViewsAndTheScreenLayoutDefaultIsItsErrorView() throws Exception {
        // Reads the annotation member's default by reflection, so no annotated class is needed;
        // getDefaultValue returns a boxed Integer, hence the cast.
        int defaultLayout = (Integer) ScreenLayout.class.getMethod("layoutId").getDefaultValue();
        assertEquals(R.layout.wrapper_error, defaultLayout);

        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // With a null parent and attachToRoot false, inflate returns the wrapper's own root view,
        // unattached, so every id lookup below searches inside it.
        View root = inflater.inflate(R.layout.wrapper_progress_with_mask, null, false);
        for (int id : new int[] {R.id.wrapper_root_frame, R.id.wrapper_content_frame, R.id.wrapper_no_content_frame,
                R.id.wrapper_error_frame, R.id.wrapper_mask_frame}) {
            // instanceof is false when findViewById returns null for a missing id, so this one
            // check covers both that each frame is present and that it has the right type.
            assertTrue(root.findViewById(id) instanceof FrameLayout);
        }
        assertTrue(root.findViewById(R.id.wrapper_progress) instanceof CircularProgressBar);

        ViewGroup errorFrame = root.findViewById(R.id.wrapper_error_frame);
        // Passing the frame as parent attaches the inflated layout, so its root becomes child 0 of
        // the frame; the cast below needs that root to be the TextView itself.
        inflater.inflate(defaultLayout, errorFrame);
        TextView error = (TextView) errorFrame.getChildAt(0);
        assertNotNull(error);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_generic_message), error.getText().toString());
    }
}

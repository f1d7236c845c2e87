/*
 * Confirms that Robolectric loads the app's merged resources through the generated R class, by
 * reading the app name string.
 */
package com.selnobex.eagle_eye.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void readsAppResourceThroughBuiltR() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Eagle Eye", context.getString(R.string.app_name));
    }
}

/*
 * Tests how WarningIndicatorModel grades the battery level and free space, and what it publishes
 * to subscribers. Each check call returns its own warning and also feeds a stream that emits the
 * most severe current warning only when it changes.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WarningIndicatorModelTest {

    private final WarningIndicatorModel model = new WarningIndicatorModel();

    @Test
    public void batteryLevelsMapToWarnings() {
        // Battery thresholds as asserted: 0 to 10 is critical, 11 to 20 is a warning, and above 20
        // is none.
        assertEquals(WarningType.CRITICAL_WARNING, model.checkBatteryWarning(0, false));
        assertEquals(WarningType.CRITICAL_WARNING, model.checkBatteryWarning(10, false));
        assertEquals(WarningType.WARNING, model.checkBatteryWarning(11, false));
        assertEquals(WarningType.WARNING, model.checkBatteryWarning(20, false));
        assertEquals(WarningType.NONE, model.checkBatteryWarning(21, false));
        // A negative level gives no warning rather than a critical one.
        assertEquals(WarningType.NONE, model.checkBatteryWarning(-1, false));
        // Charging wins over a level of 5, which on its own would be critical.
        assertEquals(WarningType.CHARGING, model.checkBatteryWarning(5, true));
    }

    @Test
    public void spaceWarnsAtTenPercentOrLess() {
        // Free space of exactly 10 percent is critical, and 10.5 is already none.
        assertEquals(WarningType.CRITICAL_WARNING, model.checkSpaceWarning(10f));
        assertEquals(WarningType.NONE, model.checkSpaceWarning(10.5f));
    }

    /** The indicator shows the most severe of the battery and space warnings, once per change. */
    @Test
    public void publishesHighestWarningOnlyWhenItChanges() {
        List<WarningType> shown = new ArrayList<>();
        // The subscription is made before any check, so every published change is recorded.
        model.subscribeToWarnings().subscribe(shown::add);

        // Trace: battery 15 publishes WARNING, space 5 publishes CRITICAL, battery 8 and 9 keep
        // CRITICAL, and space 50 still leaves battery 9 critical, so nothing is published until
        // battery 80 clears both and NONE is published.
        model.checkBatteryWarning(15, false);
        model.checkSpaceWarning(5f);
        model.checkBatteryWarning(8, false);
        model.checkBatteryWarning(9, false);
        model.checkSpaceWarning(50f);
        model.checkBatteryWarning(80, false);
        // Reset gives NONE, which is the value already shown, so it adds nothing to the list.
        model.resetWarning();

        assertEquals(Arrays.asList(WarningType.WARNING, WarningType.CRITICAL_WARNING, WarningType.NONE), shown);
    }
}

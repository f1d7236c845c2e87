/*
 * Grants location permissions and gives Robolectric's LocationManager a last known GPS fix, then
 * checks the coordinates LocalLocationManager returns as a list of strings, latitude first. In
 * each test the grants and provider state are set up before the manager is created.
 */
package com.selnobex.eagle_eye.app.data.android.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalLocationManagerTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * A GPS-provider fix with only its coordinates set; the tests use it both as the last known
     * location and as a live update.
     */
    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void withoutBothPermissionsNoLocationIsKnown() {
        // Only coarse location is granted, so with fine location missing the manager reports an
        // empty list.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        LocalLocationManager manager = LocalLocationManagerFactory.createInstance(() -> application);

        assertTrue(manager.getLocationCoordinates().isEmpty());
    }

    @Test
    public void lastKnownLocationIsGivenAsLatitudeThenLongitudeAndUpdatedOnce() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(10.5, -20.25));

        LocalLocationManager manager = LocalLocationManagerFactory.createInstance(() -> application);
        // The expected strings follow Double.toString, so 10.5 stays "10.5" and 1.0 later reads
        // "1.0".
        assertEquals(Arrays.asList("10.5", "-20.25"), manager.getLocationCoordinates());

        shadowOf(locationManager).simulateLocation(location(1.0, 2.0));
        // Idling the main looper runs any posted delivery before the read, so the simulated fix
        // (1.0, 2.0) replaces the last known one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1.0", "2.0"), manager.getLocationCoordinates());
    }
}

/*
 * Fetches the device location once, at construction, and serves it as latitude and longitude
 * strings. The constructor checks both location permissions and picks the best enabled provider.
 * It stores that provider's last known fix, then asks for one fresh update that overwrites it when
 * it arrives. No later request is made, so an instance built without permission or provider keeps
 * returning an empty list.
 */
package com.selnobex.eagle_eye.app.data.android.system;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper for obtaining a location.
 */

public class LocalLocationManager {
    protected final Logger logger = LoggerFactory.getLogger("LocalLocationManager");
    private Location lastLocation;

    LocalLocationManager(Context context) {
        requestLocation(context);
    }

    /**
     * Returns a {@link List} of {@link String} with location coordinates.
     * @return List of {@link String}.
     */
    public List<String> getLocationCoordinates() {
        // Null when permissions or a provider were missing, or when no fix is known yet; callers
        // then get an empty, immutable list.
        if (lastLocation == null) {
            return Collections.emptyList();
        }

        // Latitude first, then longitude, via String.valueOf: a fix at 52.52, 13.405 gives
        // ["52.52", "13.405"] in a fixed-size list.
        return Arrays.asList(
                String.valueOf(lastLocation.getLatitude()),
                String.valueOf(lastLocation.getLongitude())
        );
    }

    private void requestLocation(Context context) {
        logger.debug("Request location...");
        // Both coarse and fine permission must be granted; missing either one ends the request
        // with no location.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            logger.warn("The user denied location permission");
            return;
        }

        // Both location permissions are granted.

        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager == null) {
            logger.warn("Location manager is not found");
            return;
        }

        // An empty Criteria with enabledOnly true yields the best provider that is currently
        // enabled, or null when none is.
        final String bestProvider = locationManager.getBestProvider(new Criteria(), true);

        if (bestProvider == null) {
            logger.warn("No enabled location provider is found");
            return;
        }

        // May be null; the single update requested below fills lastLocation later.
        lastLocation = locationManager.getLastKnownLocation(bestProvider);

        logger.debug("Last known location. Provider: '{}'; Location: {}", bestProvider, lastLocation);

        // A null Looper delivers callbacks on the calling thread; only onLocationChanged stores
        // data, and the other callbacks just log.
        locationManager.requestSingleUpdate(bestProvider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    logger.debug("onLocationChanged");
                    lastLocation = location;
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                logger.debug("onStatusChanged");
            }

            @Override
            public void onProviderEnabled(String provider) {
                logger.debug("onProviderEnabled");
            }

            @Override
            public void onProviderDisabled(String provider) {
                logger.debug("onProviderDisabled");
            }
        }, null);
    }
}

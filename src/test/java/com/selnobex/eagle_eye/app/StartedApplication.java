package com.selnobex.eagle_eye.app;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;

/**
 * The app's start as on a device, where the manifest's WorkManagerInitializer runs before
 * Application.onCreate; Robolectric installs no content provider, so this does its work, once a
 * sandbox.
 */
public class StartedApplication extends HummingbirdApplication {
    @Override
    public void onCreate() {
        if (WorkManagerImpl.getInstance() == null) {
            WorkManager.initialize(this, new Configuration.Builder().build());
        }
        super.onCreate();
    }
}

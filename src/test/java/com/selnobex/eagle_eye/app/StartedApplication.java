package com.selnobex.eagle_eye.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.facebook.internal.FacebookInitProvider;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;

/**
 * The app's start as on a device, where the manifest's WorkManagerInitializer and the Facebook
 * SDK's FacebookInitProvider run before Application.onCreate; Robolectric installs no content
 * provider, so this does their work, once a sandbox (the SDK starts with the manifest's app id).
 * Like Robolectric's device it has no Google Play services: the SDK's bind to their advertising-id
 * service finds none (Robolectric takes a bind to any service).
 */
public class StartedApplication extends HummingbirdApplication {
    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        if (WorkManagerImpl.getInstance() == null) {
            WorkManager.initialize(this, new Configuration.Builder().build());
        }
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                if (FacebookInitProvider.class.getName().equals(provider.name)) {
                    new FacebookInitProvider().attachInfo(this, provider);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

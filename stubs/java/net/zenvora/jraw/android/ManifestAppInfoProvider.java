// Stand-in for JRAW-android's ManifestAppInfoProvider: the reddit app's client id and redirect URL from the
// manifest meta-data net.zenvora.jraw.android.CLIENT_ID / REDIRECT_URL, and a user agent from the package.
package net.zenvora.jraw.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import net.zenvora.jraw.oauth.Credentials;

public class ManifestAppInfoProvider {
    public static final String KEY_CLIENT_ID = "net.zenvora.jraw.android.CLIENT_ID";

    public static final String KEY_REDIRECT_URL = "net.zenvora.jraw.android.REDIRECT_URL";

    private final Context context;

    public ManifestAppInfoProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Credentials getCredentials() {
        Bundle metaData;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return Credentials.installedApp(String.valueOf(metaData.get(KEY_CLIENT_ID)),
                String.valueOf(metaData.get(KEY_REDIRECT_URL)));
    }

    /** reddit asks for "platform:app id:version". */
    public String getUserAgent() {
        return "android:" + context.getPackageName() + ":1.0";
    }
}

// Stand-in for JRAW-android's AndroidHelper: builds the AccountHelper from the manifest's app info.
package net.zenvora.jraw.android;

import java.util.UUID;

import net.zenvora.jraw.oauth.AccountHelper;
import net.zenvora.jraw.oauth.DeferredPersistentTokenStore;

import okhttp3.OkHttpClient;

public final class AndroidHelper {
    private AndroidHelper() { }

    public static AccountHelper accountHelper(ManifestAppInfoProvider provider, UUID deviceId,
                                              DeferredPersistentTokenStore tokenStore) {
        return new AccountHelper(new OkHttpClient(), provider.getCredentials(), provider.getUserAgent(),
                tokenStore, deviceId);
    }
}

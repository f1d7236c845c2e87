// Stand-in for JRAW-android's SharedPreferencesTokenStore: the token store kept as one JSON document in the
// app's shared preferences.
package net.zenvora.jraw.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.zenvora.jraw.JrawUtils;
import net.zenvora.jraw.models.PersistedAuthData;
import net.zenvora.jraw.oauth.DeferredPersistentTokenStore;

public class SharedPreferencesTokenStore extends DeferredPersistentTokenStore {
    static final String PREFS_NAME = "net.zenvora.jraw.android.tokens";

    static final String KEY = "data";

    private final SharedPreferences prefs;

    private final JsonAdapter<Map<String, PersistedAuthData>> adapter = JrawUtils.moshi.adapter(
            Types.newParameterizedType(Map.class, String.class, PersistedAuthData.class));

    public SharedPreferencesTokenStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    protected Map<String, PersistedAuthData> doLoad() {
        String json = prefs.getString(KEY, null);
        if (json == null) {
            return new LinkedHashMap<>();
        }
        try {
            Map<String, PersistedAuthData> data = adapter.fromJson(json);
            return data != null ? data : new LinkedHashMap<>();
        } catch (IOException e) {
            return new LinkedHashMap<>();
        }
    }

    @Override
    protected void doPersist(Map<String, PersistedAuthData> data) {
        prefs.edit().putString(KEY, adapter.toJson(data)).apply();
    }
}

// Stand-in for JRAW's DeferredPersistentTokenStore: the auth data of each user in memory, written to and read
// from storage only on persist() and load() (or on every change with auto-persist).
package net.zenvora.jraw.oauth;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.zenvora.jraw.models.OAuthData;
import net.zenvora.jraw.models.PersistedAuthData;

public abstract class DeferredPersistentTokenStore {

    private Map<String, PersistedAuthData> memory = new LinkedHashMap<>();

    private boolean autoPersist;

    protected abstract Map<String, PersistedAuthData> doLoad();

    protected abstract void doPersist(Map<String, PersistedAuthData> data);

    public void load() {
        memory = new LinkedHashMap<>(doLoad());
    }

    public void persist() {
        doPersist(new LinkedHashMap<>(memory));
    }

    public void setAutoPersist(boolean autoPersist) {
        this.autoPersist = autoPersist;
    }

    /** Users with stored auth, oldest first. */
    public List<String> getUsernames() {
        return new ArrayList<>(memory.keySet());
    }

    public OAuthData fetchLatest(String username) {
        PersistedAuthData data = memory.get(username);
        return data != null ? data.getLatest() : null;
    }

    public String fetchRefreshToken(String username) {
        PersistedAuthData data = memory.get(username);
        return data != null ? data.getRefreshToken() : null;
    }

    public void storeLatest(String username, OAuthData latest) {
        update(username, latest, fetchRefreshToken(username));
    }

    public void storeRefreshToken(String username, String refreshToken) {
        update(username, fetchLatest(username), refreshToken);
    }

    public void deleteLatest(String username) {
        update(username, null, fetchRefreshToken(username));
    }

    public void deleteRefreshToken(String username) {
        update(username, fetchLatest(username), null);
    }

    /** Forgets every user. */
    public void clear() {
        memory.clear();
        if (autoPersist) {
            persist();
        }
    }

    private void update(String username, OAuthData latest, String refreshToken) {
        PersistedAuthData data = PersistedAuthData.create(latest, refreshToken);
        if (data.isSignificant()) {
            memory.put(username, data);
        } else {
            memory.remove(username);
        }
        if (autoPersist) {
            persist();
        }
    }
}

// Stand-in for JRAW's JrawUtils: the shared Moshi, which reads and writes the token models (dates as epoch millis).
package net.zenvora.jraw;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.zenvora.jraw.models.OAuthData;
import net.zenvora.jraw.models.PersistedAuthData;

public final class JrawUtils {

    public static final Moshi moshi = new Moshi.Builder()
            .add((type, annotations, m) -> {
                Class<?> raw = Types.getRawType(type);
                if (!annotations.isEmpty()) {
                    return null;
                }
                if (raw == OAuthData.class) {
                    return new OAuthDataAdapter().nullSafe();
                }
                if (raw == PersistedAuthData.class) {
                    return new PersistedAuthDataAdapter().nullSafe();
                }
                // Only OAuthData and PersistedAuthData get adapters here, whereas JRAW's shared
                // Moshi also registers adapters for its other models.
                return null;
            })
            .build();

    private JrawUtils() { }

    private static final class OAuthDataAdapter extends JsonAdapter<OAuthData> {
        @Override
        public OAuthData fromJson(JsonReader reader) throws IOException {
            String accessToken = null;
            List<String> scopes = new ArrayList<>();
            String refreshToken = null;
            Date expiration = null;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "accessToken":
                        accessToken = reader.nextString();
                        break;
                    case "scopes":
                        reader.beginArray();
                        while (reader.hasNext()) {
                            scopes.add(reader.nextString());
                        }
                        reader.endArray();
                        break;
                    case "refreshToken":
                        refreshToken = reader.peek() == JsonReader.Token.NULL ? reader.<String>nextNull() : reader.nextString();
                        break;
                    case "expiration":
                        expiration = new Date(reader.nextLong());
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return OAuthData.create(accessToken, scopes, refreshToken, expiration);
        }

        @Override
        public void toJson(JsonWriter writer, OAuthData value) throws IOException {
            writer.beginObject();
            writer.name("accessToken").value(value.getAccessToken());
            writer.name("scopes").beginArray();
            for (String scope : value.getScopes()) {
                writer.value(scope);
            }
            writer.endArray();
            if (value.getRefreshToken() != null) {
                writer.name("refreshToken").value(value.getRefreshToken());
            }
            writer.name("expiration").value(value.getExpiration().getTime());
            writer.endObject();
        }
    }

    private static final class PersistedAuthDataAdapter extends JsonAdapter<PersistedAuthData> {
        private final JsonAdapter<OAuthData> latestAdapter = new OAuthDataAdapter().nullSafe();

        @Override
        public PersistedAuthData fromJson(JsonReader reader) throws IOException {
            OAuthData latest = null;
            String refreshToken = null;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "latest":
                        latest = latestAdapter.fromJson(reader);
                        break;
                    case "refreshToken":
                        refreshToken = reader.peek() == JsonReader.Token.NULL ? reader.<String>nextNull() : reader.nextString();
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return PersistedAuthData.create(latest, refreshToken);
        }

        @Override
        public void toJson(JsonWriter writer, PersistedAuthData value) throws IOException {
            writer.beginObject();
            if (value.getLatest() != null) {
                writer.name("latest");
                latestAdapter.toJson(writer, value.getLatest());
            }
            if (value.getRefreshToken() != null) {
                writer.name("refreshToken").value(value.getRefreshToken());
            }
            writer.endObject();
        }
    }
}

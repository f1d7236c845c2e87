/*
 * Reads and writes stored authentication state as a JSON object with an optional nested OAuth data
 * object under "latest" and an optional "refreshToken" string. The constructor forwards both
 * values to the superclass. The adapter reads keys by their index and writes each key only when
 * its value is non-null.
 */
package net.zenvora.jraw.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_PersistedAuthData extends $AutoValue_PersistedAuthData {
  AutoValue_PersistedAuthData(
      OAuthData latest,
      String refreshToken) {
    super(latest, refreshToken);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PersistedAuthData> {
    /**
     * Index 0 is "latest" and index 1 is "refreshToken", matching the cases in fromJson.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("latest", "refreshToken");

    private final JsonAdapter<OAuthData> latestAdapter;
    private final JsonAdapter<String> refreshTokenAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Both sub-adapters are null-safe, so a JSON null for either key reads back as a Java null.
      this.latestAdapter = adapter(moshi, OAuthData.class).nullSafe();
      this.refreshTokenAdapter = adapter(moshi, String.class).nullSafe();
    }

    @Override
    public PersistedAuthData fromJson(JsonReader reader) throws IOException {
      OAuthData latest = null;
      String refreshToken = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            latest = latestAdapter.fromJson(reader);
            break;

          case 1:
            refreshToken = refreshTokenAdapter.fromJson(reader);
            break;

          // Unknown keys are skipped together with their values, however deeply those values are
          // nested.
          default:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_PersistedAuthData(
          latest,
          refreshToken);
    }

    @Override
    public void toJson(JsonWriter writer, PersistedAuthData value) throws IOException {
      // Both keys are left out when null, so a value with neither field writes {} and reading {}
      // gives back two nulls.
      writer.beginObject();
      OAuthData latest = value.getLatest();
      if (latest != null) {
        writer.name("latest");
        latestAdapter.toJson(writer, latest);
      }
      String refreshToken = value.getRefreshToken();
      if (refreshToken != null) {
        writer.name("refreshToken");
        refreshTokenAdapter.toJson(writer, refreshToken);
      }
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}

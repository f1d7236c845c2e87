/*
 * Maps the activity payload {"usersActive": n, "fuzzed": b} to and from
 * LiveWebSocketUpdate.Activity, built through AutoValue_LiveWebSocketUpdate_Activity, whose
 * constructor hands both values to $AutoValue_LiveWebSocketUpdate_Activity. Both properties are
 * primitives, and toJson always writes both.
 */
package net.zenvora.jraw.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_LiveWebSocketUpdate_Activity extends $AutoValue_LiveWebSocketUpdate_Activity {
  AutoValue_LiveWebSocketUpdate_Activity(
      int usersActive,
      boolean fuzzed) {
    super(
        usersActive,
        fuzzed);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<LiveWebSocketUpdate.Activity> {
    /**
     * These keys are camelCase, unlike the snake_case keys of the other adapters, and their order
     * gives the case numbers 0 and 1 in fromJson.
     */
    private static final String[] NAMES = new String[] {"usersActive", "fuzzed"};
    private static final Options OPTIONS = Options.of(NAMES);

    private final JsonAdapter<Integer> usersActiveAdapter;
    private final JsonAdapter<Boolean> fuzzedAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Adapters for the primitive types are requested because the values unbox into an int and a
      // boolean.
      this.usersActiveAdapter = adapter(moshi, int.class);
      this.fuzzedAdapter = adapter(moshi, boolean.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public LiveWebSocketUpdate.Activity fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      // Missing keys leave usersActive at 0 and fuzzed at false, so {} reads as zero active users,
      // not fuzzed; unknown keys are skipped by case -1.
      int usersActive = 0;
      boolean fuzzed = false;
      while (jsonReader.hasNext()) {
        switch (jsonReader.selectName(OPTIONS)) {
          case -1:
            jsonReader.skipName();
            jsonReader.skipValue();
            break;
          case 0:
            usersActive = usersActiveAdapter.fromJson(jsonReader);
            break;
          case 1:
            fuzzed = fuzzedAdapter.fromJson(jsonReader);
            break;
          default:
            break;
        }
      }
      jsonReader.endObject();
      return new AutoValue_LiveWebSocketUpdate_Activity(
          usersActive,
          fuzzed);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, LiveWebSocketUpdate.Activity object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("usersActive");
      usersActiveAdapter.toJson(jsonWriter, object.getUsersActive());
      jsonWriter.name("fuzzed");
      fuzzedAdapter.toJson(jsonWriter, object.isFuzzed());
      jsonWriter.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}

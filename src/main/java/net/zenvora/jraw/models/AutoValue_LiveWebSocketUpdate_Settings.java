/*
 * Reads and writes the settings payload of a live websocket update (the description, title, nsfw
 * flag and resources), producing LiveWebSocketUpdate.Settings values through
 * AutoValue_LiveWebSocketUpdate_Settings, which forwards them to
 * $AutoValue_LiveWebSocketUpdate_Settings. fromJson accepts keys in any order and skips unknown
 * ones. toJson writes all four keys in NAMES order.
 */
package net.zenvora.jraw.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_LiveWebSocketUpdate_Settings extends $AutoValue_LiveWebSocketUpdate_Settings {
  /**
   * Parameter order is the order in which fromJson passes its locals; a swap among the three
   * String parameters would not be caught by the compiler.
   */
  AutoValue_LiveWebSocketUpdate_Settings(
      String description,
      String title,
      boolean nsfw,
      String resources) {
    super(
        description,
        title,
        nsfw,
        resources);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<LiveWebSocketUpdate.Settings> {
    /**
     * Each key's position is its selectName result, so description is case 0 and resources is case
     * 3.
     */
    private static final String[] NAMES = new String[] {"description", "title", "nsfw", "resources"};
    private static final Options OPTIONS = Options.of(NAMES);

    private final JsonAdapter<String> descriptionAdapter;
    private final JsonAdapter<String> titleAdapter;
    private final JsonAdapter<Boolean> nsfwAdapter;
    private final JsonAdapter<String> resourcesAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.descriptionAdapter = adapter(moshi, String.class);
      this.titleAdapter = adapter(moshi, String.class);
      this.nsfwAdapter = adapter(moshi, boolean.class);
      this.resourcesAdapter = adapter(moshi, String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public LiveWebSocketUpdate.Settings fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String description = null;
      String title = null;
      // Without an nsfw key the flag stays false, and absent string keys stay null.
      boolean nsfw = false;
      String resources = null;
      while (jsonReader.hasNext()) {
        switch (jsonReader.selectName(OPTIONS)) {
          // A key outside NAMES is still pending, so its name is skipped first and then its value,
          // whether nested or not.
          case -1:
            jsonReader.skipName();
            jsonReader.skipValue();
            break;
          case 0:
            description = descriptionAdapter.fromJson(jsonReader);
            break;
          case 1:
            title = titleAdapter.fromJson(jsonReader);
            break;
          case 2:
            nsfw = nsfwAdapter.fromJson(jsonReader);
            break;
          case 3:
            resources = resourcesAdapter.fromJson(jsonReader);
            break;
          default:
            break;
        }
      }
      jsonReader.endObject();
      return new AutoValue_LiveWebSocketUpdate_Settings(
          description,
          title,
          nsfw,
          resources);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, LiveWebSocketUpdate.Settings object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("description");
      descriptionAdapter.toJson(jsonWriter, object.getDescription());
      jsonWriter.name("title");
      titleAdapter.toJson(jsonWriter, object.getTitle());
      jsonWriter.name("nsfw");
      nsfwAdapter.toJson(jsonWriter, object.isNsfw());
      jsonWriter.name("resources");
      resourcesAdapter.toJson(jsonWriter, object.getResources());
      jsonWriter.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}

/*
 * Converts a SubmissionPreview.Variation to and from a JSON object with url, width and height keys
 * through a Moshi adapter, and supplies the concrete value class that the adapter builds. fromJson
 * reads the keys in any order into locals, which then become constructor arguments. toJson writes
 * the three keys in a fixed order using the same per-field adapters, which are fetched once from
 * the Moshi instance.
 */
package net.zenvora.jraw.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_SubmissionPreview_Variation extends $AutoValue_SubmissionPreview_Variation {

  AutoValue_SubmissionPreview_Variation(
      String url,
      int width,
      int height) {
    super(url, width, height);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SubmissionPreview.Variation> {
    /**
     * The order of names here fixes the indexes that selectName returns: 0 is url, 1 is width and
     * 2 is height.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("url", "width", "height");

    private final JsonAdapter<String> urlAdapter;
    private final JsonAdapter<Integer> widthAdapter;
    private final JsonAdapter<Integer> heightAdapter;

    /**
     * Adapters are resolved once per adapter instance, so every fromJson and toJson call reuses
     * them.
     */
    public MoshiJsonAdapter(Moshi moshi) {
      this.urlAdapter = adapter(moshi, String.class);
      this.widthAdapter = adapter(moshi, int.class);
      this.heightAdapter = adapter(moshi, int.class);
    }

    @Override public SubmissionPreview.Variation fromJson(JsonReader reader) throws IOException {
      // These defaults hold when a key is absent: an object with only a url gives a width and
      // height of 0.
      String url = null;
      int width = 0;
      int height = 0;
      reader.beginObject();
      while (reader.hasNext()) {
        // selectName returns the index of a matched name, or -1 for any other name.
        switch (reader.selectName(OPTIONS)) {
          case 0:
            url = urlAdapter.fromJson(reader);
            break;
          case 1:
            width = widthAdapter.fromJson(reader);
            break;
          case 2:
            height = heightAdapter.fromJson(reader);
            break;
          case -1:
            // Unknown name: skip it together with its value
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_SubmissionPreview_Variation(
          url,
          width,
          height);
    }

    @Override public void toJson(JsonWriter writer, SubmissionPreview.Variation value) throws IOException {
      writer.beginObject();
      writer.name("url");
      urlAdapter.toJson(writer, value.getUrl());
      writer.name("width");
      widthAdapter.toJson(writer, value.getWidth());
      writer.name("height");
      heightAdapter.toJson(writer, value.getHeight());
      writer.endObject();
    }

    private static JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}

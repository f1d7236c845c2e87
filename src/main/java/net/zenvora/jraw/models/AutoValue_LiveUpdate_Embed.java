/*
 * Reads and writes an embed's url, width and height as a JSON object, producing LiveUpdate.Embed
 * values through AutoValue_LiveUpdate_Embed, whose constructor passes the three values to
 * $AutoValue_LiveUpdate_Embed. Unknown keys are skipped when reading, and width and height are
 * dropped from the output when they are null.
 */
package net.zenvora.jraw.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_LiveUpdate_Embed extends $AutoValue_LiveUpdate_Embed {
  AutoValue_LiveUpdate_Embed(
      String url,
      Integer width,
      Integer height) {
    super(
        url,
        width,
        height);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<LiveUpdate.Embed> {
    /**
     * Array order fixes the index selectName returns (url 0, width 1, height 2), which must match
     * the cases below.
     */
    private static final String[] NAMES = new String[] {"url", "width", "height"};
    private static final Options OPTIONS = Options.of(NAMES);

    private final JsonAdapter<String> urlAdapter;
    private final JsonAdapter<Integer> widthAdapter;
    private final JsonAdapter<Integer> heightAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.urlAdapter = adapter(moshi, String.class);
      // width and height are nullSafe, so a JSON null reads as a null Integer, just as an absent
      // key does.
      this.widthAdapter = adapter(moshi, Integer.class).nullSafe();
      this.heightAdapter = adapter(moshi, Integer.class).nullSafe();
    }

    @Override
    @SuppressWarnings("unchecked")
    public LiveUpdate.Embed fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String url = null;
      Integer width = null;
      Integer height = null;
      while (jsonReader.hasNext()) {
        switch (jsonReader.selectName(OPTIONS)) {
          // The unmatched name has not been consumed, so it is skipped before its value;
          // {"url":"u","type":"x"} gives url u with null width and height.
          case -1:
            jsonReader.skipName();
            jsonReader.skipValue();
            break;
          case 0:
            url = urlAdapter.fromJson(jsonReader);
            break;
          case 1:
            width = widthAdapter.fromJson(jsonReader);
            break;
          case 2:
            height = heightAdapter.fromJson(jsonReader);
            break;
          default:
            break;
        }
      }
      jsonReader.endObject();
      return new AutoValue_LiveUpdate_Embed(
          url,
          width,
          height);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, LiveUpdate.Embed object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("url");
      urlAdapter.toJson(jsonWriter, object.getUrl());
      // A null width or height is left out entirely, so a url-only embed writes just {"url":"u"}.
      Integer width = object.getWidth();
      if (width != null) {
        jsonWriter.name("width");
        widthAdapter.toJson(jsonWriter, width);
      }
      Integer height = object.getHeight();
      if (height != null) {
        jsonWriter.name("height");
        heightAdapter.toJson(jsonWriter, height);
      }
      jsonWriter.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}

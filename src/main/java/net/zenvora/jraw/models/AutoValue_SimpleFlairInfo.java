/*
 * Converts one user's flair details between Java and a JSON object with the keys "user",
 * "flair_css_class" and "flair_text". A Moshi String adapter is fetched for each field, and the
 * two flair adapters are wrapped to be null-safe. fromJson fills locals by key index and passes
 * them to the constructor. toJson always writes the user but writes the flair keys only when they
 * are set.
 */
package net.zenvora.jraw.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Type;

final class AutoValue_SimpleFlairInfo extends $AutoValue_SimpleFlairInfo {
  AutoValue_SimpleFlairInfo(
      String user,
      String cssClass,
      String text) {
    super(user, cssClass, text);
  }

  public static final class MoshiJsonAdapter
      extends JsonAdapter<SimpleFlairInfo> {
    /**
     * Indices 0, 1 and 2 map to user, cssClass and text in the switch below.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("user", "flair_css_class", "flair_text");

    private final JsonAdapter<String> userAdapter;
    private final JsonAdapter<String> cssClassAdapter;
    private final JsonAdapter<String> textAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.userAdapter = adapter(moshi, String.class);
      // The flair fields may be null: a JSON null reads back as null, and toJson leaves the key
      // out.
      this.cssClassAdapter = adapter(moshi, String.class).nullSafe();
      this.textAdapter = adapter(moshi, String.class).nullSafe();
    }

    @Override
    public SimpleFlairInfo fromJson(JsonReader reader) throws IOException {
      String user = null;
      String cssClass = null;
      String text = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            user = userAdapter.fromJson(reader);
            break;

          case 1:
            cssClass = cssClassAdapter.fromJson(reader);
            break;

          case 2:
            text = textAdapter.fromJson(reader);
            break;

          // For {"user":"u","flair_text":"t","x":true}, the key x is skipped and cssClass stays
          // null.
          default:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_SimpleFlairInfo(
          user,
          cssClass,
          text);
    }

    @Override
    public void toJson(JsonWriter writer, SimpleFlairInfo value) throws IOException {
      writer.beginObject();
      // The user key is written whatever its value, while the two flair keys below are written
      // only when they are non-null.
      writer.name("user");
      userAdapter.toJson(writer, value.getUser());
      String cssClass = value.getCssClass();
      if (cssClass != null) {
        writer.name("flair_css_class");
        cssClassAdapter.toJson(writer, cssClass);
      }
      String text = value.getText();
      if (text != null) {
        writer.name("flair_text");
        textAdapter.toJson(writer, text);
      }
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}

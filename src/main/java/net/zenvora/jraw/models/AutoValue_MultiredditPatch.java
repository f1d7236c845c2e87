/*
 * Converts MultiredditPatch values to and from JSON with Moshi, where each of the seven fields is
 * optional. fromJson matches keys by their position in NAMES and reads each value through a
 * null-safe adapter, so a JSON null becomes null. It then builds an AutoValue_MultiredditPatch.
 * toJson writes only the non-null fields, so the output carries just the values that were set.
 * Both adapters are created once in the constructor and shared by the two directions.
 */
package net.zenvora.jraw.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import net.zenvora.jraw.models.internal.SubredditElement;

/**
 * The constructor passes its seven values to the superclass in this order, which fromJson's call
 * below must follow.
 */
final class AutoValue_MultiredditPatch extends $AutoValue_MultiredditPatch {
  AutoValue_MultiredditPatch(
      String description,
      String displayName,
      String iconName,
      String keyColor,
      List<SubredditElement> subreddits,
      String visibility,
      String weightingScheme) {
    super(description, displayName, iconName, keyColor, subreddits, visibility, weightingScheme);
  }
  public static final class MoshiJsonAdapter extends JsonAdapter<MultiredditPatch> {
    /**
     * Positions must match the case numbers in fromJson. Keys are matched exactly as written,
     * including "weighting_scheme".
     */
    private static final String[] NAMES = new String[] { "description_md", "display_name", "icon_name", "key_color", "subreddits", "visibility", "weighting_scheme" };

    /**
     * Built once from NAMES so selectName can match incoming keys; a key not in the list yields -1
     * and falls to the default case.
     */
    private static final Options OPTIONS = Options.of(NAMES);

    private final JsonAdapter<String> stringNullSafeJsonAdapter;
    /**
     * The nullSafe wrapper lets a JSON null for "subreddits" read as null instead of failing
     * inside the list adapter.
     */
    private final JsonAdapter<List<SubredditElement>> listNullSafeJsonAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
        this.stringNullSafeJsonAdapter = adapter(moshi, String.class).nullSafe();
        // The full List<SubredditElement> type makes Moshi decode each entry with the
        // SubredditElement adapter.
        this.listNullSafeJsonAdapter = adapter(moshi, Types.newParameterizedType(List.class, SubredditElement.class)).nullSafe();
    }

    @Override
    public MultiredditPatch fromJson(JsonReader reader) throws IOException {
      // All seven start null, so an absent key and an explicit JSON null read the same way; {}
      // yields a patch with every field null.
      String description = null;
      String displayName = null;
      String iconName = null;
      String keyColor = null;
      List<SubredditElement> subreddits = null;
      String visibility = null;
      String weightingScheme = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0: {
            description = stringNullSafeJsonAdapter.fromJson(reader);
            break;
          }
          case 1: {
            displayName = stringNullSafeJsonAdapter.fromJson(reader);
            break;
          }
          case 2: {
            iconName = stringNullSafeJsonAdapter.fromJson(reader);
            break;
          }
          case 3: {
            keyColor = stringNullSafeJsonAdapter.fromJson(reader);
            break;
          }
          case 4: {
            subreddits = listNullSafeJsonAdapter.fromJson(reader);
            break;
          }
          case 5: {
            visibility = stringNullSafeJsonAdapter.fromJson(reader);
            break;
          }
          case 6: {
            weightingScheme = stringNullSafeJsonAdapter.fromJson(reader);
            break;
          }
          // Unknown keys are skipped, name and value, so only the seven listed keys affect the
          // result.
          default: {
            reader.skipName();
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_MultiredditPatch(
          description,
          displayName,
          iconName,
          keyColor,
          subreddits,
          visibility,
          weightingScheme);
    }

    @Override
    public void toJson(JsonWriter writer, MultiredditPatch object) throws IOException {
      // Each field is tested for null before its key is written; a patch with only displayName "x"
      // set serializes to {"display_name":"x"}, and one with every field null serializes to {}.
      writer.beginObject();
      String description = object.getDescription();
      if (description != null) {
        writer.name("description_md");
        stringNullSafeJsonAdapter.toJson(writer, description);
      }
      String displayName = object.getDisplayName();
      if (displayName != null) {
        writer.name("display_name");
        stringNullSafeJsonAdapter.toJson(writer, displayName);
      }
      String iconName = object.getIconName();
      if (iconName != null) {
        writer.name("icon_name");
        stringNullSafeJsonAdapter.toJson(writer, iconName);
      }
      String keyColor = object.getKeyColor();
      if (keyColor != null) {
        writer.name("key_color");
        stringNullSafeJsonAdapter.toJson(writer, keyColor);
      }
      // Only null is left out; a non-null empty list is still written, as "subreddits":[].
      List<SubredditElement> subreddits = object.getSubreddits();
      if (subreddits != null) {
        writer.name("subreddits");
        listNullSafeJsonAdapter.toJson(writer, subreddits);
      }
      String visibility = object.getVisibility();
      if (visibility != null) {
        writer.name("visibility");
        stringNullSafeJsonAdapter.toJson(writer, visibility);
      }
      String weightingScheme = object.getWeightingScheme();
      if (weightingScheme != null) {
        writer.name("weighting_scheme");
        stringNullSafeJsonAdapter.toJson(writer, weightingScheme);
      }
      writer.endObject();
    }

    /**
     * Returns a raw JsonAdapter, so assigning it to the typed fields is an unchecked conversion.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}

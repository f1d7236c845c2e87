/*
 * Converts Multireddit values to and from JSON objects with Moshi. fromJson reads up to thirteen
 * known keys in any order and sends each, by its position in NAMES, to the adapter for that
 * field's type. It skips unknown keys and passes the results to AutoValue_Multireddit's
 * constructor. toJson writes the keys back in NAMES order. The constructor resolves every adapter
 * once; the date adapter's JSON qualifiers come from Multireddit.getCreated, and the subreddit
 * list is decoded element by element as SubredditElement.
 */
package net.zenvora.jraw.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.zenvora.jraw.models.internal.SubredditElement;

/**
 * The constructor passes its thirteen values to the superclass in this exact order, which
 * fromJson's call below must follow.
 */
final class AutoValue_Multireddit extends $AutoValue_Multireddit {
  AutoValue_Multireddit(
      boolean editable,
      String copiedFrom,
      Date created,
      String codeName,
      String description,
      String displayName,
      String iconName,
      String keyColor,
      String iconUrl,
      String path,
      List<SubredditElement> subredditElements,
      String visibility,
      String weightingScheme) {
    super(editable, copiedFrom, created, codeName, description, displayName, iconName, keyColor, iconUrl, path, subredditElements, visibility, weightingScheme);
  }
  public static final class MoshiJsonAdapter extends JsonAdapter<Multireddit> {
    /**
     * Position is the case number in fromJson: "can_edit" (0) fills editable, "name" (3) fills
     * codeName, "description_md" (4) fills description and "subreddits" (10) fills
     * subredditElements; reordering or inserting an entry shifts every later case.
     */
    private static final String[] NAMES = new String[] { "can_edit", "copied_from", "created_utc", "name", "description_md", "display_name", "icon_name", "key_color", "icon_url", "path", "subreddits", "visibility", "weighting_scheme" };

    private static final Options OPTIONS = Options.of(NAMES);

    private final JsonAdapter<Boolean> booleanJsonAdapter;
    /**
     * The nullSafe wrapper is used only for copied_from and icon_url, which fromJson reads as null
     * from a JSON null and toJson omits when null.
     */
    private final JsonAdapter<String> stringNullSafeJsonAdapter;
    private final JsonAdapter<Date> dateJsonAdapter;
    private final JsonAdapter<String> stringJsonAdapter;
    /**
     * Declared with the full List<SubredditElement> type, so Moshi looks up the element adapter
     * for SubredditElement rather than treating entries as untyped maps.
     */
    private final JsonAdapter<List<SubredditElement>> listJsonAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
        // Boolean.TYPE gives the primitive adapter; its result is unboxed into editable, so a null
        // result would throw NullPointerException.
        this.booleanJsonAdapter = adapter(moshi, Boolean.TYPE);
        this.stringNullSafeJsonAdapter = adapter(moshi, String.class).nullSafe();
        // A null third argument keeps getCreated's declared return type; only the getter's
        // qualifier annotations change which adapter Moshi returns.
        this.dateJsonAdapter = adapterWithQualifier(moshi, "getCreated", null);
        this.stringJsonAdapter = adapter(moshi, String.class);
        this.listJsonAdapter = adapter(moshi, Types.newParameterizedType(List.class, SubredditElement.class));
    }

    @Override
    public Multireddit fromJson(JsonReader reader) throws IOException {
      String copiedFrom = null;
      Date created = null;
      String codeName = null;
      String description = null;
      String displayName = null;
      String iconName = null;
      String keyColor = null;
      String iconUrl = null;
      String path = null;
      List<SubredditElement> subredditElements = null;
      String visibility = null;
      String weightingScheme = null;
      // editable is declared last here but passed first below; it defaults to false when
      // "can_edit" is absent, while every other field defaults to null.
      boolean editable = false;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0: {
            editable = booleanJsonAdapter.fromJson(reader);
            break;
          }
          case 1: {
            copiedFrom = stringNullSafeJsonAdapter.fromJson(reader);
            break;
          }
          case 2: {
            created = dateJsonAdapter.fromJson(reader);
            break;
          }
          case 3: {
            codeName = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 4: {
            description = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 5: {
            displayName = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 6: {
            iconName = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 7: {
            keyColor = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 8: {
            iconUrl = stringNullSafeJsonAdapter.fromJson(reader);
            break;
          }
          case 9: {
            path = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 10: {
            subredditElements = listJsonAdapter.fromJson(reader);
            break;
          }
          case 11: {
            visibility = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 12: {
            weightingScheme = stringJsonAdapter.fromJson(reader);
            break;
          }
          // An unknown key is skipped together with its entire value, so the loop resumes at the
          // next key.
          default: {
            reader.skipName();
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      // Arguments follow the constructor's parameter order, not the order of the locals above;
      // many adjacent parameters are Strings, so two swapped String arguments would still compile.
      return new AutoValue_Multireddit(
          editable,
          copiedFrom,
          created,
          codeName,
          description,
          displayName,
          iconName,
          keyColor,
          iconUrl,
          path,
          subredditElements,
          visibility,
          weightingScheme);
    }

    @Override
    public void toJson(JsonWriter writer, Multireddit object) throws IOException {
      writer.beginObject();
      writer.name("can_edit");
      booleanJsonAdapter.toJson(writer, object.isEditable());
      // Only copied_from and icon_url are conditional, so a null value drops the key; all other
      // keys are written even when the getter returns null.
      String copiedFrom = object.getCopiedFrom();
      if (copiedFrom != null) {
        writer.name("copied_from");
        stringNullSafeJsonAdapter.toJson(writer, copiedFrom);
      }
      writer.name("created_utc");
      dateJsonAdapter.toJson(writer, object.getCreated());
      writer.name("name");
      stringJsonAdapter.toJson(writer, object.getCodeName());
      writer.name("description_md");
      stringJsonAdapter.toJson(writer, object.getDescription());
      writer.name("display_name");
      stringJsonAdapter.toJson(writer, object.getDisplayName());
      writer.name("icon_name");
      stringJsonAdapter.toJson(writer, object.getIconName());
      writer.name("key_color");
      stringJsonAdapter.toJson(writer, object.getKeyColor());
      String iconUrl = object.getIconUrl();
      if (iconUrl != null) {
        writer.name("icon_url");
        stringNullSafeJsonAdapter.toJson(writer, iconUrl);
      }
      writer.name("path");
      stringJsonAdapter.toJson(writer, object.getPath());
      writer.name("subreddits");
      listJsonAdapter.toJson(writer, object.getSubredditElements());
      writer.name("visibility");
      stringJsonAdapter.toJson(writer, object.getVisibility());
      writer.name("weighting_scheme");
      stringJsonAdapter.toJson(writer, object.getWeightingScheme());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }

    // Looks up an adapter using the JSON qualifier annotations declared on the named getter
    private JsonAdapter adapterWithQualifier(Moshi moshi, String method, Type type) {
      try {
        Set<Annotation> qualifiers = new LinkedHashSet<>();
        // getMethod finds only a public method with this exact name; otherwise the
        // NoSuchMethodException is rethrown as a RuntimeException during construction.
        Method unpacked = Multireddit.class.getMethod(method);
        for (Annotation annotation : unpacked.getAnnotations()) {
          // Keeps only annotations whose type is itself marked @JsonQualifier, because those are
          // what Moshi uses to pick a specialised adapter.
          if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
            qualifiers.add(annotation);
          }
        }
        Type apply = unpacked.getGenericReturnType();
        // When a type is given, List<T> becomes List<type> and a bare T becomes type; with the
        // null passed by the constructor the declared return type is used unchanged.
        if (!(type == null))
        {
           if (apply instanceof ParameterizedType) {
              apply = Types.newParameterizedType(((ParameterizedType) apply).getRawType(), type);
           }
           else if (apply instanceof TypeVariable) {
             apply = type;
           }
        }
        return moshi.adapter(apply, qualifiers);
      }
      catch (NoSuchMethodException e) {
        throw new RuntimeException("No method named " + method, e);
      }
    }
  }
}

/*
 * Converts a live-update JSON object to and from LiveUpdate values, which are built through
 * AutoValue_LiveUpdate; its constructor forwards its seven values to $AutoValue_LiveUpdate.
 * MoshiJsonAdapter resolves a delegate adapter per property once. fromJson reads keys in any order
 * into locals and ignores unknown ones. toJson writes all seven keys in NAMES order and leaves
 * none out. created_utc fills created and name fills fullName.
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
import java.util.List;
import java.util.Set;

final class AutoValue_LiveUpdate extends $AutoValue_LiveUpdate {
  AutoValue_LiveUpdate(
      String id,
      String author,
      String body,
      Date created,
      String fullName,
      List<LiveUpdate.Embed> embeds,
      boolean stricken) {
    super(
        id,
        author,
        body,
        created,
        fullName,
        embeds,
        stricken);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<LiveUpdate> {
    /**
     * Each key's index equals its case number in fromJson; reordering the array without also
     * changing the cases would send values to the wrong property.
     */
    private static final String[] NAMES = new String[] {"id", "author", "body", "created_utc", "name", "embeds", "stricken"};
    private static final Options OPTIONS = Options.of(NAMES);

    private final JsonAdapter<String> idAdapter;
    private final JsonAdapter<String> authorAdapter;
    private final JsonAdapter<String> bodyAdapter;
    private final JsonAdapter<Date> createdAdapter;
    private final JsonAdapter<String> fullNameAdapter;
    private final JsonAdapter<List<LiveUpdate.Embed>> embedsAdapter;
    private final JsonAdapter<Boolean> strickenAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.idAdapter = adapter(moshi, String.class);
      this.authorAdapter = adapter(moshi, String.class);
      this.bodyAdapter = adapter(moshi, String.class);
      // Built from the getCreated accessor, so a JsonQualifier annotation there, if present,
      // selects the Date adapter used for created_utc.
      this.createdAdapter = adapterWithQualifier(moshi, "getCreated", null);
      this.fullNameAdapter = adapter(moshi, String.class);
      // embeds is a list, so the adapter is requested for List<LiveUpdate.Embed>; moshi reads a
      // JSON array and converts each element with whatever adapter it resolves for
      // LiveUpdate.Embed.
      this.embedsAdapter = adapter(moshi, Types.newParameterizedType(List.class, LiveUpdate.Embed.class));
      this.strickenAdapter = adapter(moshi, boolean.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public LiveUpdate fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String id = null;
      String author = null;
      String body = null;
      Date created = null;
      String fullName = null;
      List<LiveUpdate.Embed> embeds = null;
      // An absent stricken key leaves false, an absent embeds key leaves null rather than an empty
      // list, and any other absent key leaves null.
      boolean stricken = false;
      while (jsonReader.hasNext()) {
        switch (jsonReader.selectName(OPTIONS)) {
          // An unmatched key is still unread, so skipName and skipValue drop it together with its
          // value, however deeply nested.
          case -1:
            jsonReader.skipName();
            jsonReader.skipValue();
            break;
          case 0:
            id = idAdapter.fromJson(jsonReader);
            break;
          case 1:
            author = authorAdapter.fromJson(jsonReader);
            break;
          case 2:
            body = bodyAdapter.fromJson(jsonReader);
            break;
          case 3:
            created = createdAdapter.fromJson(jsonReader);
            break;
          case 4:
            fullName = fullNameAdapter.fromJson(jsonReader);
            break;
          case 5:
            embeds = embedsAdapter.fromJson(jsonReader);
            break;
          case 6:
            stricken = strickenAdapter.fromJson(jsonReader);
            break;
          default:
            break;
        }
      }
      jsonReader.endObject();
      return new AutoValue_LiveUpdate(
          id,
          author,
          body,
          created,
          fullName,
          embeds,
          stricken);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, LiveUpdate object) throws IOException {
      // No key here depends on a null check: all seven names are written, and each value, null
      // included, is handed to its adapter.
      jsonWriter.beginObject();
      jsonWriter.name("id");
      idAdapter.toJson(jsonWriter, object.getId());
      jsonWriter.name("author");
      authorAdapter.toJson(jsonWriter, object.getAuthor());
      jsonWriter.name("body");
      bodyAdapter.toJson(jsonWriter, object.getBody());
      jsonWriter.name("created_utc");
      createdAdapter.toJson(jsonWriter, object.getCreated());
      jsonWriter.name("name");
      fullNameAdapter.toJson(jsonWriter, object.getFullName());
      jsonWriter.name("embeds");
      embedsAdapter.toJson(jsonWriter, object.getEmbeds());
      jsonWriter.name("stricken");
      strickenAdapter.toJson(jsonWriter, object.isStricken());
      jsonWriter.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }

    private JsonAdapter adapterWithQualifier(Moshi moshi, String name, Type fallback) {
      try {
        Method method = LiveUpdate.class.getMethod(name);
        Set<Annotation> qualifiers = new java.util.LinkedHashSet<Annotation>();
        for (Annotation annotation : method.getAnnotations()) {
          if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
            qualifiers.add(annotation);
          }
        }
        Type type = method.getGenericReturnType();
        // The only caller passes a null fallback, so the Date returned by getCreated is used
        // unchanged; a non-null fallback would replace the type argument of a parameterized type
        // or stand in for a type variable.
        if (fallback != null) {
          if (type instanceof ParameterizedType) {
                type = Types.newParameterizedType(((ParameterizedType) type).getRawType(), fallback);
          } else if (type instanceof TypeVariable) {
              type = fallback;
          }
        }
        return moshi.adapter(type, qualifiers);
      } catch (NoSuchMethodException e) {
        throw new RuntimeException("No method named " + name, e);
      }
    }
  }
}

/*
 * Maps a live-thread JSON object to and from LiveThread values, which are built through
 * AutoValue_LiveThread; its constructor only forwards its eleven values to $AutoValue_LiveThread.
 * MoshiJsonAdapter resolves one delegate adapter per property when it is constructed. fromJson
 * walks the object's keys, dispatches each through OPTIONS to its delegate, and builds the value
 * once the object closes. toJson writes the keys back in NAMES order and leaves out viewer_count,
 * viewer_count_fuzzed and websocket_url when they are null. Two keys differ from property names:
 * created_utc fills created and name fills fullName.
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
import java.util.Set;

final class AutoValue_LiveThread extends $AutoValue_LiveThread {
  /**
   * Arguments are positional and must stay in the order fromJson passes them; swapping two String
   * parameters such as title and state would still compile but would mix up the values.
   */
  AutoValue_LiveThread(
      String id,
      Date created,
      String description,
      String fullName,
      boolean nsfw,
      String state,
      String title,
      Integer viewerCount,
      Boolean viewerCountFuzzed,
      String websocketUrl,
      String resources) {
    super(
        id,
        created,
        description,
        fullName,
        nsfw,
        state,
        title,
        viewerCount,
        viewerCountFuzzed,
        websocketUrl,
        resources);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<LiveThread> {
    /**
     * Each key's position here is the number selectName returns for it, so the case labels in
     * fromJson depend on this order; inserting a key shifts every later case.
     */
    private static final String[] NAMES = new String[] {"id", "created_utc", "description", "name", "nsfw", "state", "title", "viewer_count", "viewer_count_fuzzed", "websocket_url", "resources"};
    /**
     * Options prepares encoded forms of the keys once, so selectName can compare them directly
     * against the input.
     */
    private static final Options OPTIONS = Options.of(NAMES);

    private final JsonAdapter<String> idAdapter;
    private final JsonAdapter<Date> createdAdapter;
    private final JsonAdapter<String> descriptionAdapter;
    private final JsonAdapter<String> fullNameAdapter;
    private final JsonAdapter<Boolean> nsfwAdapter;
    private final JsonAdapter<String> stateAdapter;
    private final JsonAdapter<String> titleAdapter;
    private final JsonAdapter<Integer> viewerCountAdapter;
    private final JsonAdapter<Boolean> viewerCountFuzzedAdapter;
    private final JsonAdapter<String> websocketUrlAdapter;
    private final JsonAdapter<String> resourcesAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.idAdapter = adapter(moshi, String.class);
      // created is resolved through the getCreated accessor, so any JsonQualifier annotation on
      // that accessor selects a matching Date adapter registered with moshi; the null fallback
      // keeps the Date return type unchanged.
      this.createdAdapter = adapterWithQualifier(moshi, "getCreated", null);
      this.descriptionAdapter = adapter(moshi, String.class);
      this.fullNameAdapter = adapter(moshi, String.class);
      this.nsfwAdapter = adapter(moshi, boolean.class);
      this.stateAdapter = adapter(moshi, String.class);
      this.titleAdapter = adapter(moshi, String.class);
      // The three nullSafe adapters cover the properties that toJson treats as optional: a JSON
      // null reads back as null, and null values are not written at all.
      this.viewerCountAdapter = adapter(moshi, Integer.class).nullSafe();
      this.viewerCountFuzzedAdapter = adapter(moshi, Boolean.class).nullSafe();
      this.websocketUrlAdapter = adapter(moshi, String.class).nullSafe();
      this.resourcesAdapter = adapter(moshi, String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public LiveThread fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String id = null;
      Date created = null;
      String description = null;
      String fullName = null;
      // Keys missing from the input keep these starting values, so an absent nsfw reads as false
      // and every other absent property reads as null.
      boolean nsfw = false;
      String state = null;
      String title = null;
      Integer viewerCount = null;
      Boolean viewerCountFuzzed = null;
      String websocketUrl = null;
      String resources = null;
      // If a key appears twice, the later value replaces the earlier one, because each case just
      // reassigns its local.
      while (jsonReader.hasNext()) {
        switch (jsonReader.selectName(OPTIONS)) {
          // -1 means the key is not in NAMES and its name is still unread, so skipName and then
          // skipValue drop both; {"id":"a","extra":[1]} yields id a and ignores extra.
          case -1:
            jsonReader.skipName();
            jsonReader.skipValue();
            break;
          case 0:
            id = idAdapter.fromJson(jsonReader);
            break;
          case 1:
            created = createdAdapter.fromJson(jsonReader);
            break;
          case 2:
            description = descriptionAdapter.fromJson(jsonReader);
            break;
          case 3:
            fullName = fullNameAdapter.fromJson(jsonReader);
            break;
          case 4:
            nsfw = nsfwAdapter.fromJson(jsonReader);
            break;
          case 5:
            state = stateAdapter.fromJson(jsonReader);
            break;
          case 6:
            title = titleAdapter.fromJson(jsonReader);
            break;
          case 7:
            viewerCount = viewerCountAdapter.fromJson(jsonReader);
            break;
          case 8:
            viewerCountFuzzed = viewerCountFuzzedAdapter.fromJson(jsonReader);
            break;
          case 9:
            websocketUrl = websocketUrlAdapter.fromJson(jsonReader);
            break;
          case 10:
            resources = resourcesAdapter.fromJson(jsonReader);
            break;
          default:
            break;
        }
      }
      jsonReader.endObject();
      return new AutoValue_LiveThread(
          id,
          created,
          description,
          fullName,
          nsfw,
          state,
          title,
          viewerCount,
          viewerCountFuzzed,
          websocketUrl,
          resources);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, LiveThread object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("id");
      idAdapter.toJson(jsonWriter, object.getId());
      jsonWriter.name("created_utc");
      createdAdapter.toJson(jsonWriter, object.getCreated());
      jsonWriter.name("description");
      descriptionAdapter.toJson(jsonWriter, object.getDescription());
      jsonWriter.name("name");
      fullNameAdapter.toJson(jsonWriter, object.getFullName());
      jsonWriter.name("nsfw");
      nsfwAdapter.toJson(jsonWriter, object.isNsfw());
      jsonWriter.name("state");
      stateAdapter.toJson(jsonWriter, object.getState());
      jsonWriter.name("title");
      titleAdapter.toJson(jsonWriter, object.getTitle());
      // When a value is null, both the key and the value are left out rather than written as null,
      // so a thread without a viewer count produces no viewer_count key.
      Integer viewerCount = object.getViewerCount();
      if (viewerCount != null) {
        jsonWriter.name("viewer_count");
        viewerCountAdapter.toJson(jsonWriter, viewerCount);
      }
      Boolean viewerCountFuzzed = object.getViewerCountFuzzed();
      if (viewerCountFuzzed != null) {
        jsonWriter.name("viewer_count_fuzzed");
        viewerCountFuzzedAdapter.toJson(jsonWriter, viewerCountFuzzed);
      }
      String websocketUrl = object.getWebsocketUrl();
      if (websocketUrl != null) {
        jsonWriter.name("websocket_url");
        websocketUrlAdapter.toJson(jsonWriter, websocketUrl);
      }
      jsonWriter.name("resources");
      resourcesAdapter.toJson(jsonWriter, object.getResources());
      jsonWriter.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }

    /**
     * Looks up LiveThread's public no-argument accessor called name and asks moshi for an adapter
     * of its generic return type, narrowed by the accessor's qualifier annotations; a missing
     * accessor becomes an unchecked RuntimeException at construction.
     */
    private JsonAdapter adapterWithQualifier(Moshi moshi, String name, Type fallback) {
      try {
        Method method = LiveThread.class.getMethod(name);
        Set<Annotation> qualifiers = new java.util.LinkedHashSet<Annotation>();
        for (Annotation annotation : method.getAnnotations()) {
          // Only annotations whose own type carries @JsonQualifier count; an empty set asks moshi
          // for the plain adapter of the type.
          if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
            qualifiers.add(annotation);
          }
        }
        Type type = method.getGenericReturnType();
        // A non-null fallback replaces the type argument of a parameterized return type, so
        // List<T> with fallback String becomes List<String>, and it stands in for a bare type
        // variable; the single caller passes null.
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

/*
 * Converts a SubredditRule to and from a JSON object through a Moshi adapter, and supplies the
 * concrete value class that the adapter builds. The four string fields use plain String adapters.
 * The creation date adapter is found by reflecting on the getCreated getter, so JSON qualifier
 * annotations on that getter choose how created_utc is read and written. fromJson accepts keys in
 * any order and skips unknown ones, while toJson writes all five keys in one fixed order.
 */
package net.zenvora.jraw.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.JsonReader;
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
import java.util.Set;

final class AutoValue_SubredditRule extends $AutoValue_SubredditRule {

  AutoValue_SubredditRule(
      String kind,
      String description,
      String shortName,
      String violationReason,
      Date created) {
    super(kind, description, shortName, violationReason, created);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<SubredditRule> {
    /**
     * The index in this list is what selectName returns, so switch cases 0 to 4 must keep this
     * order; the snake_case JSON names map to camelCase fields.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("kind", "description", "short_name", "violation_reason", "created_utc");

    private final JsonAdapter<String> kindAdapter;
    private final JsonAdapter<String> descriptionAdapter;
    private final JsonAdapter<String> shortNameAdapter;
    private final JsonAdapter<String> violationReasonAdapter;
    private final JsonAdapter<Date> createdAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.kindAdapter = adapter(moshi, String.class);
      this.descriptionAdapter = adapter(moshi, String.class);
      this.shortNameAdapter = adapter(moshi, String.class);
      this.violationReasonAdapter = adapter(moshi, String.class);
      // The Date adapter is looked up through the getter rather than by class, so a qualifier on
      // getCreated can pick the converter; the null type argument keeps the getter's return type
      // unchanged.
      this.createdAdapter = adapterWithQualifier(moshi, "getCreated", null);
    }

    @Override public SubredditRule fromJson(JsonReader reader) throws IOException {
      String kind = null;
      String description = null;
      String shortName = null;
      String violationReason = null;
      // A key missing from the input leaves its field null in the built rule.
      Date created = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            kind = kindAdapter.fromJson(reader);
            break;
          case 1:
            description = descriptionAdapter.fromJson(reader);
            break;
          case 2:
            shortName = shortNameAdapter.fromJson(reader);
            break;
          case 3:
            violationReason = violationReasonAdapter.fromJson(reader);
            break;
          case 4:
            created = createdAdapter.fromJson(reader);
            break;
          case -1:
            // Unknown name: skip it together with its value
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_SubredditRule(
          kind,
          description,
          shortName,
          violationReason,
          created);
    }

    @Override public void toJson(JsonWriter writer, SubredditRule value) throws IOException {
      writer.beginObject();
      writer.name("kind");
      kindAdapter.toJson(writer, value.getKind());
      writer.name("description");
      descriptionAdapter.toJson(writer, value.getDescription());
      writer.name("short_name");
      shortNameAdapter.toJson(writer, value.getShortName());
      writer.name("violation_reason");
      violationReasonAdapter.toJson(writer, value.getViolationReason());
      writer.name("created_utc");
      createdAdapter.toJson(writer, value.getCreated());
      writer.endObject();
    }

    private static JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }

    // Looks up an adapter for the getter's return type, honouring its JSON qualifier annotations
    private static JsonAdapter adapterWithQualifier(Moshi moshi, String methodName, Type typeArg) {
      try {
        // getMethod finds only public methods, including inherited ones; a wrong name throws
        // NoSuchMethodException, which is rethrown below as a RuntimeException, so the failure
        // happens when the adapter is constructed rather than during parsing.
        Method originator = SubredditRule.class.getMethod(methodName);
        Set<Annotation> qualifiers = new LinkedHashSet<>();
        for (Annotation annotation : originator.getAnnotations()) {
          // Only annotations whose own type carries @JsonQualifier are kept, so only qualifiers
          // take part in choosing the adapter.
          if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
            qualifiers.add(annotation);
          }
        }
        Type type = originator.getGenericReturnType();
        // With a type argument, a parameterized return type such as List<T> gets that argument in
        // place of its own, and a bare type variable is replaced outright; other types stay as
        // declared. The only caller here passes null, so this branch is skipped.
        if (typeArg != null) {
          if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            type = Types.newParameterizedType(parameterizedType.getRawType(), typeArg);
          } else if (type instanceof TypeVariable) {
            type = typeArg;
          }
        }
        return moshi.adapter(type, qualifiers);
      } catch (NoSuchMethodException e) {
        throw new RuntimeException("No method named " + methodName, e);
      }
    }
  }
}

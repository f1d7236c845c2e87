/*
 * Converts OAuth token data between Java objects and a JSON object with the keys "accessToken",
 * "scopes", "refreshToken" and "expiration". The nested adapter looks up one Moshi sub-adapter per
 * property when it is constructed. fromJson reads each key by its index into a local and passes
 * all four to the constructor, and toJson writes them back under the same names. The Date adapter
 * is found through reflection from the return type of getExpiration, together with any JSON
 * qualifier annotations on that method.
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
import java.util.List;
import java.util.Set;

final class AutoValue_OAuthData extends $AutoValue_OAuthData {
  AutoValue_OAuthData(
      String accessToken,
      List<String> scopes,
      String refreshToken,
      Date expiration) {
    super(accessToken, scopes, refreshToken, expiration);
  }

  public static final class MoshiJsonAdapter
      extends JsonAdapter<OAuthData> {
    /**
     * The order of these names fixes the indices that selectName returns (accessToken 0, scopes 1,
     * refreshToken 2, expiration 3). These indices must match the cases of the switch in fromJson.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("accessToken", "scopes", "refreshToken", "expiration");

    private final JsonAdapter<String> accessTokenAdapter;
    private final JsonAdapter<List<String>> scopesAdapter;
    private final JsonAdapter<String> refreshTokenAdapter;
    private final JsonAdapter<Date> expirationAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.accessTokenAdapter = adapter(moshi, String.class);
      this.scopesAdapter = adapter(moshi, Types.newParameterizedType(List.class, String.class));
      // nullSafe reads a JSON null back as null, which pairs with toJson leaving this key out when
      // the token is null.
      this.refreshTokenAdapter = adapter(moshi, String.class).nullSafe();
      // A null default type means the declared return type of getExpiration is used as it stands,
      // and any qualifier on that method picks the Date adapter.
      this.expirationAdapter = adapterWithQualifier(moshi, "getExpiration", null);
    }

    @Override
    public OAuthData fromJson(JsonReader reader) throws IOException {
      // A key missing from the input leaves its local null, and that null reaches the constructor.
      // If a key repeats, the later value wins.
      String accessToken = null;
      List<String> scopes = null;
      String refreshToken = null;
      Date expiration = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            accessToken = accessTokenAdapter.fromJson(reader);
            break;

          case 1:
            scopes = scopesAdapter.fromJson(reader);
            break;

          case 2:
            refreshToken = refreshTokenAdapter.fromJson(reader);
            break;

          case 3:
            expiration = expirationAdapter.fromJson(reader);
            break;

          // selectName returns -1 for a name that is not in OPTIONS. For example, in
          // {"accessToken":"a","extra":1} the key "extra" and its value are skipped, so the loop
          // resumes at the next key.
          default:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_OAuthData(
          accessToken,
          scopes,
          refreshToken,
          expiration);
    }

    @Override
    public void toJson(JsonWriter writer, OAuthData value) throws IOException {
      writer.beginObject();
      writer.name("accessToken");
      accessTokenAdapter.toJson(writer, value.getAccessToken());
      writer.name("scopes");
      scopesAdapter.toJson(writer, value.getScopes());
      // Only refreshToken is left out when null. The other three keys are always written, and any
      // null value goes to their adapters.
      String refreshToken = value.getRefreshToken();
      if (refreshToken != null) {
        writer.name("refreshToken");
        refreshTokenAdapter.toJson(writer, refreshToken);
      }
      writer.name("expiration");
      expirationAdapter.toJson(writer, value.getExpiration());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }

    private JsonAdapter adapterWithQualifier(Moshi moshi, String methodName, Type defaultType) {
      try {
        // getMethod finds only public methods, including inherited ones. A missing method fails
        // while the adapter is being built.
        Method annotatedMethod = OAuthData.class.getMethod(methodName);

        // Find a qualifier annotation on the method
        Set<Annotation> qualifiers = new LinkedHashSet<>();
        for (Annotation annotation : annotatedMethod.getAnnotations()) {
          // Only annotations whose own type carries @JsonQualifier count, so other annotations on
          // the getter don't change the lookup.
          if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
            qualifiers.add(annotation);
          }
        }

        // Find the appropriate type for the method. If defaultType is specified, we'll assume the
        // return type for the method is generic, otherwise we'll use the method's return type.
        Type methodType = annotatedMethod.getGenericReturnType();
        Type resolvedType;
        // With a default type, a return type such as List<T> becomes List<defaultType> and a bare
        // type variable becomes defaultType. Any other type is used as declared.
        if (defaultType != null) {
          if (methodType instanceof ParameterizedType) {
            ParameterizedType methodParamType = (ParameterizedType) methodType;
            resolvedType = Types.newParameterizedType(methodParamType.getRawType(), defaultType);
          } else if (methodType instanceof TypeVariable) {
            resolvedType = defaultType;
          } else {
            resolvedType = methodType;
          }
        } else {
          resolvedType = methodType;
        }

        return moshi.adapter(resolvedType, qualifiers);
      } catch (NoSuchMethodException e) {
        throw new RuntimeException("No method named " + methodName, e);
      }
    }
  }
}

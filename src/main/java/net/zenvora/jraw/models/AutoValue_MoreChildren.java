/*
 * Converts MoreChildren values to and from four-key JSON objects with Moshi. fromJson matches
 * "name", "id", "parent_id" and "children" by their position in NAMES and builds an
 * AutoValue_MoreChildren. toJson writes all four keys back in that order. Both directions share
 * one String adapter and one List<String> adapter, created once in the constructor.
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

final class AutoValue_MoreChildren extends $AutoValue_MoreChildren {
  AutoValue_MoreChildren(
      String fullName,
      String id,
      String parentFullName,
      List<String> childrenIds) {
    super(fullName, id, parentFullName, childrenIds);
  }
  public static final class MoshiJsonAdapter extends JsonAdapter<MoreChildren> {
    private static final String[] NAMES = new String[] { "name", "id", "parent_id", "children" };

    private static final Options OPTIONS = Options.of(NAMES);

    private final JsonAdapter<String> stringJsonAdapter;
    private final JsonAdapter<List<String>> listJsonAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
        this.stringJsonAdapter = adapter(moshi, String.class);
        // Types.newParameterizedType supplies the full List<String> type, so Moshi returns a list
        // adapter that reads each element as a String rather than one for a raw List.
        this.listJsonAdapter = adapter(moshi, Types.newParameterizedType(List.class, String.class));
    }

    @Override
    public MoreChildren fromJson(JsonReader reader) throws IOException {
      // An absent key leaves its field null; for example {"id":"x"} yields null fullName,
      // parentFullName and childrenIds.
      String fullName = null;
      String id = null;
      String parentFullName = null;
      List<String> childrenIds = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0: {
            fullName = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 1: {
            id = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 2: {
            parentFullName = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 3: {
            childrenIds = listJsonAdapter.fromJson(reader);
            break;
          }
          // Unknown keys are dropped, name and value together, so extra fields in the input do not
          // stop parsing.
          default: {
            reader.skipName();
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_MoreChildren(
          fullName,
          id,
          parentFullName,
          childrenIds);
    }

    @Override
    public void toJson(JsonWriter writer, MoreChildren object) throws IOException {
      // There is no null check, so each of the four keys is always written and the adapter
      // receives whatever the getter returns, null included.
      writer.beginObject();
      writer.name("name");
      stringJsonAdapter.toJson(writer, object.getFullName());
      writer.name("id");
      stringJsonAdapter.toJson(writer, object.getId());
      writer.name("parent_id");
      stringJsonAdapter.toJson(writer, object.getParentFullName());
      writer.name("children");
      listJsonAdapter.toJson(writer, object.getChildrenIds());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}

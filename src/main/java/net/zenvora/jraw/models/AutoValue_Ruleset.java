/*
 * Maps a ruleset between Java and a JSON object whose "rules" key holds a list of subreddit rules
 * and whose "site_rules" key holds a list of strings. The adapter gets both list adapters from
 * Moshi once, in its constructor, and reuses them for every read and write. Reading matches keys
 * by index and skips any others.
 */
package net.zenvora.jraw.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

final class AutoValue_Ruleset extends $AutoValue_Ruleset {
  AutoValue_Ruleset(
      List<SubredditRule> subredditRules,
      List<String> siteRules) {
    super(subredditRules, siteRules);
  }

  public static final class MoshiJsonAdapter
      extends JsonAdapter<Ruleset> {
    /**
     * The JSON names differ from the property names: index 0 "rules" fills subredditRules and
     * index 1 "site_rules" fills siteRules.
     */
    private static final JsonReader.Options OPTIONS = JsonReader.Options.of("rules", "site_rules");

    private final JsonAdapter<List<SubredditRule>> subredditRulesAdapter;
    private final JsonAdapter<List<String>> siteRulesAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Types.newParameterizedType builds List<SubredditRule>, so Moshi returns a list adapter
      // that hands each element to the adapter for SubredditRule.
      this.subredditRulesAdapter = adapter(moshi, Types.newParameterizedType(List.class, SubredditRule.class));
      this.siteRulesAdapter = adapter(moshi, Types.newParameterizedType(List.class, String.class));
    }

    @Override
    public Ruleset fromJson(JsonReader reader) throws IOException {
      // If either key is missing from the input, null is passed to the constructor for that list.
      List<SubredditRule> subredditRules = null;
      List<String> siteRules = null;
      reader.beginObject();
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0:
            subredditRules = subredditRulesAdapter.fromJson(reader);
            break;

          case 1:
            siteRules = siteRulesAdapter.fromJson(reader);
            break;

          default:
            reader.skipName();
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_Ruleset(
          subredditRules,
          siteRules);
    }

    @Override
    public void toJson(JsonWriter writer, Ruleset value) throws IOException {
      // Both keys are always written, and the list goes to its adapter without a null check.
      writer.beginObject();
      writer.name("rules");
      subredditRulesAdapter.toJson(writer, value.getSubredditRules());
      writer.name("site_rules");
      siteRulesAdapter.toJson(writer, value.getSiteRules());
      writer.endObject();
    }

    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }
  }
}

/*
 * Converts EmbeddedMedia values to and from JSON objects with the keys type, oembed, event_id and
 * reddit_video, and supplies the concrete EmbeddedMedia type. The adapter resolves four delegates
 * when constructed. fromJson fills each property by key and builds an AutoValue_EmbeddedMedia, and
 * toJson writes back only the properties that are non-null.
 */
package net.zenvora.jraw.models;

import com.h.a.JsonAdapter;
import com.h.a.JsonReader;
import com.h.a.JsonWriter;
import com.h.a.Moshi;

import java.lang.reflect.Type;

final class AutoValue_EmbeddedMedia extends $AutoValue_EmbeddedMedia {

    AutoValue_EmbeddedMedia(java.lang.String type, net.zenvora.jraw.models.EmbeddedMedia.OEmbed OEmbed, java.lang.String liveThreadId, net.zenvora.jraw.models.EmbeddedMedia.RedditVideo redditVideo) {
        super(type, OEmbed, liveThreadId, redditVideo);
    }

    /**
     * Every property is optional: all four delegates are nullSafe, so a JSON null reads as null,
     * and a missing key leaves the property null.
     */
    public static final class MoshiJsonAdapter extends JsonAdapter<EmbeddedMedia> {

        /**
         * Positions 0 to 3 must line up with the switch cases in fromJson; "event_id" is the key
         * that fills liveThreadId.
         */
        private static final String[] NAMES = new String[] {
            "type",
            "oembed",
            "event_id",
            "reddit_video",
        };

        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<String> typeAdapter;

        private final JsonAdapter<EmbeddedMedia.OEmbed> OEmbedAdapter;

        private final JsonAdapter<String> liveThreadIdAdapter;

        private final JsonAdapter<EmbeddedMedia.RedditVideo> redditVideoAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            this.typeAdapter = adapter(moshi, String.class).nullSafe();
            this.OEmbedAdapter = adapter(moshi, EmbeddedMedia.OEmbed.class).nullSafe();
            this.liveThreadIdAdapter = adapter(moshi, String.class).nullSafe();
            this.redditVideoAdapter = adapter(moshi, EmbeddedMedia.RedditVideo.class).nullSafe();
        }

        @Override
        public EmbeddedMedia fromJson(JsonReader reader) {
            reader.beginObject();
            java.lang.String type = null;
            net.zenvora.jraw.models.EmbeddedMedia.OEmbed OEmbed = null;
            java.lang.String liveThreadId = null;
            net.zenvora.jraw.models.EmbeddedMedia.RedditVideo redditVideo = null;
            while (reader.hasNext()) {
                // For input {"type":"x","other":1}, type becomes "x", other is skipped by case -1,
                // and OEmbed, liveThreadId and redditVideo stay null.
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                    type = typeAdapter.fromJson(reader);
                    break;
                    case 1:
                    OEmbed = OEmbedAdapter.fromJson(reader);
                    break;
                    case 2:
                    liveThreadId = liveThreadIdAdapter.fromJson(reader);
                    break;
                    case 3:
                    redditVideo = redditVideoAdapter.fromJson(reader);
                    break;
                    // Unknown key: skip the name and its whole value to reach the next key.
                    case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
            reader.endObject();
            return new AutoValue_EmbeddedMedia(type, OEmbed, liveThreadId, redditVideo);
        }

        /**
         * Each key is written only when its property is non-null, so a value with all four
         * properties null becomes an empty object, which fromJson reads back to the same all-null
         * state.
         */
        @Override
        public void toJson(JsonWriter writer, EmbeddedMedia value) {
            writer.beginObject();
            if (value.getType() != null) {
                writer.name("type");
                typeAdapter.toJson(writer, value.getType());
            }

            if (value.getOEmbed() != null) {
                writer.name("oembed");
                OEmbedAdapter.toJson(writer, value.getOEmbed());
            }

            if (value.getLiveThreadId() != null) {
                writer.name("event_id");
                liveThreadIdAdapter.toJson(writer, value.getLiveThreadId());
            }

            if (value.getRedditVideo() != null) {
                writer.name("reddit_video");
                redditVideoAdapter.toJson(writer, value.getRedditVideo());
            }

            writer.endObject();
        }

        private JsonAdapter adapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }
    }
}

/*
 * Converts between JSON objects and SubmissionPreview.ImageSet values, building
 * AutoValue_SubmissionPreview_ImageSet instances when reading. An image set holds one source
 * variation, a list of resolution variations and an id. The adapter resolves a delegate for each
 * once in its constructor. fromJson maps each key's index in NAMES to a case, collects the values
 * and builds the instance, and toJson writes the three keys back in the same order.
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

/**
 * Only forwards its three constructor arguments, in source, resolutions, id order, to the
 * superclass.
 */
final class AutoValue_SubmissionPreview_ImageSet extends $AutoValue_SubmissionPreview_ImageSet {

    AutoValue_SubmissionPreview_ImageSet(
            final SubmissionPreview.Variation source,
            final List<SubmissionPreview.Variation> resolutions,
            final String id) {
        super(
                source,
                resolutions,
                id);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<SubmissionPreview.ImageSet> {
        private static final String[] NAMES = {
                "source","resolutions","id"
        };
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<SubmissionPreview.Variation> sourceAdapter;
        private final JsonAdapter<List<SubmissionPreview.Variation>> resolutionsAdapter;
        private final JsonAdapter<String> idAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            this.sourceAdapter = adapter(moshi, SubmissionPreview.Variation.class);
            // source and each element of resolutions are both decoded by the adapter Moshi
            // supplies for SubmissionPreview.Variation.
            this.resolutionsAdapter = adapter(moshi, Types.newParameterizedType(List.class, SubmissionPreview.Variation.class));
            this.idAdapter = adapter(moshi, String.class);
        }

        /**
         * Missing keys leave their properties null, since all three are references; unknown keys
         * are skipped and a repeated key keeps its last value.
         */
        @Override
        public SubmissionPreview.ImageSet fromJson(JsonReader reader) throws IOException {

            SubmissionPreview.Variation source = null;
            List<SubmissionPreview.Variation> resolutions = null;
            String id = null;

            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        source = sourceAdapter.fromJson(reader);
                        break;
                    case 1:
                        resolutions = resolutionsAdapter.fromJson(reader);
                        break;
                    case 2:
                        id = idAdapter.fromJson(reader);
                        break;
                    // skipName consumes the unmatched name that selectName left in place, then
                    // skipValue discards the whole value.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new AutoValue_SubmissionPreview_ImageSet(
                    source,
                    resolutions,
                    id);
        }

        /**
         * All three keys are written every time, in NAMES order.
         */
        @Override
        public void toJson(JsonWriter writer, SubmissionPreview.ImageSet value) throws IOException {
            writer.beginObject();
            writer.name("source");
            sourceAdapter.toJson(writer, value.getSource());
            writer.name("resolutions");
            resolutionsAdapter.toJson(writer, value.getResolutions());
            writer.name("id");
            idAdapter.toJson(writer, value.getId());
            writer.endObject();
        }

        private <T> JsonAdapter<T> adapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }
    }
}

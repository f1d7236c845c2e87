/*
 * Converts between JSON objects and SubmissionPreview values, building AutoValue_SubmissionPreview
 * instances when reading. The adapter resolves delegates for the images list and the enabled flag
 * once. fromJson matches keys by their index in NAMES, and toJson writes the same two keys back
 * through the getters.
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

final class AutoValue_SubmissionPreview extends $AutoValue_SubmissionPreview {

    AutoValue_SubmissionPreview(
            final List<SubmissionPreview.ImageSet> images,
            final boolean enabled) {
        super(
                images,
                enabled);
    }

    public static final class MoshiJsonAdapter extends JsonAdapter<SubmissionPreview> {
        private static final String[] NAMES = {
                "images","enabled"
        };
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        private final JsonAdapter<List<SubmissionPreview.ImageSet>> imagesAdapter;
        private final JsonAdapter<Boolean> enabledAdapter;

        public MoshiJsonAdapter(Moshi moshi) {
            // A parameterized List<ImageSet> type makes Moshi decode each array element with
            // whatever ImageSet adapter it supplies.
            this.imagesAdapter = adapter(moshi, Types.newParameterizedType(List.class, SubmissionPreview.ImageSet.class));
            this.enabledAdapter = adapter(moshi, boolean.class);
        }

        /**
         * Absent keys leave images null and enabled false; unknown keys are skipped, and a
         * repeated key keeps its last value.
         */
        @Override
        public SubmissionPreview fromJson(JsonReader reader) throws IOException {

            List<SubmissionPreview.ImageSet> images = null;
            boolean enabled = false;

            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        images = imagesAdapter.fromJson(reader);
                        break;
                    case 1:
                        enabled = enabledAdapter.fromJson(reader);
                        break;
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new AutoValue_SubmissionPreview(
                    images,
                    enabled);
        }

        @Override
        public void toJson(JsonWriter writer, SubmissionPreview value) throws IOException {
            // Both keys are written every time, with no null check around images like the one the
            // Submission adapter uses for its optional properties.
            writer.beginObject();
            writer.name("images");
            imagesAdapter.toJson(writer, value.getImages());
            writer.name("enabled");
            enabledAdapter.toJson(writer, value.isEnabled());
            writer.endObject();
        }

        private <T> JsonAdapter<T> adapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }
    }
}

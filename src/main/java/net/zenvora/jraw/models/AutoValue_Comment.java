/*
 * Converts Comment values to and from JSON objects whose keys are the snake_case names in NAMES,
 * and supplies the concrete Comment type built from the parsed values. MoshiJsonAdapter resolves
 * one delegate adapter per field from a Moshi instance when it is constructed, then reuses those
 * delegates for every read and write. fromJson walks the object key by key, matches each name to
 * an index in OPTIONS and dispatches to the delegate for that index, then passes all 25 values to
 * the AutoValue_Comment constructor. toJson writes the same keys in the same order, but leaves out
 * four optional keys when their values are null.
 */
package net.zenvora.jraw.models;

import com.h.a.JsonAdapter;
import com.h.a.JsonReader;
import com.h.a.JsonWriter;
import com.h.a.Moshi;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Concrete Comment type; beyond the nested adapter it adds only a constructor that forwards every
 * argument to $AutoValue_Comment, and fromJson builds its result through that constructor.
 */
final class AutoValue_Comment extends $AutoValue_Comment {

    /**
     * Parameters are positional and must match the argument order at the end of fromJson; swapping
     * two parameters of the same type, such as two of the String fields, would compile but store
     * values in the wrong properties.
     */
    AutoValue_Comment(short gilded, java.lang.String id, int score, boolean saved, boolean stickied, java.lang.String subreddit, boolean isArchived, java.lang.String author, java.lang.String authorFlairText, boolean isGildable, int controversiality, java.util.Date created, net.zenvora.jraw.models.DistinguishedStatus distinguishedStatus, java.util.Date edited, java.lang.String fullName, java.lang.String body, net.zenvora.jraw.models.Listing<NestedIdentifiable> replies, java.lang.String parentFullName, java.lang.String submissionFullName, java.lang.String submissionTitle, java.lang.String url, java.lang.String subredditFullName, net.zenvora.jraw.models.Subreddit.Access subredditType, boolean scoreHidden, net.zenvora.jraw.models.VoteDirection vote) {
        super(gilded, id, score, saved, stickied, subreddit, isArchived, author, authorFlairText, isGildable, controversiality, created, distinguishedStatus, edited, fullName, body, replies, parentFullName, submissionFullName, submissionTitle, url, subredditFullName, subredditType, scoreHidden, vote);
    }

    /**
     * Reads and writes one Comment as a JSON object; an instance holds the resolved delegates and
     * can be reused for many comments.
     */
    public static final class MoshiJsonAdapter extends JsonAdapter<Comment> {

        /**
         * Order matters: selectName returns the position of the matched key in this array, and
         * fromJson's switch cases 0 to 24 assume exactly this order, so inserting or reordering a
         * name means renumbering the cases. Several keys differ from the property they feed; for
         * example "link_id" fills submissionFullName and "likes" fills vote.
         */
        private static final String[] NAMES = new String[] {
            "gilded",
            "id",
            "score",
            "saved",
            "stickied",
            "subreddit",
            "archived",
            "author",
            "author_flair_text",
            "can_gild",
            "controversiality",
            "created_utc",
            "distinguished",
            "edited",
            "name",
            "body",
            "replies",
            "parent_id",
            "link_id",
            "link_title",
            "link_url",
            "subreddit_id",
            "subreddit_type",
            "score_hidden",
            "likes",
        };

        /**
         * Built once from NAMES and shared by all adapter instances, so the key set is prepared a
         * single time rather than on each read.
         */
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        /**
         * Each delegate below handles one JSON key; primitive properties use boxed adapters, and
         * fromJson unboxes their results.
         */
        private final JsonAdapter<Short> gildedAdapter;

        private final JsonAdapter<String> idAdapter;

        private final JsonAdapter<Integer> scoreAdapter;

        private final JsonAdapter<Boolean> savedAdapter;

        private final JsonAdapter<Boolean> stickiedAdapter;

        private final JsonAdapter<String> subredditAdapter;

        private final JsonAdapter<Boolean> archivedAdapter;

        private final JsonAdapter<String> authorAdapter;

        private final JsonAdapter<String> authorFlairTextAdapter;

        private final JsonAdapter<Boolean> gildableAdapter;

        private final JsonAdapter<Integer> controversialityAdapter;

        private final JsonAdapter<Date> createdAdapter;

        private final JsonAdapter<DistinguishedStatus> distinguishedAdapter;

        private final JsonAdapter<Date> editedAdapter;

        private final JsonAdapter<String> fullNameAdapter;

        private final JsonAdapter<String> bodyAdapter;

        private final JsonAdapter<Listing<NestedIdentifiable>> repliesAdapter;

        private final JsonAdapter<String> parentFullNameAdapter;

        private final JsonAdapter<String> submissionFullNameAdapter;

        private final JsonAdapter<String> submissionTitleAdapter;

        private final JsonAdapter<String> urlAdapter;

        private final JsonAdapter<String> subredditFullNameAdapter;

        private final JsonAdapter<Subreddit.Access> subredditTypeAdapter;

        private final JsonAdapter<Boolean> scoreHiddenAdapter;

        private final JsonAdapter<VoteDirection> voteAdapter;

        /**
         * Resolves every delegate up front, so a field type with no available adapter fails here
         * rather than midway through parsing. The delegates for the four optional keys are wrapped
         * in nullSafe, so a JSON null reads as null and a null value writes as JSON null.
         */
        public MoshiJsonAdapter(Moshi moshi) {
            this.gildedAdapter = adapter(moshi, short.class);
            this.idAdapter = adapter(moshi, String.class);
            this.scoreAdapter = adapter(moshi, int.class);
            this.savedAdapter = adapter(moshi, boolean.class);
            this.stickiedAdapter = adapter(moshi, boolean.class);
            this.subredditAdapter = adapter(moshi, String.class);
            this.archivedAdapter = adapter(moshi, boolean.class);
            this.authorAdapter = adapter(moshi, String.class);
            this.authorFlairTextAdapter = adapter(moshi, String.class).nullSafe();
            this.gildableAdapter = adapter(moshi, boolean.class);
            this.controversialityAdapter = adapter(moshi, int.class);
            // created, edited and replies go through adapterWithQualifier, so that JSON qualifier
            // annotations on the matching Comment getter select the adapter registered for that
            // qualifier; the null argument keeps the getter's own return type.
            this.createdAdapter = adapterWithQualifier(moshi, "getCreated", null);
            this.distinguishedAdapter = adapter(moshi, DistinguishedStatus.class);
            this.editedAdapter = adapterWithQualifier(moshi, "getEdited", null).nullSafe();
            this.fullNameAdapter = adapter(moshi, String.class);
            this.bodyAdapter = adapter(moshi, String.class);
            this.repliesAdapter = adapterWithQualifier(moshi, "getReplies", null);
            this.parentFullNameAdapter = adapter(moshi, String.class);
            this.submissionFullNameAdapter = adapter(moshi, String.class);
            this.submissionTitleAdapter = adapter(moshi, String.class).nullSafe();
            this.urlAdapter = adapter(moshi, String.class).nullSafe();
            this.subredditFullNameAdapter = adapter(moshi, String.class);
            this.subredditTypeAdapter = adapter(moshi, Subreddit.Access.class);
            this.scoreHiddenAdapter = adapter(moshi, boolean.class);
            this.voteAdapter = adapter(moshi, VoteDirection.class);
        }

        /**
         * Reads one JSON object. Keys may appear in any order: an absent key leaves its variable
         * at the default set below, and a key that appears twice keeps the last value read. For
         * input {"id":"abc","foo":1,"score":5}, id becomes "abc", foo is skipped through case -1,
         * score becomes 5, and every other property stays null, 0 or false.
         */
        @Override
        public Comment fromJson(JsonReader reader) {
            reader.beginObject();
            // Defaults used when a key is missing: 0 or false for primitives, null for references.
            short gilded = 0;
            java.lang.String id = null;
            int score = 0;
            boolean saved = false;
            boolean stickied = false;
            java.lang.String subreddit = null;
            boolean isArchived = false;
            java.lang.String author = null;
            java.lang.String authorFlairText = null;
            boolean isGildable = false;
            int controversiality = 0;
            java.util.Date created = null;
            net.zenvora.jraw.models.DistinguishedStatus distinguishedStatus = null;
            java.util.Date edited = null;
            java.lang.String fullName = null;
            java.lang.String body = null;
            net.zenvora.jraw.models.Listing<NestedIdentifiable> replies = null;
            java.lang.String parentFullName = null;
            java.lang.String submissionFullName = null;
            java.lang.String submissionTitle = null;
            java.lang.String url = null;
            java.lang.String subredditFullName = null;
            net.zenvora.jraw.models.Subreddit.Access subredditType = null;
            boolean scoreHidden = false;
            net.zenvora.jraw.models.VoteDirection vote = null;
            while (reader.hasNext()) {
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                    // The delegate returns a boxed Short, which is unboxed here; cases 2, 3, 4, 6,
                    // 9, 10 and 23 unbox their int and boolean values the same way.
                    gilded = gildedAdapter.fromJson(reader).shortValue();
                    break;
                    case 1:
                    id = idAdapter.fromJson(reader);
                    break;
                    case 2:
                    score = scoreAdapter.fromJson(reader).intValue();
                    break;
                    case 3:
                    saved = savedAdapter.fromJson(reader).booleanValue();
                    break;
                    case 4:
                    stickied = stickiedAdapter.fromJson(reader).booleanValue();
                    break;
                    case 5:
                    subreddit = subredditAdapter.fromJson(reader);
                    break;
                    case 6:
                    isArchived = archivedAdapter.fromJson(reader).booleanValue();
                    break;
                    case 7:
                    author = authorAdapter.fromJson(reader);
                    break;
                    case 8:
                    authorFlairText = authorFlairTextAdapter.fromJson(reader);
                    break;
                    case 9:
                    isGildable = gildableAdapter.fromJson(reader).booleanValue();
                    break;
                    case 10:
                    controversiality = controversialityAdapter.fromJson(reader).intValue();
                    break;
                    case 11:
                    created = createdAdapter.fromJson(reader);
                    break;
                    case 12:
                    distinguishedStatus = distinguishedAdapter.fromJson(reader);
                    break;
                    case 13:
                    edited = editedAdapter.fromJson(reader);
                    break;
                    case 14:
                    fullName = fullNameAdapter.fromJson(reader);
                    break;
                    case 15:
                    body = bodyAdapter.fromJson(reader);
                    break;
                    case 16:
                    replies = repliesAdapter.fromJson(reader);
                    break;
                    case 17:
                    parentFullName = parentFullNameAdapter.fromJson(reader);
                    break;
                    case 18:
                    submissionFullName = submissionFullNameAdapter.fromJson(reader);
                    break;
                    case 19:
                    submissionTitle = submissionTitleAdapter.fromJson(reader);
                    break;
                    case 20:
                    url = urlAdapter.fromJson(reader);
                    break;
                    case 21:
                    subredditFullName = subredditFullNameAdapter.fromJson(reader);
                    break;
                    case 22:
                    subredditType = subredditTypeAdapter.fromJson(reader);
                    break;
                    case 23:
                    scoreHidden = scoreHiddenAdapter.fromJson(reader).booleanValue();
                    break;
                    case 24:
                    vote = voteAdapter.fromJson(reader);
                    break;
                    // -1 means the key is not in NAMES; both the name and its value, including any
                    // nested object or array, are skipped, which leaves the reader positioned at
                    // the next key.
                    case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
            }
            // Consumes the closing brace, so a caller reading an enclosing array or object
            // continues from the correct position.
            reader.endObject();
            // Arguments follow the constructor's positional order, not the order in which keys
            // appeared in the input.
            return new AutoValue_Comment(gilded, id, score, saved, stickied, subreddit, isArchived, author, authorFlairText, isGildable, controversiality, created, distinguishedStatus, edited, fullName, body, replies, parentFullName, submissionFullName, submissionTitle, url, subredditFullName, subredditType, scoreHidden, vote);
        }

        /**
         * Writes keys in NAMES order. The four nullable properties are written only when non-null;
         * every other key is always written, and a null value is passed to its delegate unchanged.
         */
        @Override
        public void toJson(JsonWriter writer, Comment value) {
            writer.beginObject();
            writer.name("gilded");
            gildedAdapter.toJson(writer, value.getGilded());
            writer.name("id");
            idAdapter.toJson(writer, value.getId());
            writer.name("score");
            scoreAdapter.toJson(writer, value.getScore());
            writer.name("saved");
            savedAdapter.toJson(writer, value.isSaved());
            writer.name("stickied");
            stickiedAdapter.toJson(writer, value.isStickied());
            writer.name("subreddit");
            subredditAdapter.toJson(writer, value.getSubreddit());
            writer.name("archived");
            archivedAdapter.toJson(writer, value.isArchived());
            writer.name("author");
            authorAdapter.toJson(writer, value.getAuthor());
            // Omitting the key instead of writing null still round-trips: fromJson leaves a
            // missing key at its null default.
            if (value.getAuthorFlairText() != null) {
                writer.name("author_flair_text");
                authorFlairTextAdapter.toJson(writer, value.getAuthorFlairText());
            }

            writer.name("can_gild");
            gildableAdapter.toJson(writer, value.isGildable());
            writer.name("controversiality");
            controversialityAdapter.toJson(writer, value.getControversiality());
            writer.name("created_utc");
            createdAdapter.toJson(writer, value.getCreated());
            writer.name("distinguished");
            distinguishedAdapter.toJson(writer, value.getDistinguished());
            if (value.getEdited() != null) {
                writer.name("edited");
                editedAdapter.toJson(writer, value.getEdited());
            }

            writer.name("name");
            fullNameAdapter.toJson(writer, value.getFullName());
            writer.name("body");
            bodyAdapter.toJson(writer, value.getBody());
            writer.name("replies");
            repliesAdapter.toJson(writer, value.getReplies());
            writer.name("parent_id");
            parentFullNameAdapter.toJson(writer, value.getParentFullName());
            writer.name("link_id");
            submissionFullNameAdapter.toJson(writer, value.getSubmissionFullName());
            if (value.getSubmissionTitle() != null) {
                writer.name("link_title");
                submissionTitleAdapter.toJson(writer, value.getSubmissionTitle());
            }

            if (value.getUrl() != null) {
                writer.name("link_url");
                urlAdapter.toJson(writer, value.getUrl());
            }

            writer.name("subreddit_id");
            subredditFullNameAdapter.toJson(writer, value.getSubredditFullName());
            writer.name("subreddit_type");
            subredditTypeAdapter.toJson(writer, value.getSubredditType());
            writer.name("score_hidden");
            scoreHiddenAdapter.toJson(writer, value.isScoreHidden());
            writer.name("likes");
            voteAdapter.toJson(writer, value.getVote());
            writer.endObject();
        }

        /**
         * Returns a raw JsonAdapter so the result can be assigned to each typed field without a
         * cast; the Type argument decides which adapter the Moshi instance supplies, for example
         * short.class for gilded.
         */
        private JsonAdapter adapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        /**
         * Builds a delegate that honours qualifier annotations on the public, no-argument Comment
         * getter named methodName. Every call in this class passes null for type, so only the
         * annotation lookup and the getter's generic return type take effect.
         */
        private JsonAdapter adapterWithQualifier(Moshi moshi, String methodName, Type type) {
            try {
                java.lang.reflect.Method method = Comment.class.getMethod(methodName);
                java.util.Set<java.lang.annotation.Annotation> annotations = new java.util.LinkedHashSet<>();
                for (java.lang.annotation.Annotation methodAnnotation : method.getAnnotations()) {
                    // Keeps only annotations whose own annotation type carries JsonQualifier,
                    // because other annotations on the getter play no part in adapter lookup.
                    if (methodAnnotation.annotationType().isAnnotationPresent(com.h.a.JsonQualifier.class)) {
                        annotations.add(methodAnnotation);
                    }
                }
                // The generic return type keeps type arguments, so replies requests an adapter for
                // Listing<NestedIdentifiable> rather than a raw Listing.
                java.lang.reflect.Type returnType = method.getGenericReturnType();
                // When a type is given, it replaces the type argument of a parameterized return
                // type, or replaces a return type that is a type variable.
                if (type != null) {
                    if (returnType instanceof java.lang.reflect.ParameterizedType) {
                        returnType = com.h.a.Types.newParameterizedType(((java.lang.reflect.ParameterizedType) returnType).getRawType(), type);
                    } else if (returnType instanceof java.lang.reflect.TypeVariable) {
                        returnType = type;
                    }
                }
                return moshi.adapter(returnType, annotations);
            } catch (NoSuchMethodException e) {
                // Thrown from the adapter's constructor if a getter named there is renamed or
                // removed from Comment, so the adapter cannot be created at all.
                throw new RuntimeException("No method named " + methodName, e);
            }
        }
    }
}

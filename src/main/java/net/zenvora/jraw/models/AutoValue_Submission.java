/*
 * Converts between JSON objects and Submission values with Moshi, building AutoValue_Submission
 * instances when reading. The nested MoshiJsonAdapter resolves one delegate adapter per property
 * in its constructor. fromJson matches each incoming key against the NAMES table, decodes its
 * value with the delegate at the same index into a local, and passes all 42 locals to the
 * AutoValue_Submission constructor, which forwards them unchanged to its superclass. toJson reads
 * the same properties back through the Submission getters and writes them in NAMES order with the
 * same delegates. A property's position in NAMES, in the switch, in both constructor lists and in
 * toJson must stay aligned.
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

/**
 * Concrete Submission value type; it adds no fields or behaviour of its own and only forwards
 * constructor arguments, so everything beyond construction is inherited. Its package-private
 * constructor means instances are built inside this package, as fromJson below does.
 */
final class AutoValue_Submission extends $AutoValue_Submission {

    /**
     * Arguments are positional and must follow the superclass constructor's order, which here
     * matches the NAMES order in the adapter. Many neighbours share a type, so a swap compiles
     * silently: exchanging author and authorFlairText, both String, would store each value under
     * the other property.
     */
    AutoValue_Submission(
            final int score,
            final String body,
            final boolean saved,
            final boolean stickied,
            final String author,
            final String authorFlairText,
            final boolean archived,
            final boolean gildable,
            final Date created,
            final boolean contestMode,
            final DistinguishedStatus distinguished,
            final String domain,
            final Date edited,
            final EmbeddedMedia embeddedMedia,
            final String fullName,
            final short gilded,
            final boolean hidden,
            final boolean scoreHidden,
            final String id,
            final boolean selfPost,
            final String linkFlairText,
            final String linkFlairCssClass,
            final boolean locked,
            final boolean nsfw,
            final String permalink,
            final String postHint,
            final SubmissionPreview preview,
            final boolean quarantine,
            final Integer reports,
            final String selfText,
            final boolean spam,
            final boolean spoiler,
            final String subreddit,
            final String subredditFullName,
            final CommentSort suggestedSort,
            final String thumbnail,
            final String title,
            final String url,
            final boolean visited,
            final boolean removed,
            final VoteDirection vote,
            final Integer commentCount) {
        super(
                score,
                body,
                saved,
                stickied,
                author,
                authorFlairText,
                archived,
                gildable,
                created,
                contestMode,
                distinguished,
                domain,
                edited,
                embeddedMedia,
                fullName,
                gilded,
                hidden,
                scoreHidden,
                id,
                selfPost,
                linkFlairText,
                linkFlairCssClass,
                locked,
                nsfw,
                permalink,
                postHint,
                preview,
                quarantine,
                reports,
                selfText,
                spam,
                spoiler,
                subreddit,
                subredditFullName,
                suggestedSort,
                thumbnail,
                title,
                url,
                visited,
                removed,
                vote,
                commentCount);
    }

    /**
     * Moshi adapter for the Submission type that reads into and writes from the properties listed
     * in NAMES. All its state is final and set once in the constructor, so after construction each
     * fromJson or toJson call depends only on the reader or writer and the value passed in.
     */
    public static final class MoshiJsonAdapter extends JsonAdapter<Submission> {
        /**
         * JSON keys, in the index order that the fromJson switch relies on: key i is handled by
         * case i. Several keys differ from the property names, for example index 7 "can_gild"
         * fills gildable, 23 "over_18" fills nsfw, 33 "subreddit_id" fills subredditFullName and
         * 40 "likes" fills vote. toJson spells the same keys as separate string literals, so
         * renaming a key means changing both places.
         */
        private static final String[] NAMES = {
                "score","body","saved","stickied","author","author_flair_text","archived","can_gild","created_utc","contest_mode","distinguished","domain","edited","secure_media","name","gilded","hidden","hide_score","id","is_self","link_flair_text","link_flair_css_class","locked","over_18","permalink","post_hint","preview","quarantine","num_reports","selftext","spam","spoiler","subreddit","subreddit_id","suggested_sort","thumbnail","title","url","visited","removed","likes","num_comments"
        };
        /**
         * Prepared once from NAMES and shared by all instances; selectName compares the next
         * property name against it and returns the matching index, or -1 when the name is not
         * listed.
         */
        private static final JsonReader.Options OPTIONS = JsonReader.Options.of(NAMES);

        /**
         * One delegate per property. The type arguments are boxed because generics need reference
         * types, even where the constructor asks Moshi for the adapter of a primitive class such
         * as int.class.
         */
        private final JsonAdapter<Integer> scoreAdapter;
        private final JsonAdapter<String> bodyAdapter;
        private final JsonAdapter<Boolean> savedAdapter;
        private final JsonAdapter<Boolean> stickiedAdapter;
        private final JsonAdapter<String> authorAdapter;
        private final JsonAdapter<String> authorFlairTextAdapter;
        private final JsonAdapter<Boolean> archivedAdapter;
        private final JsonAdapter<Boolean> gildableAdapter;
        private final JsonAdapter<Date> createdAdapter;
        private final JsonAdapter<Boolean> contestModeAdapter;
        private final JsonAdapter<DistinguishedStatus> distinguishedAdapter;
        private final JsonAdapter<String> domainAdapter;
        private final JsonAdapter<Date> editedAdapter;
        private final JsonAdapter<EmbeddedMedia> embeddedMediaAdapter;
        private final JsonAdapter<String> fullNameAdapter;
        private final JsonAdapter<Short> gildedAdapter;
        private final JsonAdapter<Boolean> hiddenAdapter;
        private final JsonAdapter<Boolean> scoreHiddenAdapter;
        private final JsonAdapter<String> idAdapter;
        private final JsonAdapter<Boolean> selfPostAdapter;
        private final JsonAdapter<String> linkFlairTextAdapter;
        private final JsonAdapter<String> linkFlairCssClassAdapter;
        private final JsonAdapter<Boolean> lockedAdapter;
        private final JsonAdapter<Boolean> nsfwAdapter;
        private final JsonAdapter<String> permalinkAdapter;
        private final JsonAdapter<String> postHintAdapter;
        private final JsonAdapter<SubmissionPreview> previewAdapter;
        private final JsonAdapter<Boolean> quarantineAdapter;
        private final JsonAdapter<Integer> reportsAdapter;
        private final JsonAdapter<String> selfTextAdapter;
        private final JsonAdapter<Boolean> spamAdapter;
        private final JsonAdapter<Boolean> spoilerAdapter;
        private final JsonAdapter<String> subredditAdapter;
        private final JsonAdapter<String> subredditFullNameAdapter;
        private final JsonAdapter<CommentSort> suggestedSortAdapter;
        private final JsonAdapter<String> thumbnailAdapter;
        private final JsonAdapter<String> titleAdapter;
        private final JsonAdapter<String> urlAdapter;
        private final JsonAdapter<Boolean> visitedAdapter;
        private final JsonAdapter<Boolean> removedAdapter;
        private final JsonAdapter<VoteDirection> voteAdapter;
        private final JsonAdapter<Integer> commentCountAdapter;

        /**
         * Resolves every delegate eagerly, so a Moshi instance that cannot supply an adapter for
         * one of the property types, such as DistinguishedStatus or CommentSort, makes
         * construction throw instead of failing on the first read.
         */
        public MoshiJsonAdapter(Moshi moshi) {
            // Primitive-typed properties use the adapter for the primitive class. fromJson unboxes
            // each result straight into a primitive local, so these delegates must always return a
            // value; a null result would throw NullPointerException at the assignment.
            this.scoreAdapter = adapter(moshi, int.class);
            // nullSafe() makes a JSON null read as Java null before the String delegate is
            // reached. The twelve properties wrapped this way are exactly the ones toJson leaves
            // out when they are null, so an absent key and an explicit null read back the same.
            this.bodyAdapter = adapter(moshi, String.class).nullSafe();
            this.savedAdapter = adapter(moshi, boolean.class);
            this.stickiedAdapter = adapter(moshi, boolean.class);
            this.authorAdapter = adapter(moshi, String.class);
            this.authorFlairTextAdapter = adapter(moshi, String.class).nullSafe();
            this.archivedAdapter = adapter(moshi, boolean.class);
            this.gildableAdapter = adapter(moshi, boolean.class);
            // The Date adapter is looked up from getCreated's return type plus any JsonQualifier
            // annotations on that getter, so the timestamp's encoding is decided by that
            // qualifier, not by the unqualified Date adapter. Unlike edited, this one is not
            // wrapped with nullSafe().
            this.createdAdapter = adapterWithQualifier(moshi, "getCreated", null);
            this.contestModeAdapter = adapter(moshi, boolean.class);
            this.distinguishedAdapter = adapter(moshi, DistinguishedStatus.class);
            this.domainAdapter = adapter(moshi, String.class);
            // Same reflective lookup through getEdited, then wrapped with nullSafe() so a JSON
            // null leaves edited null; toJson leaves the key out in that case.
            this.editedAdapter = adapterWithQualifier(moshi, "getEdited", null).nullSafe();
            this.embeddedMediaAdapter = adapter(moshi, EmbeddedMedia.class).nullSafe();
            this.fullNameAdapter = adapter(moshi, String.class);
            this.gildedAdapter = adapter(moshi, short.class);
            this.hiddenAdapter = adapter(moshi, boolean.class);
            this.scoreHiddenAdapter = adapter(moshi, boolean.class);
            this.idAdapter = adapter(moshi, String.class);
            this.selfPostAdapter = adapter(moshi, boolean.class);
            this.linkFlairTextAdapter = adapter(moshi, String.class).nullSafe();
            this.linkFlairCssClassAdapter = adapter(moshi, String.class).nullSafe();
            this.lockedAdapter = adapter(moshi, boolean.class);
            this.nsfwAdapter = adapter(moshi, boolean.class);
            this.permalinkAdapter = adapter(moshi, String.class);
            this.postHintAdapter = adapter(moshi, String.class).nullSafe();
            this.previewAdapter = adapter(moshi, SubmissionPreview.class).nullSafe();
            this.quarantineAdapter = adapter(moshi, boolean.class);
            // reports is an Integer wrapped with nullSafe(), so an absent or null num_reports
            // stays null, whereas score, read through int.class, stays 0 when its key is absent.
            this.reportsAdapter = adapter(moshi, Integer.class).nullSafe();
            this.selfTextAdapter = adapter(moshi, String.class).nullSafe();
            this.spamAdapter = adapter(moshi, boolean.class);
            this.spoilerAdapter = adapter(moshi, boolean.class);
            this.subredditAdapter = adapter(moshi, String.class);
            this.subredditFullNameAdapter = adapter(moshi, String.class);
            this.suggestedSortAdapter = adapter(moshi, CommentSort.class).nullSafe();
            this.thumbnailAdapter = adapter(moshi, String.class).nullSafe();
            this.titleAdapter = adapter(moshi, String.class);
            this.urlAdapter = adapter(moshi, String.class);
            this.visitedAdapter = adapter(moshi, boolean.class);
            this.removedAdapter = adapter(moshi, boolean.class);
            this.voteAdapter = adapter(moshi, VoteDirection.class);
            // commentCount is boxed like reports but not wrapped with nullSafe(), and toJson
            // writes its key every time.
            this.commentCountAdapter = adapter(moshi, Integer.class);
        }

        /**
         * Reads one JSON object into a new AutoValue_Submission. Keys may come in any order; a key
         * that appears twice is decoded twice and the later value wins, and keys not in NAMES are
         * discarded. For input {"score":5,"foo":[1],"score":7}, score ends up 7, foo is skipped,
         * and every other property keeps its starting value below.
         */
        @Override
        public Submission fromJson(JsonReader reader) throws IOException {

            // Starting values for keys that never appear: 0 or false for primitives and null for
            // references. They are passed to the constructor as they are; this method does not
            // check that any particular key was present.
            int score = 0;
            String body = null;
            boolean saved = false;
            boolean stickied = false;
            String author = null;
            String authorFlairText = null;
            boolean archived = false;
            boolean gildable = false;
            Date created = null;
            boolean contestMode = false;
            DistinguishedStatus distinguished = null;
            String domain = null;
            Date edited = null;
            EmbeddedMedia embeddedMedia = null;
            String fullName = null;
            short gilded = 0;
            boolean hidden = false;
            boolean scoreHidden = false;
            String id = null;
            boolean selfPost = false;
            String linkFlairText = null;
            String linkFlairCssClass = null;
            boolean locked = false;
            boolean nsfw = false;
            String permalink = null;
            String postHint = null;
            SubmissionPreview preview = null;
            boolean quarantine = false;
            Integer reports = null;
            String selfText = null;
            boolean spam = false;
            boolean spoiler = false;
            String subreddit = null;
            String subredditFullName = null;
            CommentSort suggestedSort = null;
            String thumbnail = null;
            String title = null;
            String url = null;
            boolean visited = false;
            boolean removed = false;
            VoteDirection vote = null;
            Integer commentCount = null;

            // The reader must be positioned at a JSON object; beginObject consumes its opening
            // brace and hasNext stays true until the closing brace.
            reader.beginObject();
            while (reader.hasNext()) {
                // A matching name is consumed and its index returned; on -1 the name is left in
                // the reader for the case below to consume.
                switch (reader.selectName(OPTIONS)) {
                    case 0:
                        score = scoreAdapter.fromJson(reader);
                        break;
                    case 1:
                        body = bodyAdapter.fromJson(reader);
                        break;
                    case 2:
                        saved = savedAdapter.fromJson(reader);
                        break;
                    case 3:
                        stickied = stickiedAdapter.fromJson(reader);
                        break;
                    case 4:
                        author = authorAdapter.fromJson(reader);
                        break;
                    case 5:
                        authorFlairText = authorFlairTextAdapter.fromJson(reader);
                        break;
                    case 6:
                        archived = archivedAdapter.fromJson(reader);
                        break;
                    case 7:
                        gildable = gildableAdapter.fromJson(reader);
                        break;
                    case 8:
                        created = createdAdapter.fromJson(reader);
                        break;
                    case 9:
                        contestMode = contestModeAdapter.fromJson(reader);
                        break;
                    case 10:
                        distinguished = distinguishedAdapter.fromJson(reader);
                        break;
                    case 11:
                        domain = domainAdapter.fromJson(reader);
                        break;
                    case 12:
                        edited = editedAdapter.fromJson(reader);
                        break;
                    case 13:
                        embeddedMedia = embeddedMediaAdapter.fromJson(reader);
                        break;
                    case 14:
                        fullName = fullNameAdapter.fromJson(reader);
                        break;
                    case 15:
                        gilded = gildedAdapter.fromJson(reader);
                        break;
                    case 16:
                        hidden = hiddenAdapter.fromJson(reader);
                        break;
                    case 17:
                        scoreHidden = scoreHiddenAdapter.fromJson(reader);
                        break;
                    case 18:
                        id = idAdapter.fromJson(reader);
                        break;
                    case 19:
                        selfPost = selfPostAdapter.fromJson(reader);
                        break;
                    case 20:
                        linkFlairText = linkFlairTextAdapter.fromJson(reader);
                        break;
                    case 21:
                        linkFlairCssClass = linkFlairCssClassAdapter.fromJson(reader);
                        break;
                    case 22:
                        locked = lockedAdapter.fromJson(reader);
                        break;
                    case 23:
                        nsfw = nsfwAdapter.fromJson(reader);
                        break;
                    case 24:
                        permalink = permalinkAdapter.fromJson(reader);
                        break;
                    case 25:
                        postHint = postHintAdapter.fromJson(reader);
                        break;
                    case 26:
                        preview = previewAdapter.fromJson(reader);
                        break;
                    case 27:
                        quarantine = quarantineAdapter.fromJson(reader);
                        break;
                    case 28:
                        reports = reportsAdapter.fromJson(reader);
                        break;
                    case 29:
                        selfText = selfTextAdapter.fromJson(reader);
                        break;
                    case 30:
                        spam = spamAdapter.fromJson(reader);
                        break;
                    case 31:
                        spoiler = spoilerAdapter.fromJson(reader);
                        break;
                    case 32:
                        subreddit = subredditAdapter.fromJson(reader);
                        break;
                    case 33:
                        subredditFullName = subredditFullNameAdapter.fromJson(reader);
                        break;
                    case 34:
                        suggestedSort = suggestedSortAdapter.fromJson(reader);
                        break;
                    case 35:
                        thumbnail = thumbnailAdapter.fromJson(reader);
                        break;
                    case 36:
                        title = titleAdapter.fromJson(reader);
                        break;
                    case 37:
                        url = urlAdapter.fromJson(reader);
                        break;
                    case 38:
                        visited = visitedAdapter.fromJson(reader);
                        break;
                    case 39:
                        removed = removedAdapter.fromJson(reader);
                        break;
                    case 40:
                        vote = voteAdapter.fromJson(reader);
                        break;
                    case 41:
                        commentCount = commentCountAdapter.fromJson(reader);
                        break;
                    // Unknown key: skipName consumes the name that selectName left in place and
                    // skipValue discards its value, including any nested object or array, so the
                    // loop resumes at the next key.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                }
            }
            // Consumes the closing brace so the reader sits just after this object, ready for
            // whatever value the caller reads next, for example the next element of an array.
            reader.endObject();
            // Arguments go in NAMES order, matching the constructor's parameter list.
            return new AutoValue_Submission(
                    score,
                    body,
                    saved,
                    stickied,
                    author,
                    authorFlairText,
                    archived,
                    gildable,
                    created,
                    contestMode,
                    distinguished,
                    domain,
                    edited,
                    embeddedMedia,
                    fullName,
                    gilded,
                    hidden,
                    scoreHidden,
                    id,
                    selfPost,
                    linkFlairText,
                    linkFlairCssClass,
                    locked,
                    nsfw,
                    permalink,
                    postHint,
                    preview,
                    quarantine,
                    reports,
                    selfText,
                    spam,
                    spoiler,
                    subreddit,
                    subredditFullName,
                    suggestedSort,
                    thumbnail,
                    title,
                    url,
                    visited,
                    removed,
                    vote,
                    commentCount);
        }

        /**
         * Writes one JSON object with the keys in NAMES order. The thirty properties without a
         * nullSafe() delegate are written every time; the twelve with one are written only when
         * non-null. A value whose score is 3 and whose body is null therefore starts
         * {"score":3,"saved":... with no "body" key at all. The value itself must be non-null,
         * since its getters are called directly.
         */
        @Override
        public void toJson(JsonWriter writer, Submission value) throws IOException {
            writer.beginObject();
            writer.name("score");
            scoreAdapter.toJson(writer, value.getScore());
            // Each optional property follows this shape: the key is named only inside the null
            // check, because naming it and then writing nothing would leave a dangling name in the
            // writer.
            if (value.getBody() != null) {
                writer.name("body");
                bodyAdapter.toJson(writer, value.getBody());
            }
            writer.name("saved");
            savedAdapter.toJson(writer, value.isSaved());
            writer.name("stickied");
            stickiedAdapter.toJson(writer, value.isStickied());
            writer.name("author");
            authorAdapter.toJson(writer, value.getAuthor());
            if (value.getAuthorFlairText() != null) {
                writer.name("author_flair_text");
                authorFlairTextAdapter.toJson(writer, value.getAuthorFlairText());
            }
            writer.name("archived");
            archivedAdapter.toJson(writer, value.isArchived());
            writer.name("can_gild");
            gildableAdapter.toJson(writer, value.isGildable());
            writer.name("created_utc");
            // Written through the same qualified adapter used for reading, so created round-trips
            // in the encoding that getCreated's qualifier selects.
            createdAdapter.toJson(writer, value.getCreated());
            writer.name("contest_mode");
            contestModeAdapter.toJson(writer, value.isContestMode());
            writer.name("distinguished");
            distinguishedAdapter.toJson(writer, value.getDistinguished());
            writer.name("domain");
            domainAdapter.toJson(writer, value.getDomain());
            if (value.getEdited() != null) {
                writer.name("edited");
                editedAdapter.toJson(writer, value.getEdited());
            }
            if (value.getEmbeddedMedia() != null) {
                writer.name("secure_media");
                embeddedMediaAdapter.toJson(writer, value.getEmbeddedMedia());
            }
            writer.name("name");
            fullNameAdapter.toJson(writer, value.getFullName());
            writer.name("gilded");
            gildedAdapter.toJson(writer, value.getGilded());
            writer.name("hidden");
            hiddenAdapter.toJson(writer, value.isHidden());
            writer.name("hide_score");
            scoreHiddenAdapter.toJson(writer, value.isScoreHidden());
            writer.name("id");
            idAdapter.toJson(writer, value.getId());
            writer.name("is_self");
            selfPostAdapter.toJson(writer, value.isSelfPost());
            if (value.getLinkFlairText() != null) {
                writer.name("link_flair_text");
                linkFlairTextAdapter.toJson(writer, value.getLinkFlairText());
            }
            if (value.getLinkFlairCssClass() != null) {
                writer.name("link_flair_css_class");
                linkFlairCssClassAdapter.toJson(writer, value.getLinkFlairCssClass());
            }
            writer.name("locked");
            lockedAdapter.toJson(writer, value.isLocked());
            writer.name("over_18");
            nsfwAdapter.toJson(writer, value.isNsfw());
            writer.name("permalink");
            permalinkAdapter.toJson(writer, value.getPermalink());
            if (value.getPostHint() != null) {
                writer.name("post_hint");
                postHintAdapter.toJson(writer, value.getPostHint());
            }
            if (value.getPreview() != null) {
                writer.name("preview");
                previewAdapter.toJson(writer, value.getPreview());
            }
            writer.name("quarantine");
            quarantineAdapter.toJson(writer, value.isQuarantine());
            if (value.getReports() != null) {
                writer.name("num_reports");
                reportsAdapter.toJson(writer, value.getReports());
            }
            if (value.getSelfText() != null) {
                writer.name("selftext");
                selfTextAdapter.toJson(writer, value.getSelfText());
            }
            writer.name("spam");
            spamAdapter.toJson(writer, value.isSpam());
            writer.name("spoiler");
            spoilerAdapter.toJson(writer, value.isSpoiler());
            writer.name("subreddit");
            subredditAdapter.toJson(writer, value.getSubreddit());
            writer.name("subreddit_id");
            subredditFullNameAdapter.toJson(writer, value.getSubredditFullName());
            if (value.getSuggestedSort() != null) {
                writer.name("suggested_sort");
                suggestedSortAdapter.toJson(writer, value.getSuggestedSort());
            }
            if (value.getThumbnail() != null) {
                writer.name("thumbnail");
                thumbnailAdapter.toJson(writer, value.getThumbnail());
            }
            writer.name("title");
            titleAdapter.toJson(writer, value.getTitle());
            writer.name("url");
            urlAdapter.toJson(writer, value.getUrl());
            writer.name("visited");
            visitedAdapter.toJson(writer, value.isVisited());
            writer.name("removed");
            removedAdapter.toJson(writer, value.isRemoved());
            // vote is written under the key likes, the name at index 40 of NAMES.
            writer.name("likes");
            voteAdapter.toJson(writer, value.getVote());
            writer.name("num_comments");
            commentCountAdapter.toJson(writer, value.getCommentCount());
            writer.endObject();
        }

        /**
         * Returns a raw adapter so one helper serves every field type; the compiler therefore does
         * not check that the class passed matches the field's type argument. Passing String.class
         * for a Boolean field would compile and only fail in fromJson, with a ClassCastException
         * when the decoded value is cast for the boolean local.
         */
        private JsonAdapter adapter(Moshi moshi, Type type) {
            return moshi.adapter(type);
        }

        // Builds an adapter for the getter's return type, honouring its JsonQualifier annotations.
        private JsonAdapter adapterWithQualifier(Moshi moshi, String methodName, Type adapterType) {
            // Method lookup runs when the adapter is constructed. getMethod sees only public
            // methods, including inherited ones, so renaming or hiding getCreated or getEdited in
            // Submission still compiles but makes the constructor throw the RuntimeException
            // below.
            try {
                Method m = Submission.class.getMethod(methodName);
                Set<Annotation> qualifiers = new LinkedHashSet<Annotation>();
                for (Annotation a : m.getAnnotations()) {
                    // Keeps only annotations whose own type carries @JsonQualifier; any other
                    // annotation on the getter is ignored so it does not change which adapter
                    // Moshi picks.
                    if (a.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                        qualifiers.add(a);
                    }
                }

                // The generic return type keeps type arguments, for example List<String> rather
                // than raw List, so the adapter matches the full declared type.
                Type type = m.getGenericReturnType();
                // When adapterType is given it replaces the type argument: a parameterized return
                // such as List<Foo> with adapterType Bar becomes List<Bar>, and a return that is a
                // bare type variable becomes Bar itself. Both callers here pass null, so the
                // getter's declared return type is used unchanged.
                if (adapterType != null) {
                    if (type instanceof ParameterizedType) {
                        type = Types.newParameterizedType(((ParameterizedType) type).getRawType(), adapterType);
                    } else if (type instanceof TypeVariable) {
                        type = adapterType;
                    }
                }

                // With an empty qualifier set this asks Moshi for the plain adapter of the type;
                // otherwise Moshi must be able to supply an adapter for that type and qualifier
                // combination, or the call throws.
                return moshi.adapter(type, qualifiers);
            } catch (NoSuchMethodException e) {
                // NoSuchMethodException is checked, so it is wrapped to keep the adapter
                // constructor free of a throws clause; the message names the getter that was not
                // found.
                throw new RuntimeException("No method named " + methodName, e);
            }
        }
    }
}

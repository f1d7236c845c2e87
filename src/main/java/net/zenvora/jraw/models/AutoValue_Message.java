/*
 * Converts Message values to and from JSON objects with Moshi. fromJson walks the object's keys
 * and matches each against NAMES through OPTIONS. It decodes each value with the adapter for that
 * field's type and builds an AutoValue_Message from the collected locals. toJson writes the same
 * keys back in NAMES order. The adapters are fetched once in the constructor and shared by both
 * directions, and the date adapter takes its JSON qualifiers from the getCreated getter.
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
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The constructor hands all seventeen values to the superclass in declaration order, so the
 * argument order in fromJson's call must match it exactly.
 */
final class AutoValue_Message extends $AutoValue_Message {
  AutoValue_Message(
      DistinguishedStatus distinguished,
      String id,
      int score,
      String firstMessage,
      String author,
      String body,
      String context,
      Date created,
      String dest,
      String fullName,
      boolean comment,
      boolean unread,
      Integer numComments,
      String parentId,
      String subject,
      String subreddit,
      VoteDirection vote) {
    super(distinguished, id, score, firstMessage, author, body, context, created, dest, fullName, comment, unread, numComments, parentId, subject, subreddit, vote);
  }
  public static final class MoshiJsonAdapter extends JsonAdapter<Message> {
    /**
     * Index i here is the case number selectName returns, so entry 3 "first_message_name" fills
     * firstMessage and entry 16 "likes" fills vote; inserting or reordering an entry shifts every
     * later case. Several keys differ from the field names: "name" is fullName, "was_comment" is
     * comment and "new" is unread.
     */
    private static final String[] NAMES = new String[] { "distinguished", "id", "score", "first_message_name", "author", "body", "context", "created_utc", "dest", "name", "was_comment", "new", "num_comments", "parent_id", "subject", "subreddit", "likes" };

    /**
     * Built once so selectName can compare incoming keys against the prepared names; a key not in
     * the list yields -1.
     */
    private static final Options OPTIONS = Options.of(NAMES);

    private final JsonAdapter<DistinguishedStatus> distinguishedStatusJsonAdapter;
    private final JsonAdapter<String> stringJsonAdapter;
    private final JsonAdapter<Integer> intJsonAdapter;
    /**
     * Same String type as stringJsonAdapter, but wrapped with nullSafe so a JSON null reads as
     * null; it serves the optional string fields whose keys toJson omits when the value is null.
     */
    private final JsonAdapter<String> stringNullSafeJsonAdapter;
    private final JsonAdapter<Date> dateJsonAdapter;
    private final JsonAdapter<Boolean> booleanJsonAdapter;
    private final JsonAdapter<Integer> integerNullSafeJsonAdapter;
    private final JsonAdapter<VoteDirection> voteDirectionJsonAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
        this.distinguishedStatusJsonAdapter = adapter(moshi, DistinguishedStatus.class);
        this.stringJsonAdapter = adapter(moshi, String.class);
        // Integer.TYPE asks Moshi for the primitive int adapter; its result is unboxed into the
        // int score, so a null result would throw NullPointerException.
        this.intJsonAdapter = adapter(moshi, Integer.TYPE);
        this.stringNullSafeJsonAdapter = adapter(moshi, String.class).nullSafe();
        // A null third argument keeps getCreated's declared return type unchanged; only that
        // getter's qualifier annotations are added to the lookup.
        this.dateJsonAdapter = adapterWithQualifier(moshi, "getCreated", null);
        // Boolean.TYPE gives the primitive boolean adapter, whose results are unboxed into comment
        // and unread in the same way as score.
        this.booleanJsonAdapter = adapter(moshi, Boolean.TYPE);
        this.integerNullSafeJsonAdapter = adapter(moshi, Integer.class).nullSafe();
        this.voteDirectionJsonAdapter = adapter(moshi, VoteDirection.class);
    }

    @Override
    public Message fromJson(JsonReader reader) throws IOException {
      // Each field starts at its default so that a key absent from the input leaves null, 0 or
      // false; an empty object {} therefore yields a Message with every reference null, score 0
      // and both flags false.
      DistinguishedStatus distinguished = null;
      String id = null;
      int score = 0;
      String firstMessage = null;
      String author = null;
      String body = null;
      String context = null;
      Date created = null;
      String dest = null;
      String fullName = null;
      boolean comment = false;
      boolean unread = false;
      Integer numComments = null;
      String parentId = null;
      String subject = null;
      String subreddit = null;
      VoteDirection vote = null;
      reader.beginObject();
      // Keys may arrive in any order; a key seen twice is decoded twice and the later value wins.
      while (reader.hasNext()) {
        switch (reader.selectName(OPTIONS)) {
          case 0: {
            distinguished = distinguishedStatusJsonAdapter.fromJson(reader);
            break;
          }
          case 1: {
            id = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 2: {
            score = intJsonAdapter.fromJson(reader);
            break;
          }
          case 3: {
            firstMessage = stringNullSafeJsonAdapter.fromJson(reader);
            break;
          }
          case 4: {
            author = stringNullSafeJsonAdapter.fromJson(reader);
            break;
          }
          case 5: {
            body = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 6: {
            context = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 7: {
            created = dateJsonAdapter.fromJson(reader);
            break;
          }
          case 8: {
            dest = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 9: {
            fullName = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 10: {
            comment = booleanJsonAdapter.fromJson(reader);
            break;
          }
          case 11: {
            unread = booleanJsonAdapter.fromJson(reader);
            break;
          }
          case 12: {
            numComments = integerNullSafeJsonAdapter.fromJson(reader);
            break;
          }
          case 13: {
            parentId = stringNullSafeJsonAdapter.fromJson(reader);
            break;
          }
          case 14: {
            subject = stringJsonAdapter.fromJson(reader);
            break;
          }
          case 15: {
            subreddit = stringNullSafeJsonAdapter.fromJson(reader);
            break;
          }
          case 16: {
            vote = voteDirectionJsonAdapter.fromJson(reader);
            break;
          }
          // selectName returned -1 and left the unknown name unconsumed, so skipName drops it and
          // skipValue drops its whole value, nested objects included, keeping the reader on the
          // next key.
          default: {
            reader.skipName();
            reader.skipValue();
            break;
          }
        }
      }
      // Consumes the closing brace; without it the reader would stay inside the object and a
      // caller reading further would fail.
      reader.endObject();
      return new AutoValue_Message(
          distinguished,
          id,
          score,
          firstMessage,
          author,
          body,
          context,
          created,
          dest,
          fullName,
          comment,
          unread,
          numComments,
          parentId,
          subject,
          subreddit,
          vote);
    }

    @Override
    public void toJson(JsonWriter writer, Message object) throws IOException {
      writer.beginObject();
      writer.name("distinguished");
      distinguishedStatusJsonAdapter.toJson(writer, object.getDistinguished());
      writer.name("id");
      stringJsonAdapter.toJson(writer, object.getId());
      writer.name("score");
      intJsonAdapter.toJson(writer, object.getScore());
      // This block and the ones for author, numComments, parentId and subreddit write their key
      // only when the value is non-null, so a null author leaves no "author" key at all; every
      // other key is written unconditionally.
      String firstMessage = object.getFirstMessage();
      if (firstMessage != null) {
        writer.name("first_message_name");
        stringNullSafeJsonAdapter.toJson(writer, firstMessage);
      }
      String author = object.getAuthor();
      if (author != null) {
        writer.name("author");
        stringNullSafeJsonAdapter.toJson(writer, author);
      }
      writer.name("body");
      stringJsonAdapter.toJson(writer, object.getBody());
      writer.name("context");
      stringJsonAdapter.toJson(writer, object.getContext());
      writer.name("created_utc");
      dateJsonAdapter.toJson(writer, object.getCreated());
      writer.name("dest");
      stringJsonAdapter.toJson(writer, object.getDest());
      writer.name("name");
      stringJsonAdapter.toJson(writer, object.getFullName());
      writer.name("was_comment");
      booleanJsonAdapter.toJson(writer, object.isComment());
      writer.name("new");
      booleanJsonAdapter.toJson(writer, object.isUnread());
      Integer numComments = object.getNumComments();
      if (numComments != null) {
        writer.name("num_comments");
        integerNullSafeJsonAdapter.toJson(writer, numComments);
      }
      String parentId = object.getParentId();
      if (parentId != null) {
        writer.name("parent_id");
        stringNullSafeJsonAdapter.toJson(writer, parentId);
      }
      writer.name("subject");
      stringJsonAdapter.toJson(writer, object.getSubject());
      String subreddit = object.getSubreddit();
      if (subreddit != null) {
        writer.name("subreddit");
        stringNullSafeJsonAdapter.toJson(writer, subreddit);
      }
      writer.name("likes");
      voteDirectionJsonAdapter.toJson(writer, object.getVote());
      writer.endObject();
    }

    /**
     * Returns a raw JsonAdapter, so the constructor's assignments to the typed fields compile as
     * unchecked conversions.
     */
    private JsonAdapter adapter(Moshi moshi, Type type) {
      return moshi.adapter(type);
    }

    // Looks up an adapter using the JSON qualifier annotations declared on the named getter
    private JsonAdapter adapterWithQualifier(Moshi moshi, String method, Type type) {
      try {
        Set<Annotation> qualifiers = new LinkedHashSet<>();
        // getMethod finds only public methods, inherited ones included, by exact name; a wrong
        // name throws NoSuchMethodException, rethrown below as a RuntimeException while the
        // adapter is being constructed.
        Method unpacked = Message.class.getMethod(method);
        for (Annotation annotation : unpacked.getAnnotations()) {
          // Only annotations whose own type is marked @JsonQualifier are kept; any other
          // annotations on the getter play no part in the lookup.
          if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
            qualifiers.add(annotation);
          }
        }
        Type apply = unpacked.getGenericReturnType();
        // With a non-null type, a parameterized return such as List<T> becomes List<type> and a
        // bare type variable T becomes type itself; any other return type is used as declared.
        if (!(type == null))
        {
           if (apply instanceof ParameterizedType) {
              apply = Types.newParameterizedType(((ParameterizedType) apply).getRawType(), type);
           }
           else if (apply instanceof TypeVariable) {
             apply = type;
           }
        }
        return moshi.adapter(apply, qualifiers);
      }
      catch (NoSuchMethodException e) {
        throw new RuntimeException("No method named " + method, e);
      }
    }
  }
}

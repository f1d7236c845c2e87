// Stand-in for JRAW's SubredditReference: posting to a subreddit.
package net.zenvora.jraw.references;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.zenvora.jraw.JrawUtils;
import net.zenvora.jraw.RedditClient;
import net.zenvora.jraw.http.NetworkException;
import net.zenvora.jraw.models.SubmissionKind;

public final class SubredditReference {
    private final RedditClient reddit;

    private final String subreddit;

    public SubredditReference(RedditClient reddit, String subreddit) {
        this.reddit = reddit;
        this.subreddit = subreddit;
    }

    /**
     * POST /api/submit: a link post (content is the URL) or a self post (content is the text).
     *
     * @throws NetworkException with reddit's message when it refuses the post
     */
    @SuppressWarnings("unchecked")
    public SubmissionReference submit(SubmissionKind kind, String title, String content, boolean sendReplies) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("api_type", "json");
        form.put("sr", subreddit);
        form.put("kind", kind.getValue());
        form.put("title", title);
        form.put(kind == SubmissionKind.LINK ? "url" : "text", content);
        form.put("sendreplies", String.valueOf(sendReplies));
        JsonAdapter<Map<String, Object>> adapter = JrawUtils.moshi.adapter(
                Types.newParameterizedType(Map.class, String.class, Object.class));
        Map<String, Object> answer = reddit.request(reddit.requestStub().path("/api/submit").post(form).build())
                .deserializeWith(adapter);
        Map<String, Object> json = (Map<String, Object>) answer.get("json");
        List<Object> errors = json != null ? (List<Object>) json.get("errors") : null;
        if (json == null || (errors != null && !errors.isEmpty())) {
            throw new NetworkException("Reddit refused the post: " + (errors != null ? errors : answer), 200);
        }
        Map<String, Object> data = (Map<String, Object>) json.get("data");
        return new SubmissionReference(data != null ? (String) data.get("id") : null);
    }
}

// Stand-in for JRAW's BarebonesPaginator: walks the pages of a listing endpoint, one Listing per iteration step.
package net.zenvora.jraw.pagination;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import net.zenvora.jraw.JrawUtils;
import net.zenvora.jraw.RedditClient;
import net.zenvora.jraw.models.Listing;

public final class BarebonesPaginator<T> implements Iterable<Listing<T>> {
    private final RedditClient reddit;

    private final String path;

    private final Class<T> type;

    private final int limit;

    private BarebonesPaginator(RedditClient reddit, String path, Class<T> type, int limit) {
        this.reddit = reddit;
        this.path = path;
        this.type = type;
        this.limit = limit;
    }

    /** Each step requests the next page; iteration ends after the page that names no next one. */
    @Override
    public Iterator<Listing<T>> iterator() {
        return new Iterator<Listing<T>>() {
            private String after;

            private boolean done;

            @Override
            public boolean hasNext() {
                return !done;
            }

            @Override
            public Listing<T> next() {
                if (done) {
                    throw new NoSuchElementException();
                }
                Listing<T> page = fetch(after);
                after = page.getNextName();
                done = after == null;
                return page;
            }
        };
    }

    @SuppressWarnings("unchecked")
    private Listing<T> fetch(String after) {
        Map<String, String> query = new java.util.LinkedHashMap<>();
        query.put("limit", String.valueOf(limit));
        if (after != null) {
            query.put("after", after);
        }
        JsonAdapter<Map<String, Object>> mapAdapter = JrawUtils.moshi.adapter(
                Types.newParameterizedType(Map.class, String.class, Object.class));
        Map<String, Object> answer = reddit.request(reddit.requestStub().path(path).query(query).build())
                .deserializeWith(mapAdapter);
        Map<String, Object> data = (Map<String, Object>) answer.get("data");
        List<Object> children = data != null ? (List<Object>) data.get("children") : Collections.emptyList();
        JsonAdapter<T> itemAdapter = JrawUtils.moshi.adapter(type);
        List<T> items = new ArrayList<>();
        for (Object child : children) {
            items.add(itemAdapter.fromJsonValue(((Map<String, Object>) child).get("data")));
        }
        return new Listing<>(data != null ? (String) data.get("after") : null, items);
    }

    public static final class Builder<T> {
        private final RedditClient reddit;

        private final String path;

        private final Class<T> type;

        private int limit = 25;

        public Builder(RedditClient reddit, String path, Class<T> type) {
            this.reddit = reddit;
            this.path = path;
            this.type = type;
        }

        /** Items per page (reddit allows up to 100). */
        public Builder<T> limit(int limit) {
            this.limit = limit;
            return this;
        }

        public BarebonesPaginator<T> build() {
            return new BarebonesPaginator<>(reddit, path, type, limit);
        }
    }
}

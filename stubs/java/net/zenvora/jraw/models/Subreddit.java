// Stand-in for JRAW's Subreddit model (the "data" of a t5 thing).
package net.zenvora.jraw.models;

import com.squareup.moshi.Json;

public class Subreddit {
    @Json(name = "display_name")
    private String name;

    @Json(name = "title")
    private String title;

    public Subreddit(String name, String title) {
        this.name = name;
        this.title = title;
    }

    /** The name without "r/", e.g. "pics". */
    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}

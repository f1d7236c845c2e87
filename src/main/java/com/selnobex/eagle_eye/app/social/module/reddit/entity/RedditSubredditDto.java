package com.selnobex.eagle_eye.app.social.module.reddit.entity;

import com.squareup.moshi.Json;

/**
 * A subreddit as reddit names it ("display_name", e.g. "pics" or "u_name" for a profile) and
 * titles it.
 */
public class RedditSubredditDto {
    @Json(name = "display_name")
    private String displayName;
    @Json(name = "title")
    private String displayTitle;

    public RedditSubredditDto(String displayName, String displayTitle) {
        this.displayName = displayName;
        this.displayTitle = displayTitle;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }
}

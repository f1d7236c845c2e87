package com.selnobex.eagle_eye.app.social.module.reddit.entity;

import com.squareup.moshi.Json;

public class RedditMeDto {
    /**
     * The serialized key comes from Json, so "subreddit" binds to the differently named
     * redditSubreddit field.
     */
    @Json(name = "name")
    private String name;
    @Json(name = "subreddit")
    private RedditSubredditDto redditSubreddit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RedditSubredditDto getRedditSubreddit() {
        return redditSubreddit;
    }

    public void setRedditSubreddit(RedditSubredditDto redditSubreddit) {
        this.redditSubreddit = redditSubreddit;
    }
}

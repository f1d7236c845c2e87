package com.selnobex.eagle_eye.app.social.module.reddit.entity;

import com.serialization.annotations.FieldName;

public class RedditMeDto {
    /**
     * The serialized key comes from FieldName, so "subreddit" binds to the differently named
     * redditSubreddit field.
     */
    @FieldName(value = "name")
    private String name;
    @FieldName(value = "subreddit")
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

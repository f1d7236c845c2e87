/*
 * Share result carrying the id of the created post, as the share dialog reports it.
 */
package com.selnobex.eagle_eye.app.social.module.facebook.entity;

import com.selnobex.eagle_eye.app.social.module.common.BaseResult;

public class FacebookShareResult extends BaseResult {
    private final String postId;

    public FacebookShareResult(String postId) {
        this.postId = postId;
    }

    public String getPostId() {
        return postId;
    }
}

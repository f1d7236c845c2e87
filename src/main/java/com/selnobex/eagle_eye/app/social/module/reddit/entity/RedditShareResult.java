/*
 * A BaseResult subtype that adds no fields; its constructor does nothing.
 */
package com.selnobex.eagle_eye.app.social.module.reddit.entity;

import com.selnobex.eagle_eye.app.social.module.common.BaseResult;

public class RedditShareResult extends BaseResult {
    public RedditShareResult() {

    }
}

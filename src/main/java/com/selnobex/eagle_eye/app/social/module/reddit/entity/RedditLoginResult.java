/*
 * Result that carries one name, fixed when constructed, alongside whatever BaseResult itself
 * supplies.
 */
package com.selnobex.eagle_eye.app.social.module.reddit.entity;

import com.selnobex.eagle_eye.app.social.module.common.BaseResult;

public class RedditLoginResult extends BaseResult {
    private final String name;

    public RedditLoginResult(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

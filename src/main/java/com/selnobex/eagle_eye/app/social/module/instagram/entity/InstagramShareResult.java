/*
 * Empty result that InstagramShareModule emits when the user returns from the Instagram share
 * screen.
 */
package com.selnobex.eagle_eye.app.social.module.instagram.entity;

import com.selnobex.eagle_eye.app.social.module.common.BaseResult;

public class InstagramShareResult extends BaseResult {

    public InstagramShareResult() {
        super();
    }
}

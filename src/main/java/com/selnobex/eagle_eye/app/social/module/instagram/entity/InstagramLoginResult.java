/*
 * Result type with no fields of its own, built through the no-argument BaseResult constructor.
 */
package com.selnobex.eagle_eye.app.social.module.instagram.entity;

import com.selnobex.eagle_eye.app.social.module.common.BaseResult;

public class InstagramLoginResult extends BaseResult {

    public InstagramLoginResult() {
        super();
    }
}

/*
 * Share result carrying one link, set once in the constructor and read through getLink.
 */
package com.selnobex.eagle_eye.app.social.module.imgur.entity;

import com.selnobex.eagle_eye.app.social.module.common.BaseResult;

public class ImgurShareResult extends BaseResult {

    private final String link;

    public ImgurShareResult(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}

package com.selnobex.eagle_eye.app.social.module.flickr.entity;

import com.selnobex.eagle_eye.app.social.module.common.BaseResult;

/**
 * Data model for flickr share result.
 */
public class FlickrShareResult extends BaseResult {
}

/*
 * Holds the username given at construction as a login result; the username can only be read back
 * through its getter.
 */
package com.selnobex.eagle_eye.app.social.module.flickr.entity;

import com.selnobex.eagle_eye.app.social.module.common.BaseResult;

/**
 * Data model for result of login (authentication).
 */
public class FlickrLoginResult extends BaseResult {

  private String username;

  public FlickrLoginResult(String username) {
    this.username = username;
  }

  public String getUsername() {
    return username;
  }

}

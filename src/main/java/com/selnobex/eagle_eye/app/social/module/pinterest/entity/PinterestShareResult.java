/*
 * Adds no members to BaseResult; it is told apart only by its type.
 */
package com.selnobex.eagle_eye.app.social.module.pinterest.entity;

import com.selnobex.eagle_eye.app.social.module.common.BaseResult;

public class PinterestShareResult extends BaseResult {

}

/*
 * The social networks this code can name, six in all.
 */
package com.selnobex.eagle_eye.app.social

enum class SocialNetwork {
    INSTAGRAM, FACEBOOK, PINTEREST, FLICKR, REDDIT, IMGUR
}

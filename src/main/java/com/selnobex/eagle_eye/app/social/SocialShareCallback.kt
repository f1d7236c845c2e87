package com.selnobex.eagle_eye.app.social

import com.selnobex.eagle_eye.app.social.module.common.BaseResult

/** A callback for sharing to a social network */
interface SocialShareCallback {

    /**
     * Receives the BaseResult for the network the user picked.
     */
    fun onProviderSelected(socialNetwork: BaseResult)


    /**
     * @param exception the error that occurred
     */
    fun onFailure(exception: SocialException)
}

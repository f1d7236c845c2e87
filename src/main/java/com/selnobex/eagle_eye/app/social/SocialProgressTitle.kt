package com.selnobex.eagle_eye.app.social

import android.support.annotation.StringRes

import com.selnobex.eagle_eye.resources.AppResources

/**
 * A var, so the string resource used for the posting progress title can be swapped at runtime.
 */
object SocialProgressTitle {
    @StringRes
    var postingProgressTitle: Int = AppResources.StringResources.posting_progress_title
}

/*
 * Holds, app-wide, the string resource id used as the title of posting progress; it is a var and
 * can be reassigned.
 */
package com.selnobex.eagle_eye.app.social

import android.support.annotation.StringRes

import com.selnobex.eagle_eye.social.R

object SocialProgressTitle {
    @StringRes
    var postingProgressTitle: Int = R.string.posting_progress_title
}

/*
 * Pairs a social media type with its details info, so both reach the receiver together as one
 * event payload.
 */
package com.selnobex.eagle_eye.app.domain.model.event

import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo

class SocialMediaDetailsEvent(
    val socialMediaType: SocialMediaType,
    val socialMediaInfo: SocialMediaInfo
)

/*
 * Carries the edited gallery item as the event's only payload.
 */
package com.selnobex.eagle_eye.app.domain.model.event

import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.GalleryItem

class SocialMediaGalleryEditedEvent(val galleryItem: GalleryItem)

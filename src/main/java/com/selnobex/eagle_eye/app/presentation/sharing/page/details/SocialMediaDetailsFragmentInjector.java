/*
 * Writes a ThumbnailManager into the fragment's mediaInteractor field, which ImagesAdapter later
 * receives.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details;

import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;

public final class SocialMediaDetailsFragmentInjector {
  public static void injectInteractor(
      SocialMediaDetailsFragment target,
      ThumbnailManager interactor) {
    target.mediaInteractor = interactor;
  }
}

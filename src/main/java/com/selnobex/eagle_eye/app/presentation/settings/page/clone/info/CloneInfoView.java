/*
 * Marker view contract for the clone info screen. It declares nothing beyond MvpView, so the
 * presenter calls no screen-specific methods on it.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone.info;

import com.arellomobile.mvp.MvpView;

interface CloneInfoView extends MvpView {
}

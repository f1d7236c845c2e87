/*
 * Assigns the given AppPreferences to VideoViewerPresenter's package-visible preferences field,
 * which the presenter reads in onStart.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

public final class VideoPresenterMembersInjector {

    public static void injectPreferences(final VideoViewerPresenter target, final AppPreferences preferences) {
        target.preferences = preferences;
    }
}

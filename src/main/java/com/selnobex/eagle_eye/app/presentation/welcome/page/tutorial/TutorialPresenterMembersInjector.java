/*
 * Static setter that writes the settings field of a given TutorialPresenter; it keeps no state.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

public final class TutorialPresenterMembersInjector {
    public static void setSettings(final TutorialPresenter instance, final AppPreferences settings) {
        instance.settings = settings;
    }
}

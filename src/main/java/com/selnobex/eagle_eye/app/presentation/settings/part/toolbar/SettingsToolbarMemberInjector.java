/*
 * Sets the package-private warningIndicator field of SettingsToolbarPresenter, which
 * subscribeWarnings reads when the first view attaches.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.toolbar;

import com.selnobex.eagle_eye.app.domain.model.state.WarningIndicatorModel;

public final class SettingsToolbarMemberInjector {
    public static void setWarningIndicator(SettingsToolbarPresenter instance, WarningIndicatorModel object) {
        instance.warningIndicator = object;
    }
}

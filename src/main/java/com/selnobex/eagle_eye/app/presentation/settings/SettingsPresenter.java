/*
 * Chooses the first settings page and whether to show the bottom panel. Both decisions come from
 * the two values that SettingsActivity reads from its intent extras.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.HintPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;

public class SettingsPresenter extends HintPresenter<SettingsView> {
    private final SettingsItem settingsType;
    private final boolean showBottomPanel;

    SettingsPresenter(SettingsItem settingsType, boolean showBottomPanel) {
        this.settingsType = settingsType;
        this.showBottomPanel = showBottomPanel;
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void showNoConnection() {
        super.showNoConnection();
        // SOCIAL_MEDIA and COPIES each get their own page. MAIN and any other type fall back to
        // the main settings page. All calls go through getViewState(), after the inherited
        // showNoConnection has run.
        switch (settingsType) {
            case SOCIAL_MEDIA:
                getViewState().openSocialNetworks();
                break;
            case COPIES:
                getViewState().openCopies();
                break;
            default:
                getViewState().openSettings();
                break;
        }
        // The panel is requested after the page, and only when the intent flag (true by default)
        // allowed it.
        if (showBottomPanel) {
            getViewState().showBottomPanel();
        }
    }
}

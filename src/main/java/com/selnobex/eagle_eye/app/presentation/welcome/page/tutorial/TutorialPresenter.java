package com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

public class TutorialPresenter extends BasePresenter2<TutorialView> {
    AppPreferences settings;
    @Override
    protected void injectDependencies() {
        ComponentHolder.getSharedComponent().inject(this);
    }
    /**
     * If the tutorial is not yet watched, skip leaves the onboarding flags unchanged. Only the
     * other branch sets them.
     */
    void skip() {
        // The telemetry page is shown first unless the flag is already set
        if (!this.settings.isTutorialWatched()) {
            this.getViewState().showTelemetryPage();
        }
        else {
            // The flags are set before openExplorer, which may finish the activity.
            this.markOnboardingComplete();
            this.getViewState().openExplorer();
        }
    }
    private void markOnboardingComplete() {
        this.settings.setFirstRun(false);
        this.settings.markTutorialWatched(true);
        this.settings.setAllTutorialsWatched(true);
    }
}

/*
 * Assigns the presenter's two dependency fields directly, one static method per field, which is
 * why ClonePresenter leaves them package-private.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.interactor.HbJobHistoryInteractor;

public final class ClonePresenterInjector {
    public static void injectSettings(ClonePresenter target, ResourceProvider localSettings) {
        target.settings = localSettings;
    }

    public static void injectHistoryRepository(ClonePresenter target, HbJobHistoryInteractor localHistoryRepository) {
        target.historyRepository = localHistoryRepository;
    }
}

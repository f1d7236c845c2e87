/*
 * Static setters for the presenter's six package-private dependency fields, which
 * AcceptDeclinePresenter_Factory.newInstance calls in a fixed order. The fields must stay
 * package-private for these writes to compile.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import org.greenrobot.eventbus.EventBus;

public final class AcceptDeclinePresenter_MembersInjector {
    public static void injectRepository(AcceptDeclinePresenter instance, AppPreferences repository) {
        instance.repository = repository;
    }

    public static void injectOperationsModel(AcceptDeclinePresenter instance,
                                             FileOperationsModel operationsModel) {
        instance.operationsModel = operationsModel;
    }

    public static void injectExplorerModel(AcceptDeclinePresenter instance,
                                           FileExplorerModel explorerModel) {
        instance.explorerModel = explorerModel;
    }

    /**
     * The bus that receives UploadClickEvent when a single upload is approved.
     */
    public static void injectEventBus(AcceptDeclinePresenter instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    /**
     * The shared RxHelper that runs cancel work and the tagged 150 ms disable timer; it is
     * separate from the presenter's own subscriptions helper.
     */
    public static void injectTaskRunner(AcceptDeclinePresenter instance, RxHelper taskRunner) {
        instance.taskRunner = taskRunner;
    }

    /**
     * Used only to leave select mode when the single pending upload is cancelled.
     */
    public static void injectUploadSession(AcceptDeclinePresenter instance,
                                           FileExplorerAppearanceInteractor uploadSession) {
        instance.uploadSession = uploadSession;
    }
}

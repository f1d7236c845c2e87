/*
 * A Dagger factory that stores six providers and builds the presenter on each get. newInstance
 * creates a presenter through its package-private constructor, pulls one value from every provider
 * and writes each into its field through AcceptDeclinePresenter_MembersInjector. A new presenter
 * is built on each call.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AcceptDeclinePresenter_Factory implements dagger.internal.Factory<AcceptDeclinePresenter> {
    /**
     * Each provider is read only inside newInstance, once per presenter that get builds.
     */
    private Provider<AppPreferences> repositoryProvider;
    private Provider<FileOperationsModel> operationsModelProvider;
    private Provider<FileExplorerModel> explorerModelProvider;
    private Provider<EventBus> eventBusProvider;
    private Provider<RxHelper> taskRunnerProvider;
    private Provider<FileExplorerAppearanceInteractor> uploadSessionProvider;

    public AcceptDeclinePresenter_Factory(
            Provider<AppPreferences> repositoryProvider,
            Provider<FileOperationsModel> operationsModelProvider,
            Provider<FileExplorerModel> explorerModelProvider,
            Provider<EventBus> eventBusProvider,
            Provider<RxHelper> taskRunnerProvider,
            Provider<FileExplorerAppearanceInteractor> uploadSessionProvider) {
        this.repositoryProvider = repositoryProvider;
        this.operationsModelProvider = operationsModelProvider;
        this.explorerModelProvider = explorerModelProvider;
        this.eventBusProvider = eventBusProvider;
        this.taskRunnerProvider = taskRunnerProvider;
        this.uploadSessionProvider = uploadSessionProvider;
    }

    @Override
    public AcceptDeclinePresenter get() {
        // Every call returns a new presenter rather than a cached one.
        return createPresenter();
    }

    public AcceptDeclinePresenter createPresenter() {
        return newInstance(
                repositoryProvider,
                operationsModelProvider,
                explorerModelProvider,
                eventBusProvider,
                taskRunnerProvider,
                uploadSessionProvider);
    }

    /**
     * Static so it can be called without a factory; the providers are queried in field order,
     * repository first and uploadSession last.
     */
    public static AcceptDeclinePresenter newInstance(
            Provider<AppPreferences> repositoryProvider,
            Provider<FileOperationsModel> operationsModelProvider,
            Provider<FileExplorerModel> explorerModelProvider,
            Provider<EventBus> eventBusProvider,
            Provider<RxHelper> taskRunnerProvider,
            Provider<FileExplorerAppearanceInteractor> uploadSessionProvider) {
        AcceptDeclinePresenter instance = new AcceptDeclinePresenter();
        AcceptDeclinePresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
        AcceptDeclinePresenter_MembersInjector.injectOperationsModel(instance, operationsModelProvider.get());
        AcceptDeclinePresenter_MembersInjector.injectExplorerModel(instance, explorerModelProvider.get());
        AcceptDeclinePresenter_MembersInjector.injectEventBus(instance, eventBusProvider.get());
        AcceptDeclinePresenter_MembersInjector.injectTaskRunner(instance, taskRunnerProvider.get());
        AcceptDeclinePresenter_MembersInjector.injectUploadSession(instance, uploadSessionProvider.get());
        return instance;
    }

    /**
     * Returns a presenter with none of its six dependencies set; the members injector setters have
     * to be applied before it is attached.
     */
    public static AcceptDeclinePresenter createBare() {
        return new AcceptDeclinePresenter();
    }
}

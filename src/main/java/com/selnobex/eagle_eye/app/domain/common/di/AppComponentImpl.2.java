/*
 * Builds and wires the app's objects by hand. The outer component keeps application-wide
 * providers. Its private inject methods fill the fields of app-level objects through their member
 * injectors, reading each dependency from a provider at the moment of injection. The inner
 * per-activity component reaches those providers through the enclosing instance and adds
 * activity-scoped providers in initialize. There, each factory captures the provider fields that
 * are already assigned, so the order of steps follows the dependencies. The activity-level models,
 * tracker, queue and manager are memoized with DoubleCheck, so the views, presenters and operation
 * processors of one activity component share the same instances.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.android.app.AppStateManager;
import com.selnobex.eagle_eye.app.data.android.system.AndroidSystemManager;
import com.selnobex.eagle_eye.app.data.android.system.ResourceManager;
import com.selnobex.eagle_eye.app.data.android.system.SystemServiceHelper;
import com.selnobex.eagle_eye.app.data.android.system.prefs.SystemPreferences;
import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.data.device.ConnectionManager;
import com.selnobex.eagle_eye.app.data.device.DeviceCopyProcessor_Factory;
import com.selnobex.eagle_eye.app.data.device.DeviceDeleteProcessor_Factory;
import com.selnobex.eagle_eye.app.data.device.DeviceMakeFolderProcessor_Factory;
import com.selnobex.eagle_eye.app.data.device.DeviceUploadProcessor_Factory;
import com.selnobex.eagle_eye.app.data.store.HummingbirdDeviceManager;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.data.local.LocalCopyMoveProcessor_Factory;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.local.LocalStorage;
import com.selnobex.eagle_eye.app.data.network.NetworkProvider;
import com.selnobex.eagle_eye.app.data.network.ThumbnailsCache;
import com.selnobex.eagle_eye.app.data.network.api.HummingbirdClient;
import com.selnobex.eagle_eye.app.data.network.api.NetworkClient;
import com.selnobex.eagle_eye.app.data.network.api.NetworkClient_MembersInjector;
import com.selnobex.eagle_eye.app.data.network.api.OobeApi;
import com.selnobex.eagle_eye.app.data.network.api.RegistrationApi;
import com.selnobex.eagle_eye.app.data.preferences.PreferencesManager;
import com.selnobex.eagle_eye.app.data.usb.USBConnectionManager;
import com.selnobex.eagle_eye.app.data.usb.UsbAccessoryService;
import com.selnobex.eagle_eye.app.data.usb.UsbAccessoryService_MembersInjector;
import com.selnobex.eagle_eye.app.data.webdav.WebDavCopyMoveProcessor_Factory;
import com.selnobex.eagle_eye.app.data.webdav.WebDavFileManager;
import com.selnobex.eagle_eye.app.domain.common.di.module.ActivityModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.ActivityModule_ProvideFileChangesObserverFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ActivityModule_ProvideFileExplorerInteractorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ActivityModule_ProvideFileExplorerModelFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ActivityModule_ProvideFileListManagerFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ActivityModule_ProvideFileOperationsModelFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ActivityModule_ProvideOperationManagerFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ActivityModule_ProvideOperationPresenterDelegateFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ActivityModule_ProvideOperationProcessorsFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ActivityModule_ProvideOperationQueueFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ActivityModule_ProvideOperationServiceHelperFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ActivityModule_ProvideOperationSettingsManagerFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ActivityModule_ProvideOperationTrackerFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ActivityModule_ProvideThumbnailsManagerFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.AppModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.DeviceDataFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.MediaStorageFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModuleFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProcessorModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProcessorModule_ProvideCopyProcessorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProcessorModule_ProvideDeleteProcessorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProcessorModule_ProvideHummingbirdProcessorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProcessorModule_ProvideLocalProcessorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProcessorModule_ProvideLocalRenameProcessorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProcessorModule_ProvideMakeFolderProcessorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProcessorModule_ProvideUploadProcessorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProcessorModule_ProvideWebDavProcessorFactory;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper_Factory;
import com.selnobex.eagle_eye.app.domain.common.helper.SchedulerHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ActionDispatcher;
import com.selnobex.eagle_eye.app.domain.interactor.BaseInteractor_MembersInjector;
import com.selnobex.eagle_eye.app.domain.interactor.DataModel_Factory;
import com.selnobex.eagle_eye.app.domain.interactor.DeviceEventsInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.ImageResizeInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.ImageResizeInteractor_MembersInjector;
import com.selnobex.eagle_eye.app.domain.interactor.JobOfferInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.JobOfferInteractor_MembersInjector;
import com.selnobex.eagle_eye.app.domain.interactor.OobeInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.OobeInteractor_MembersInjector;
import com.selnobex.eagle_eye.app.domain.interactor.OperationExecutor_Factory;
import com.selnobex.eagle_eye.app.domain.interactor.RegistrationInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.RegistrationInteractor_MembersInjector;
import com.selnobex.eagle_eye.app.domain.interactor.SessionInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.UploadInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoRepository_Factory;
import com.selnobex.eagle_eye.app.domain.interactor.WorkScheduler;
import com.selnobex.eagle_eye.app.domain.interactor.operation.FileChangesObserver;
import com.selnobex.eagle_eye.app.domain.interactor.operation.OperationManager;
import com.selnobex.eagle_eye.app.domain.interactor.operation.OperationQueue;
import com.selnobex.eagle_eye.app.domain.interactor.operation.OperationTracker;
import com.selnobex.eagle_eye.app.domain.manager.FileExplorerInteractor;
import com.selnobex.eagle_eye.app.domain.manager.FileListManager;
import com.selnobex.eagle_eye.app.domain.manager.OperationRepository;
import com.selnobex.eagle_eye.app.domain.manager.OperationSettingsManager;
import com.selnobex.eagle_eye.app.domain.manager.PreviewManager;
import com.selnobex.eagle_eye.app.domain.manager.ThumbnailsManager;
import com.selnobex.eagle_eye.app.domain.manager.ThumbnailsManager_MembersInjector;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel_MembersInjector;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.WarningIndicatorModel;
import com.selnobex.eagle_eye.app.domain.processor.OperationProcessor;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.OperationServiceHelper;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.OperationServicePresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.BreadCrumbsView;
import com.selnobex.eagle_eye.app.presentation.common.android.worker.MediaScannerWorker;
import com.selnobex.eagle_eye.app.presentation.common.android.worker.MediaScannerWorker_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.OperationPresenterDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.PresenterDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.ViewDelegate_Factory;
import com.selnobex.eagle_eye.app.presentation.common.navigation.Navigator;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuFragment;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuPresenter;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.HbGlideModule;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.HbGlideModule_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeFragment;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeFragment_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomePresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter_Factory;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ExplorerToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ExplorerToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.upload.UploadActivity;
import com.selnobex.eagle_eye.app.presentation.upload.UploadPresenter;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import okhttp3.y;

/**
 * Top-level component. Its provider fields are the application-wide dependencies that every
 * ActivityComponentImpl reads through AppComponentImpl.this, so all activity components created
 * from one instance of this class draw on the same parent providers.
 */
public final class AppComponentImpl implements AppComponent {
    private Provider<OobeApi> oobeApiProvider;
    private UserInfoRepository_Factory userInfoRepositoryFactory;
    private Provider<ThumbnailsCache> thumbnailsCacheProvider;
    private Provider<ResourceManager> resourceManagerProvider;
    private Provider<DeviceEventsInteractor> deviceEventsInteractorProvider;
    private Provider<LocalDeviceStateModel> localDeviceStateModelProvider;
    private Provider<UserInfoInteractor> userInfoInteractorProvider;
    private Provider<HummingBirdDeviceStateModel> hummingBirdDeviceStateModelProvider;
    private Provider<AnalyticsHelper> analyticsHelperProvider;
    private Provider<AppStateManager> appStateManagerProvider;
    private Provider<ActionDispatcher> actionDispatcherProvider;
    private Provider<LocalStorage> localStorageProvider;
    private Provider<LanguageModel> languageModelProvider;
    private Provider<SystemPreferences> systemPreferencesProvider;
    private Provider<LocalFileManager> localFileManagerProvider;
    /**
     * Kept as a concrete factory and passed straight into activity-level factories as a provider
     * argument, for the file list manager, the local copy-move processor, and the copy, upload and
     * delete processors.
     */
    private MediaStorageFactory mediaStorageFactory;
    private Provider<UploadInteractor> uploadInteractorProvider;
    private Provider<SessionInteractor> sessionInteractorProvider;
    private Provider<PresenterDelegate> presenterDelegateProvider;
    private Provider<WorkScheduler> workSchedulerProvider;
    private AppModule appModule;
    private Provider<PreviewManager> previewManagerProvider;
    private Provider<Navigator> navigatorProvider;
    private Provider<OperationRepository> operationRepositoryProvider;
    private Provider<AppDatabase> appDatabaseProvider;
    private Provider<SystemServiceHelper> systemServiceHelperProvider;
    /**
     * Passed only to DeviceUploadProcessor_Factory, as a provider argument.
     */
    private DataModel_Factory dataModelFactory;
    private DeviceDataFactory deviceDataFactory;
    /**
     * The activity component uses it for the file explorer interactor and the operation service
     * helper.
     */
    private Provider<Context> contextProvider;
    private Provider genericProvider;
    private Provider<com.google.b.f_2> gsonProvider;
    private Provider<PreferencesManager> preferencesManagerProvider;
    private Provider<USBConnectionManager> usbConnectionManagerProvider;
    private Provider<SchedulerHelper> schedulerHelperProvider;
    private Provider<AndroidSystemManager> androidSystemManagerProvider;
    private Provider<USBConnectionModel> usbConnectionModelProvider;
    private Provider<ConnectionManager> connectionManagerProvider;
    private Provider<NetworkProvider> networkProvider;
    private NetworkModuleFactory networkModuleFactory;
    private Provider<y> okHttpClientProvider;
    private Provider<HummingbirdClient> hummingbirdClientProvider;
    private Provider<StoreManager> storeManagerProvider;
    private Provider<HummingbirdDeviceManager> hummingbirdDeviceManagerProvider;
    private Provider<WebDavFileManager> webDavFileManagerProvider;
    private Provider<WarningIndicatorModel> warningIndicatorModelProvider;
    /**
     * Read each time injectRegistrationInteractor runs, so every registration interactor gets
     * whatever this provider returns at that moment.
     */
    private Provider<RegistrationApi> registrationApiProvider;

    /**
     * Fills an application object that is already constructed and returns that same object. Each
     * value is fetched from its provider at this moment, so the application keeps those instances
     * even if a provider would return a different one later.
     */
    private HummingbirdApplication injectHummingbirdApplication(HummingbirdApplication application) {
        HummingbirdApplication_MembersInjector.injectLocalStorage(application, localStorageProvider.get());
        HummingbirdApplication_MembersInjector.injectLanguageModel(application, languageModelProvider.get());
        HummingbirdApplication_MembersInjector.injectSystemPreferences(application, systemPreferencesProvider.get());
        HummingbirdApplication_MembersInjector.injectSessionInteractor(application, sessionInteractorProvider.get());
        // RxHelper is created with new rather than taken from a provider. The application
        // therefore gets its own instance, separate from the RxHelpers given to the interactors,
        // the network client and the device state model below.
        HummingbirdApplication_MembersInjector.injectRxHelper(application, new RxHelper());
        HummingbirdApplication_MembersInjector.injectPresenterDelegate(application, presenterDelegateProvider.get());
        HummingbirdApplication_MembersInjector.injectAppStateManager(application, appStateManagerProvider.get());
        HummingbirdApplication_MembersInjector.injectWorkScheduler(application, workSchedulerProvider.get());
        return application;
    }

    /**
     * Sets the base-interactor field first and then the registration-specific API. Each call hands
     * the interactor a newly created RxHelper.
     */
    private RegistrationInteractor injectRegistrationInteractor(RegistrationInteractor interactor) {
        BaseInteractor_MembersInjector.injectRxHelper(interactor, new RxHelper());
        RegistrationInteractor_MembersInjector.injectRegistrationApi(interactor, registrationApiProvider.get());
        return interactor;
    }

    /**
     * Follows the same pattern as injectRegistrationInteractor but with the OOBE API. Every
     * injected interactor gets its own RxHelper instance.
     */
    private OobeInteractor injectOobeInteractor(OobeInteractor interactor) {
        BaseInteractor_MembersInjector.injectRxHelper(interactor, new RxHelper());
        OobeInteractor_MembersInjector.injectOobeApi(interactor, oobeApiProvider.get());
        return interactor;
    }

    /**
     * Unlike the two interactors above, this one gets no RxHelper through
     * BaseInteractor_MembersInjector. It receives only the preferences manager and the store
     * manager.
     */
    private JobOfferInteractor injectJobOfferInteractor(JobOfferInteractor interactor) {
        JobOfferInteractor_MembersInjector.injectPreferencesManager(interactor, preferencesManagerProvider.get());
        JobOfferInteractor_MembersInjector.injectStoreManager(interactor, storeManagerProvider.get());
        return interactor;
    }

    /**
     * Fills the device state model with fifteen dependencies. Most come from parent providers. The
     * registration, OOBE and job offer interactors come from the component's own
     * registrationInteractor(), oobeInteractor() and jobOfferInteractor() methods, which are
     * called at the moment this model is injected. The RxHelper is a fresh instance.
     */
    private HummingBirdDeviceStateModel injectHummingBirdDeviceStateModel(HummingBirdDeviceStateModel model) {
        HummingBirdDeviceStateModel_MembersInjector.injectStoreManager(model, storeManagerProvider.get());
        HummingBirdDeviceStateModel_MembersInjector.injectRxHelper(model, new RxHelper());
        HummingBirdDeviceStateModel_MembersInjector.injectHummingbirdDeviceManager(model,
                hummingbirdDeviceManagerProvider.get());
        HummingBirdDeviceStateModel_MembersInjector.injectUsbConnectionModel(model, usbConnectionModelProvider.get());
        HummingBirdDeviceStateModel_MembersInjector.injectWebDAVFileManager(model, webDavFileManagerProvider.get());
        HummingBirdDeviceStateModel_MembersInjector.injectWarningIndicatorModel(model,
                warningIndicatorModelProvider.get());
        HummingBirdDeviceStateModel_MembersInjector.injectRegistrationInteractor(model, registrationInteractor());
        HummingBirdDeviceStateModel_MembersInjector.injectOobeInteractor(model, oobeInteractor());
        HummingBirdDeviceStateModel_MembersInjector.injectPreferencesManager(model, preferencesManagerProvider.get());
        HummingBirdDeviceStateModel_MembersInjector.injectThumbnailsCache(model, thumbnailsCacheProvider.get());
        HummingBirdDeviceStateModel_MembersInjector.injectLocalDeviceStateModel(model,
                localDeviceStateModelProvider.get());
        HummingBirdDeviceStateModel_MembersInjector.injectConnectionManager(model, connectionManagerProvider.get());
        HummingBirdDeviceStateModel_MembersInjector.injectUserInfoInteractor(model, userInfoInteractorProvider.get());
        HummingBirdDeviceStateModel_MembersInjector.injectResourceManager(model, resourceManagerProvider.get());
        HummingBirdDeviceStateModel_MembersInjector.injectJobOfferInteractor(model, jobOfferInteractor());
        return model;
    }

    /**
     * Gives the client the network provider, a new RxHelper and the retry policy returned by
     * providesRetryPolicy(). All three are read when the client is injected.
     */
    private NetworkClient injectNetworkClient(NetworkClient client) {
        NetworkClient_MembersInjector.injectNetworkProvider(client, networkProvider.get());
        NetworkClient_MembersInjector.injectRxHelper(client, new RxHelper());
        NetworkClient_MembersInjector.injectRetryPolicy(client, providesRetryPolicy());
        return client;
    }

    /**
     * Its only dependency is a newly created RxHelper.
     */
    private ImageResizeInteractor injectImageResizeInteractor(ImageResizeInteractor interactor) {
        ImageResizeInteractor_MembersInjector.injectRxHelper(interactor, new RxHelper());
        return interactor;
    }

    /**
     * The thumbnails cache comes from the shared parent provider. The image resizer comes from
     * imageResizer(), which is called once per injection.
     */
    private ThumbnailsManager injectThumbnailsManager(ThumbnailsManager manager) {
        ThumbnailsManager_MembersInjector.injectThumbnailsCache(manager, thumbnailsCacheProvider.get());
        ThumbnailsManager_MembersInjector.injectImageResizer(manager, imageResizer());
        return manager;
    }

    /**
     * Supplies the connection, preview and Android system managers, each from a parent provider at
     * injection time.
     */
    private HbGlideModule injectHbGlideModule(HbGlideModule module) {
        HbGlideModule_MembersInjector.injectConnectionManager(module, connectionManagerProvider.get());
        HbGlideModule_MembersInjector.injectPreviewManager(module, previewManagerProvider.get());
        HbGlideModule_MembersInjector.injectAndroidSystemManager(module, androidSystemManagerProvider.get());
        return module;
    }

    /**
     * Workers need only the session interactor, read from the same sessionInteractorProvider that
     * the application uses.
     */
    private MediaScannerWorker injectMediaScannerWorker(MediaScannerWorker worker) {
        MediaScannerWorker_MembersInjector.injectSessionInteractor(worker, sessionInteractorProvider.get());
        return worker;
    }

    /**
     * The service gets the USB connection manager from usbConnectionManagerProvider when it is
     * injected.
     */
    private UsbAccessoryService injectUsbAccessoryService(UsbAccessoryService service) {
        UsbAccessoryService_MembersInjector.injectUsbConnectionManager(service, usbConnectionManagerProvider.get());
        return service;
    }

    /**
     * Per-activity component. As a non-static inner class it can only exist inside an
     * AppComponentImpl, and it reads the parent's providers through AppComponentImpl.this. Fields
     * wrapped in DoubleCheck cache their object for the life of this component. The bare factory
     * fields are not cached here.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
        private DeviceDeleteProcessor_Factory deviceDeleteProcessorFactory;
        private ProcessorModule_ProvideDeleteProcessorFactory deleteProcessorFactory;
        private ProcessorModule_ProvideLocalRenameProcessorFactory localRenameProcessorFactory;
        private DeviceMakeFolderProcessor_Factory deviceMakeFolderProcessorFactory;
        private ProcessorModule_ProvideMakeFolderProcessorFactory makeFolderProcessorFactory;
        /**
         * Cached set built from the eight processor factories. operationProcessors() reads it and
         * copies it.
         */
        private Provider<Set<OperationProcessor>> operationProcessorsProvider;
        /**
         * Stored in initialize after a null check. Every ActivityModule factory below receives
         * this same module object.
         */
        private ActivityModule activityModule;
        /**
         * Created with new inside initialize rather than passed in, and shared by all eight
         * ProcessorModule factories.
         */
        private ProcessorModule processorModule;
        private Provider<FileExplorerModel> fileExplorerModelProvider;
        private Provider<FileOperationsModel> fileOperationsModelProvider;
        /**
         * Left uncached; it is only passed to the operation presenter delegate factory.
         */
        private ViewDelegate_Factory viewDelegateFactory;
        private Provider<OperationPresenterDelegate> operationPresenterDelegateProvider;
        private Provider<FileExplorerInteractor> fileExplorerInteractorProvider;
        private Provider<ThumbnailsManager> thumbnailsManagerProvider;
        private Provider<OperationTracker> operationTrackerProvider;
        private Provider<OperationQueue> operationQueueProvider;
        private Provider<FileListManager> fileListManagerProvider;
        /**
         * Uncached like viewDelegateFactory. Both the operation manager factory and the file
         * changes observer factory take it.
         */
        private OperationExecutor_Factory operationExecutorFactory;
        private Provider<OperationManager> operationManagerProvider;
        private Provider<OperationSettingsManager> operationSettingsManagerProvider;
        private Provider<OperationServiceHelper> operationServiceHelperProvider;
        private Provider<FileChangesObserver> fileChangesObserverProvider;
        private WebDavCopyMoveProcessor_Factory webDavCopyMoveProcessorFactory;
        private ProcessorModule_ProvideWebDavProcessorFactory webDavProcessorFactory;
        private LocalCopyMoveProcessor_Factory localCopyMoveProcessorFactory;
        private ProcessorModule_ProvideLocalProcessorFactory localProcessorFactory;
        private ProcessorModule_ProvideHummingbirdProcessorFactory hummingbirdProcessorFactory;
        private DeviceCopyProcessor_Factory deviceCopyProcessorFactory;
        private ProcessorModule_ProvideCopyProcessorFactory copyProcessorFactory;
        private DeviceUploadProcessor_Factory deviceUploadProcessorFactory;
        private ProcessorModule_ProvideUploadProcessorFactory uploadProcessorFactory;

        /**
         * Runs initialize at once, so every provider field is assigned before any accessor or
         * inject method can be reached on this instance.
         */
        private ActivityComponentImpl(ActivityModule module) {
            initialize(module);
        }

        /**
         * Builds a new presenter with newInstance and fills it through
         * injectAcceptDeclinePresenter. Nothing caches the result, so two calls give two separate
         * presenters.
         */
        private AcceptDeclinePresenter acceptDeclinePresenter() {
            return injectAcceptDeclinePresenter(AcceptDeclinePresenter_Factory.newInstance());
        }

        /**
         * Copies the cached processor set into a new read-only set on each call. The 1 only
         * presizes the builder, and addAll still takes every element. Example: if the cached set
         * holds 3 processors, two calls return two distinct read-only sets, each with the same 3
         * processor objects.
         */
        private Set<OperationProcessor> operationProcessors() {
            return SetBuilder.<OperationProcessor>newSetBuilder(1).addAll(operationProcessorsProvider.get()).build();
        }

        // Wires the activity-scoped providers on top of the application-scoped ones.
        private void initialize(ActivityModule module) {
            // A null module fails here with NullPointerException, before any factory captures it.
            // The order below matters because each create call captures provider fields as they
            // are at that moment: a field still unassigned would be captured as null. For example,
            // fileChangesObserverProvider must precede the copy-move, copy, upload, delete and
            // make-folder factories.
            activityModule = Preconditions.checkNotNull(module);
            // With DoubleCheck, the first get() builds the model and every later get() on this
            // component returns that same instance. Every later step receives this cached
            // provider, so all its dependents share one FileExplorerModel.
            fileExplorerModelProvider = DoubleCheck.provider(ActivityModule_ProvideFileExplorerModelFactory.create(module,
                    AppComponentImpl.this.hummingBirdDeviceStateModelProvider,
                    AppComponentImpl.this.preferencesManagerProvider));
            // Receives RxHelper_Factory.create() rather than an RxHelper, so the module's provide
            // method fetches its helper from that factory itself.
            fileOperationsModelProvider = DoubleCheck.provider(ActivityModule_ProvideFileOperationsModelFactory.create(
                    module, AppComponentImpl.this.hummingBirdDeviceStateModelProvider, RxHelper_Factory.create(),
                    AppComponentImpl.this.actionDispatcherProvider, AppComponentImpl.this.analyticsHelperProvider));
            // Must be created before operationPresenterDelegateProvider, whose factory takes it as
            // an argument.
            viewDelegateFactory = ViewDelegate_Factory.create(fileOperationsModelProvider,
                    AppComponentImpl.this.resourceManagerProvider,
                    AppComponentImpl.this.hummingBirdDeviceStateModelProvider,
                    AppComponentImpl.this.preferencesManagerProvider, AppComponentImpl.this.actionDispatcherProvider,
                    AppComponentImpl.this.presenterDelegateProvider);
            // Depends on both activity models and on the view delegate factory, which is why those
            // three are assigned first.
            operationPresenterDelegateProvider = DoubleCheck.provider(
                    ActivityModule_ProvideOperationPresenterDelegateFactory.create(module, RxHelper_Factory.create(),
                            AppComponentImpl.this.hummingBirdDeviceStateModelProvider, fileExplorerModelProvider,
                            fileOperationsModelProvider, AppComponentImpl.this.resourceManagerProvider,
                            AppComponentImpl.this.userInfoInteractorProvider, viewDelegateFactory,
                            AppComponentImpl.this.preferencesManagerProvider));
            // Combines the parent's Context and local device state model with this activity's
            // FileOperationsModel and the device state model.
            fileExplorerInteractorProvider = DoubleCheck.provider(
                    ActivityModule_ProvideFileExplorerInteractorFactory.create(module,
                            AppComponentImpl.this.contextProvider, fileOperationsModelProvider,
                            AppComponentImpl.this.localDeviceStateModelProvider,
                            AppComponentImpl.this.hummingBirdDeviceStateModelProvider));
            // Comes from the module's provide method with the device state model and an RxHelper
            // factory. This differs from injectThumbnailsManager above, which fills fields on an
            // instance handed to it.
            thumbnailsManagerProvider = DoubleCheck.provider(ActivityModule_ProvideThumbnailsManagerFactory.create(module,
                    AppComponentImpl.this.hummingBirdDeviceStateModelProvider, RxHelper_Factory.create()));
            // Created before the queue and the manager so that both receive this same cached
            // tracker.
            operationTrackerProvider = DoubleCheck.provider(ActivityModule_ProvideOperationTrackerFactory.create(module,
                    fileExplorerModelProvider, fileOperationsModelProvider));
            // Must exist before operationManagerProvider, which takes it alongside the tracker.
            operationQueueProvider = DoubleCheck.provider(ActivityModule_ProvideOperationQueueFactory.create(module,
                    fileExplorerModelProvider, fileOperationsModelProvider,
                    AppComponentImpl.this.hummingBirdDeviceStateModelProvider, operationTrackerProvider,
                    AppComponentImpl.this.preferencesManagerProvider));
            // Takes mediaStorageFactory directly as a provider. This file list manager in turn
            // feeds the executor and every copy-move and device processor factory below.
            fileListManagerProvider = DoubleCheck.provider(ActivityModule_ProvideFileListManagerFactory.create(module,
                    AppComponentImpl.this.localFileManagerProvider, AppComponentImpl.this.webDavFileManagerProvider,
                    AppComponentImpl.this.appDatabaseProvider, AppComponentImpl.this.mediaStorageFactory,
                    fileOperationsModelProvider));
            // Not cached. The operation manager and the file changes observer each receive this
            // factory, so any executors they obtain from it are not shared through this component.
            operationExecutorFactory = OperationExecutor_Factory.create(AppComponentImpl.this.localFileManagerProvider,
                    AppComponentImpl.this.webDavFileManagerProvider, AppComponentImpl.this.appDatabaseProvider,
                    AppComponentImpl.this.operationRepositoryProvider, AppComponentImpl.this.uploadInteractorProvider,
                    fileListManagerProvider);
            // Brings together the tracker, the queue and the executor factory. It must be assigned
            // before fileChangesObserverProvider and all processor factories, which take it.
            operationManagerProvider = DoubleCheck.provider(ActivityModule_ProvideOperationManagerFactory.create(module,
                    fileExplorerModelProvider, fileOperationsModelProvider,
                    AppComponentImpl.this.hummingBirdDeviceStateModelProvider, operationTrackerProvider,
                    operationQueueProvider, operationExecutorFactory, AppComponentImpl.this.actionDispatcherProvider,
                    RxHelper_Factory.create()));
            // Needs only preferences and the file operations model, and no later step in this
            // method takes it.
            operationSettingsManagerProvider = DoubleCheck.provider(
                    ActivityModule_ProvideOperationSettingsManagerFactory.create(module,
                            AppComponentImpl.this.preferencesManagerProvider, fileOperationsModelProvider));
            // Like the settings manager, it is not passed to any later factory in this method.
            operationServiceHelperProvider = DoubleCheck.provider(
                    ActivityModule_ProvideOperationServiceHelperFactory.create(module,
                            AppComponentImpl.this.contextProvider, fileOperationsModelProvider));
            // One ProcessorModule instance is shared by the eight ProcessorModule factories that
            // follow.
            processorModule = new ProcessorModule();
            // Takes operationManagerProvider, so it is created after it and before every processor
            // factory that receives the observer.
            fileChangesObserverProvider = DoubleCheck.provider(ActivityModule_ProvideFileChangesObserverFactory.create(
                    module, fileExplorerModelProvider, operationExecutorFactory, operationManagerProvider));
            // Receives eleven providers: ten shared by the device processor factories, plus the
            // upload interactor. It is uncached, so how many instances exist depends on the WebDAV
            // processor factory that consumes it.
            webDavCopyMoveProcessorFactory = WebDavCopyMoveProcessor_Factory.create(
                    AppComponentImpl.this.localFileManagerProvider, AppComponentImpl.this.webDavFileManagerProvider,
                    AppComponentImpl.this.appDatabaseProvider, fileExplorerModelProvider, fileOperationsModelProvider,
                    AppComponentImpl.this.operationRepositoryProvider, fileListManagerProvider,
                    fileChangesObserverProvider, operationTrackerProvider, operationManagerProvider,
                    AppComponentImpl.this.uploadInteractorProvider);
            // Pairs the concrete WebDAV copy-move factory with the shared module and the
            // operations model.
            webDavProcessorFactory = ProcessorModule_ProvideWebDavProcessorFactory.create(processorModule,
                    fileOperationsModelProvider, webDavCopyMoveProcessorFactory);
            // Takes the same eleven providers as the WebDAV copy-move factory, plus
            // mediaStorageFactory. This one factory feeds both the local processor and the local
            // rename processor.
            localCopyMoveProcessorFactory = LocalCopyMoveProcessor_Factory.create(
                    AppComponentImpl.this.localFileManagerProvider, AppComponentImpl.this.webDavFileManagerProvider,
                    AppComponentImpl.this.appDatabaseProvider, fileExplorerModelProvider, fileOperationsModelProvider,
                    AppComponentImpl.this.operationRepositoryProvider, fileListManagerProvider,
                    fileChangesObserverProvider, operationTrackerProvider, operationManagerProvider,
                    AppComponentImpl.this.uploadInteractorProvider, AppComponentImpl.this.mediaStorageFactory);
            localProcessorFactory = ProcessorModule_ProvideLocalProcessorFactory.create(processorModule,
                    fileOperationsModelProvider, localCopyMoveProcessorFactory);
            // Takes its dependencies directly instead of through a concrete processor factory.
            // These include the parent's system service helper and client, together with the
            // activity's tracker, manager and observer.
            hummingbirdProcessorFactory = ProcessorModule_ProvideHummingbirdProcessorFactory.create(processorModule,
                    fileOperationsModelProvider, AppComponentImpl.this.systemServiceHelperProvider,
                    AppComponentImpl.this.hummingbirdClientProvider,
                    AppComponentImpl.this.hummingBirdDeviceStateModelProvider, fileExplorerModelProvider,
                    AppComponentImpl.this.preferencesManagerProvider, fileChangesObserverProvider,
                    operationTrackerProvider, operationManagerProvider);
            // Gets only the ten common providers, without the upload interactor.
            deviceCopyProcessorFactory = DeviceCopyProcessor_Factory.create(
                    AppComponentImpl.this.localFileManagerProvider, AppComponentImpl.this.webDavFileManagerProvider,
                    AppComponentImpl.this.appDatabaseProvider, fileExplorerModelProvider, fileOperationsModelProvider,
                    AppComponentImpl.this.operationRepositoryProvider, fileListManagerProvider,
                    fileChangesObserverProvider, operationTrackerProvider, operationManagerProvider);
            // Besides the device copy factory, it also takes the operation repository and the
            // media storage factory directly.
            copyProcessorFactory = ProcessorModule_ProvideCopyProcessorFactory.create(processorModule,
                    fileOperationsModelProvider, deviceCopyProcessorFactory,
                    AppComponentImpl.this.operationRepositoryProvider, AppComponentImpl.this.mediaStorageFactory);
            // Has the largest list: the common ten plus the device state model,
            // fileExplorerInteractorProvider, mediaStorageFactory and dataModelFactory. The file
            // explorer interactor provider must therefore already be assigned.
            deviceUploadProcessorFactory = DeviceUploadProcessor_Factory.create(
                    AppComponentImpl.this.localFileManagerProvider, AppComponentImpl.this.webDavFileManagerProvider,
                    AppComponentImpl.this.appDatabaseProvider, fileExplorerModelProvider, fileOperationsModelProvider,
                    AppComponentImpl.this.operationRepositoryProvider, fileListManagerProvider,
                    fileChangesObserverProvider, operationTrackerProvider, operationManagerProvider,
                    AppComponentImpl.this.hummingBirdDeviceStateModelProvider, fileExplorerInteractorProvider,
                    AppComponentImpl.this.mediaStorageFactory, AppComponentImpl.this.dataModelFactory);
            // In addition to the repository, the upload processor also receives the file changes
            // observer.
            uploadProcessorFactory = ProcessorModule_ProvideUploadProcessorFactory.create(processorModule,
                    fileOperationsModelProvider, deviceUploadProcessorFactory,
                    AppComponentImpl.this.operationRepositoryProvider, fileChangesObserverProvider);
            // Takes the common ten providers plus mediaStorageFactory.
            deviceDeleteProcessorFactory = DeviceDeleteProcessor_Factory.create(
                    AppComponentImpl.this.localFileManagerProvider, AppComponentImpl.this.webDavFileManagerProvider,
                    AppComponentImpl.this.appDatabaseProvider, fileExplorerModelProvider, fileOperationsModelProvider,
                    AppComponentImpl.this.operationRepositoryProvider, fileListManagerProvider,
                    fileChangesObserverProvider, operationTrackerProvider, operationManagerProvider,
                    AppComponentImpl.this.mediaStorageFactory);
            deleteProcessorFactory = ProcessorModule_ProvideDeleteProcessorFactory.create(processorModule,
                    fileOperationsModelProvider, deviceDeleteProcessorFactory,
                    AppComponentImpl.this.operationRepositoryProvider);
            // Reuses localCopyMoveProcessorFactory rather than a rename-specific factory, so the
            // rename and local processors are built from the same kind of object.
            localRenameProcessorFactory = ProcessorModule_ProvideLocalRenameProcessorFactory.create(processorModule,
                    fileOperationsModelProvider, localCopyMoveProcessorFactory);
            // Takes the common ten providers with no extras.
            deviceMakeFolderProcessorFactory = DeviceMakeFolderProcessor_Factory.create(
                    AppComponentImpl.this.localFileManagerProvider, AppComponentImpl.this.webDavFileManagerProvider,
                    AppComponentImpl.this.appDatabaseProvider, fileExplorerModelProvider, fileOperationsModelProvider,
                    AppComponentImpl.this.operationRepositoryProvider, fileListManagerProvider,
                    fileChangesObserverProvider, operationTrackerProvider, operationManagerProvider);
            makeFolderProcessorFactory = ProcessorModule_ProvideMakeFolderProcessorFactory.create(processorModule,
                    fileOperationsModelProvider, deviceMakeFolderProcessorFactory,
                    AppComponentImpl.this.operationRepositoryProvider);
            // Assigned last because it takes all eight processor factories. Through DoubleCheck
            // the set is built once, on the first get(), and then reused by every
            // operationProcessors() call.
            operationProcessorsProvider = DoubleCheck.provider(ActivityModule_ProvideOperationProcessorsFactory.create(
                    module, webDavProcessorFactory, localProcessorFactory, hummingbirdProcessorFactory,
                    copyProcessorFactory, uploadProcessorFactory, deleteProcessorFactory, localRenameProcessorFactory,
                    makeFolderProcessorFactory));
        }

        /**
         * The four accessors return the cached activity instances, so repeated calls on one
         * component give the same object.
         */
        @Override
        public FileExplorerModel fileExplorerModel() {
            return fileExplorerModelProvider.get();
        }

        @Override
        public FileOperationsModel fileOperationsModel() {
            return fileOperationsModelProvider.get();
        }

        @Override
        public OperationPresenterDelegate operationPresenterDelegate() {
            return operationPresenterDelegateProvider.get();
        }

        @Override
        public FileExplorerInteractor fileExplorerInteractor() {
            return fileExplorerInteractorProvider.get();
        }

        /**
         * Each inject overload forwards to a private helper. Java picks the overload from the
         * argument's declared type at compile time, so an object passed under a supertype would
         * not reach these methods.
         */
        @Override
        public void inject(UploadActivity activity) {
            injectUploadActivity(activity);
        }

        @Override
        public void inject(HomeFragment fragment) {
            injectHomeFragment(fragment);
        }

        @Override
        public void inject(LeftMenuFragment fragment) {
            injectLeftMenuFragment(fragment);
        }

        @Override
        public void inject(ExplorerToolbarHolder holder) {
            injectExplorerToolbarHolder(holder);
        }

        @Override
        public void inject(AcceptDeclinePanel panel) {
            injectAcceptDeclinePanel(panel);
        }

        @Override
        public void inject(BreadCrumbsView view) {
            injectBreadCrumbsView(view);
        }

        @Override
        public void inject(UploadPresenter presenter) {
            injectUploadPresenter(presenter);
        }

        @Override
        public void inject(HomePresenter presenter) {
            injectHomePresenter(presenter);
        }

        @Override
        public void inject(ExplorerToolbarPresenter presenter) {
            injectExplorerToolbarPresenter(presenter);
        }

        @Override
        public void inject(LeftMenuPresenter presenter) {
            injectLeftMenuPresenter(presenter);
        }

        @Override
        public void inject(BottomViewsPresenter presenter) {
            injectBottomViewsPresenter(presenter);
        }

        @Override
        public void inject(OperationServicePresenter presenter) {
            injectOperationServicePresenter(presenter);
        }

        /**
         * Activities here receive only the Navigator, fetched from the parent's navigatorProvider
         * when injection runs.
         */
        private UploadActivity injectUploadActivity(UploadActivity activity) {
            BaseActivity_MembersInjector.injectNavigator(activity, AppComponentImpl.this.navigatorProvider.get());
            return activity;
        }

        /**
         * Sets the base fragment field first, then the home-specific ones. The models, thumbnails
         * manager and tracker come from this component's cached providers. The fragment therefore
         * holds the same FileExplorerModel instance that was given to the tracker, queue and
         * processor factories.
         */
        private HomeFragment injectHomeFragment(HomeFragment fragment) {
            BaseFragment_MembersInjector.injectNavigator(fragment, AppComponentImpl.this.navigatorProvider.get());
            HomeFragment_MembersInjector.injectFileExplorerModel(fragment, fileExplorerModelProvider.get());
            HomeFragment_MembersInjector.injectFileOperationsModel(fragment, fileOperationsModelProvider.get());
            HomeFragment_MembersInjector.injectThumbnailsManager(fragment, thumbnailsManagerProvider.get());
            // The analytics helper comes from the parent component rather than from an
            // activity-level provider.
            HomeFragment_MembersInjector.injectAnalyticsHelper(fragment,
                    AppComponentImpl.this.analyticsHelperProvider.get());
            HomeFragment_MembersInjector.injectOperationTracker(fragment, operationTrackerProvider.get());
            return fragment;
        }
    }
}

/*
 * Wires the application's object graph. The outer component holds application-wide providers for
 * device state, storage, network, preferences and file managers. The inner PageComponent builds
 * page-level models, interactors and file-operation handlers on top of those providers, and its
 * inject methods fill the fields of activities, fragments and a toolbar holder. Control runs one
 * way: the PageComponent constructor calls initialize once, and initialize reads the outer
 * provider fields and chains new providers in dependency order, so each later factory receives the
 * earlier providers. The page-level models and interactors are wrapped with DoubleCheck, so within
 * one PageComponent each is created lazily once and then shared by every consumer.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import android.content.Context;

import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.data.android.system.LocalLocationManager;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.android.system.SystemStorage;
import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalCopyMoveProcessorFactory;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.network.ServerIpManager;
import com.selnobex.eagle_eye.app.data.network.ThumbnailsCache;
import com.selnobex.eagle_eye.app.data.network.api.ApiConfig;
import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.network.api.OobeService;
import com.selnobex.eagle_eye.app.data.network.api.RegistrationService;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.data.operations.DeleteFileOperationProcessorFactory;
import com.selnobex.eagle_eye.app.data.operations.DeviceCopyMoveProcessorFactory;
import com.selnobex.eagle_eye.app.data.operations.MakeFolderOperationProcessorFactory;
import com.selnobex.eagle_eye.app.data.operations.RenameOperationProcessorFactory;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.store.HummingbirdDeviceManager;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.data.usb.USBConnectionManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.data.webdav.WebdavCopyMoveProcessorFactory;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManagerFactory;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.FileSystemManagerFactory;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManagerFactory;
import com.selnobex.eagle_eye.app.domain.cache.HelpManagerFactory;
import com.selnobex.eagle_eye.app.domain.cache.RateAppManager;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.common.di.module.DeviceStateUseCaseFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.HttpClientBuilderFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationSetFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsCacheFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsDeleteFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsDeviceFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsLocalFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsMakeFolderFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsNetworkFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsRenameFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsWebdavFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideConnectionInteractorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideFileBrowsingInteractorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideFileChangesInteractorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideFileExplorerAppearanceInteractorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideFileExplorerDelegateFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideFileExplorerModelFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideFileOperationsModelFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideFileRepositoryFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideFileSourceInteractorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideFileStateInteractorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideFileTransferUseCaseFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideOperationServiceFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideOperationSettingsInteractorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideStorageInteractorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProviderModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.RetrofitAlternateFactory;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.HelperFactory;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ConnectionInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.FileSourceInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.FilesInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.FilesInteractorFactory;
import com.selnobex.eagle_eye.app.domain.interactor.OperationSettingsInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.StorageInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.VirtualLoaderInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.TCPConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.WarningIndicatorModel;
import com.selnobex.eagle_eye.app.domain.operation.FileOperationHandler;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationServiceRunner;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.FileExplorerDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.FileOperationsDelegateFactory;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.NotificationsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuFragment;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivity;
import com.selnobex.eagle_eye.app.presentation.info.page.device.InfoDeviceFragment;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFileFragment;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivity;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeFragment;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter_Factory;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions.FileActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions.FileActionsPresenter_Factory;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message.MessagePanelPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message.MessagePanelPresenter_Factory;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress.ProgressPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress.ProgressPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.ExplorerSheetDialogFragment;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsActivity;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListFragment;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.CloneFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguageFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.license.LicenseFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr.QrReaderFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.registration.UpdateRegistrationFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account.SocialMediaAccountFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.SharingActivity;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramSharingDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaSharingFragment;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import com.selnobex.eagle_eye.app.presentation.splash.page.SplashFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedFileActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text.TextViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoViewerFragment;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import okhttp3.OkHttpClient;

/*
 * Application-level dependency graph. The nested PageComponent builds the page-scoped
 * operation and file dependencies and injects the activities, fragments and holders.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * The outer provider fields are read by PageComponent.initialize through AppComponentImpl.this,
   * and their references are passed straight into the page-level factories. Each one the page
   * graph uses must therefore hold its final value before a PageComponent is constructed. A field
   * that is still null at that moment would be captured as null, and the failure would only
   * surface when that dependency is first requested.
   */
  private Provider<OobeService> oobeServiceProvider;
  private HelpManagerFactory helpManagerFactory;
  private Provider<ThumbnailsCache> thumbnailsCacheProvider;
  private Provider<ResourceProvider> resourceProvider;
  private Provider<RateAppManager> rateAppManagerProvider;
  private Provider<LocalDeviceStateModel> localDeviceStateModelProvider;
  private Provider<FileNameConflictsManager> fileNameConflictsManagerProvider;
  /**
   * The device-state model provider feeds more page-level objects than any other outer field.
   * Among them are the operations model, the storage, connection, browsing and files interactors,
   * the explorer model and delegate, and the device copy/move and network operations. Changing its
   * scope changes which device state all of them observe together.
   */
  private Provider<HummingBirdDeviceStateModel> hummingBirdDeviceStateModelProvider;
  private Provider<AnalyticsHelper> analyticsHelperProvider;
  /**
   * The cache manager is passed to the file operations model, the file operations delegate factory
   * and the file browsing interactor. All three receive the same provider reference.
   */
  private Provider<CacheManager> cacheManagerProvider;
  /**
   * The local file manager is handed to the file source interactor, the file system manager
   * factory, every copy/move, rename, delete and make-folder processor factory, and
   * createStorageAccessManager. Whatever scope this provider has decides whether all of them share
   * one manager.
   */
  private Provider<LocalFileManager> localFileManagerProvider;
  /**
   * This is kept as the concrete factory type but passed where a provider is expected. It goes to
   * the file source interactor and to the local copy/move, rename operations, device copy/move and
   * delete processor factories.
   */
  private ProvideFileRepositoryFactory fileRepositoryFactory;
  private Provider<ThumbnailManager> thumbnailManagerProvider;
  /**
   * The notifications delegate reaches both the file operations model and the file operations
   * delegate factory. This lets operation state and its user-facing notices come from one shared
   * source when the provider is scoped.
   */
  private Provider<NotificationsDelegate> notificationsDelegateProvider;
  private DeviceStateUseCaseFactory deviceStateUseCaseFactory;
  private Provider<ErrorInteractor> errorInteractorProvider;
  private Provider<SdCardInteractor> sdCardInteractorProvider;
  /**
   * The virtual loader interactor is used by the file system manager factory and every processor
   * factory. It is also passed to the rename, device, delete and make-folder operations factories,
   * but not to the webdav, local, network or cache ones.
   */
  private Provider<VirtualLoaderInteractor> virtualLoaderInteractorProvider;
  private Provider<VirtualFileStore> virtualFileStoreProvider;
  /**
   * System storage is consumed only by the network operations factory in the page graph. It is
   * used together with the API holder there.
   */
  private Provider<SystemStorage> systemStorageProvider;
  /**
   * Used only by the device copy/move processor factory, as its last argument.
   */
  private FirmwareUpgradeManagerFactory firmwareUpgradeManagerFactory;
  private ProvideFileTransferUseCaseFactory fileTransferUseCaseFactory;
  /**
   * The application context provider is consumed by the storage interactor and the operation
   * service runner. Both are scoped per PageComponent, so each of them reads the context once per
   * page graph.
   */
  private Provider<Context> contextProvider;
  private Provider rawProvider;
  private Provider<Gson> gsonProvider;
  /**
   * App preferences flow into the explorer model, the file operations and explorer delegates, the
   * appearance and settings interactors, the files interactor and the network operations. A
   * preference read there reflects whatever instance this provider returns.
   */
  private Provider<AppPreferences> appPreferencesProvider;
  private Provider<USBConnectionManager> usbConnectionManagerProvider;
  private Provider<DeviceInfoHelper> deviceInfoHelperProvider;
  private Provider<LocalLocationManager> localLocationManagerProvider;
  private Provider<USBConnectionModel> usbConnectionModelProvider;
  private Provider<TCPConnectionModel> tcpConnectionModelProvider;
  private Provider<ConnectionStateManager> connectionStateManagerProvider;
  private Provider<ServerIpManager> serverIpManagerProvider;
  private HttpClientBuilderFactory httpClientBuilderFactory;
  private Provider<OkHttpClient> okHttpClientProvider;
  private RetrofitAlternateFactory retrofitAlternateFactory;
  private Provider<ApiConfig> apiConfigProvider;
  /**
   * The API holder is passed into the network operations factory. That is the only point where the
   * page-level operation graph reaches the network API layer.
   */
  private Provider<ApiHolder> apiHolderProvider;
  private Provider<HummingbirdDeviceManager> hummingbirdDeviceManagerProvider;
  private Provider<StoreManager> storeManagerProvider;
  /**
   * The WebDAV file manager sits beside the local file manager in the file source, file system,
   * files interactor and processor factories. Remote and local files are therefore reached through
   * parallel arguments rather than one abstraction here.
   */
  private Provider<WebDAVFileManager> webDavFileManagerProvider;
  private Provider<WarningIndicatorModel> warningIndicatorModelProvider;
  private Provider<RegistrationService> registrationServiceProvider;
  private AppUpdateManagerFactory appUpdateManagerFactory;

  /**
   * The page-level subcomponent. It shares the outer providers through AppComponentImpl.this, and
   * its own scoped providers live as long as this instance. Two PageComponents built from the same
   * outer component share outer singletons but hold separate page-level models, interactors and
   * handler sets.
   */
  private final class PageComponent implements UiComponent {
    private OperationsDeviceFactory deviceOperationsFactory;
    private DeleteFileOperationProcessorFactory deleteProcessorFactory;
    private OperationsDeleteFactory deleteOperationsFactory;
    private OperationsCacheFactory cacheOperationsFactory;
    private MakeFolderOperationProcessorFactory makeFolderProcessorFactory;
    private OperationsMakeFolderFactory makeFolderOperationsFactory;
    /**
     * This provider is the last link built in initialize, because it needs all eight operations
     * factories. It is wrapped with DoubleCheck, so repeated gets within one PageComponent return
     * the same handler set.
     */
    private Provider<Set<FileOperationHandler>> operationHandlersProvider;
    /**
     * The module is stored here after a null check. The same module object is also passed to every
     * Provide* factory in initialize.
     */
    private ProviderModule providerModule;
    /**
     * A single OperationModule instance is created in initialize and shared by all eight
     * operations factories: webdav, local, network, rename, device, delete, cache and make-folder.
     */
    private OperationModule operationModule;
    /**
     * This is the central shared state of the page graph. Almost every interactor, delegate,
     * processor factory and operations factory receives this provider, and DoubleCheck makes all
     * of them see one FileOperationsModel per PageComponent.
     */
    private Provider<FileOperationsModel> fileOperationsModelProvider;
    private Provider<StorageInteractor> storageInteractorProvider;
    private Provider<FileExplorerModel> fileExplorerModelProvider;
    /**
     * This field and fileSystemManagerFactory are not wrapped in DoubleCheck. Scoping them is left
     * to the factories themselves, since this component adds no caching for them.
     */
    private FileOperationsDelegateFactory fileOperationsDelegateFactory;
    private Provider<FileExplorerDelegate> fileExplorerDelegateProvider;
    private Provider<ConnectionInteractor> connectionInteractorProvider;
    private Provider<FileStateInteractor> fileStateInteractorProvider;
    private Provider<FileExplorerAppearanceInteractor> fileExplorerAppearanceInteractorProvider;
    private Provider<FileSourceInteractor> fileSourceInteractorProvider;
    private FileSystemManagerFactory fileSystemManagerFactory;
    private Provider<FileBrowsingInteractor> fileBrowsingInteractorProvider;
    private Provider<OperationSettingsInteractor> operationSettingsInteractorProvider;
    private Provider<FileOperationServiceRunner> operationServiceRunnerProvider;
    private Provider<FilesInteractor> filesInteractorProvider;
    private Provider<FileChangesInteractor> fileChangesInteractorProvider;
    /**
     * The processor and operations factories below pair up by kind, with each Operations*Factory
     * receiving its matching processor factory. The exception is the cache operations, which reuse
     * localProcessorFactory instead of having a processor of their own.
     */
    private WebdavCopyMoveProcessorFactory webdavProcessorFactory;
    private OperationsWebdavFactory webdavOperationsFactory;
    private LocalCopyMoveProcessorFactory localProcessorFactory;
    private OperationsLocalFactory localOperationsFactory;
    private OperationsNetworkFactory networkOperationsFactory;
    private RenameOperationProcessorFactory renameProcessorFactory;
    private OperationsRenameFactory renameOperationsFactory;
    private DeviceCopyMoveProcessorFactory deviceProcessorFactory;

    /**
     * All wiring happens here, once per PageComponent. A null module makes
     * Preconditions.checkNotNull throw a NullPointerException before any provider is built.
     */
    private PageComponent(ProviderModule module) {
      initialize(module);
    }

    /**
     * Each call builds a new presenter through the generated factory and then has its members
     * filled. This component keeps no cached presenter, so two calls return two separately
     * injected objects.
     */
    private AcceptDeclinePresenter createAcceptDeclinePresenter() {
      return injectAcceptDeclinePresenter(AcceptDeclinePresenter_Factory.newInstance());
    }

    /**
     * This follows the same pattern as createAcceptDeclinePresenter: instantiate, then inject,
     * with no caching at this level.
     */
    private FileActionsPresenter createFileActionsPresenter() {
      return injectFileActionsPresenter(FileActionsPresenter_Factory.newInstance());
    }

    /**
     * The progress presenter is created and injected on each call. The instance is not retained
     * here, so any state it holds lives only as long as its caller keeps it.
     */
    private ProgressPresenter createProgressPresenter() {
      return injectProgressPresenter(ProgressPresenterFactory.newInstance());
    }

    /**
     * This is a per-call creation like the other presenter builders. The member-injection step
     * here is named injectMessagePresenter rather than following the class name.
     */
    private MessagePanelPresenter createMessagePanelPresenter() {
      return injectMessagePresenter(MessagePanelPresenter_Factory.newInstance());
    }

    /**
     * Constructs a new StorageAccessManager on every call and gives it the local file manager from
     * the outer provider. Only that file manager may be shared between calls, depending on the
     * outer provider's scope.
     */
    private StorageAccessManager createStorageAccessManager() {
      return new StorageAccessManager(AppComponentImpl.this.localFileManagerProvider.get());
    }

    /**
     * Copies the scoped handler set into a newly built set. The size hint of 1 only affects
     * initial capacity, so a provider set with eight handlers still yields all eight, and
     * duplicates collapse as in any set. Because a copy is returned, callers that change it cannot
     * alter the set cached by operationHandlersProvider.
     */
    private Set<FileOperationHandler> createOperationHandlers() {
      return SetBuilder.<FileOperationHandler>newSetBuilder(1)
          .addAll(operationHandlersProvider.get())
          .build();
    }

    /**
     * The order of assignments is required. Each factory captures the provider references it is
     * given at creation time, so a provider must be assigned before any later line passes it on.
     * For example, fileOperationsModelProvider comes first because the storage interactor,
     * delegates, interactors and every operations factory take it. Moving an assignment below one
     * of its users would pass a null field into that factory.
     */
    private void initialize(ProviderModule module) {
      providerModule = Preconditions.checkNotNull(module);
      // The operations model depends only on outer providers and HelperFactory, which is why it
      // can be built before anything page-level.
      fileOperationsModelProvider = DoubleCheck.provider(ProvideFileOperationsModelFactory.create(module,
          AppComponentImpl.this.hummingBirdDeviceStateModelProvider, HelperFactory.create(),
          AppComponentImpl.this.cacheManagerProvider, AppComponentImpl.this.errorInteractorProvider,
          AppComponentImpl.this.analyticsHelperProvider, AppComponentImpl.this.notificationsDelegateProvider,
          AppComponentImpl.this.sdCardInteractorProvider));
      // The storage interactor needs the operations model just created. It is later consumed by
      // the files interactor and by the device copy/move processor factory.
      storageInteractorProvider = DoubleCheck.provider(ProvideStorageInteractorFactory.create(module,
          AppComponentImpl.this.contextProvider, fileOperationsModelProvider,
          AppComponentImpl.this.localDeviceStateModelProvider,
          AppComponentImpl.this.hummingBirdDeviceStateModelProvider));
      fileExplorerModelProvider = DoubleCheck.provider(ProvideFileExplorerModelFactory.create(module,
          AppComponentImpl.this.hummingBirdDeviceStateModelProvider, AppComponentImpl.this.appPreferencesProvider));
      // The delegate factory is passed unwrapped into the explorer delegate provider. Each
      // explorer delegate therefore gets file-operations delegates through that factory rather
      // than through a cached instance held here.
      fileOperationsDelegateFactory = FileOperationsDelegateFactory.create(fileOperationsModelProvider,
          AppComponentImpl.this.resourceProvider, AppComponentImpl.this.hummingBirdDeviceStateModelProvider,
          AppComponentImpl.this.appPreferencesProvider, AppComponentImpl.this.cacheManagerProvider,
          AppComponentImpl.this.notificationsDelegateProvider);
      fileExplorerDelegateProvider = DoubleCheck.provider(ProvideFileExplorerDelegateFactory.create(module,
          HelperFactory.create(), AppComponentImpl.this.hummingBirdDeviceStateModelProvider,
          fileExplorerModelProvider, fileOperationsModelProvider, AppComponentImpl.this.resourceProvider,
          AppComponentImpl.this.fileNameConflictsManagerProvider, fileOperationsDelegateFactory,
          AppComponentImpl.this.appPreferencesProvider));
      connectionInteractorProvider = DoubleCheck.provider(ProvideConnectionInteractorFactory.create(module,
          AppComponentImpl.this.hummingBirdDeviceStateModelProvider, HelperFactory.create()));
      // The file state interactor is built before the appearance, browsing and change interactors
      // because all three take it as an argument.
      fileStateInteractorProvider = DoubleCheck.provider(ProvideFileStateInteractorFactory.create(module,
          fileExplorerModelProvider, fileOperationsModelProvider));
      fileExplorerAppearanceInteractorProvider = DoubleCheck.provider(
          ProvideFileExplorerAppearanceInteractorFactory.create(module, fileExplorerModelProvider,
              fileOperationsModelProvider, AppComponentImpl.this.hummingBirdDeviceStateModelProvider,
              fileStateInteractorProvider, AppComponentImpl.this.appPreferencesProvider));
      // The file source interactor must exist before fileSystemManagerFactory and every processor
      // factory, since each of them receives it.
      fileSourceInteractorProvider = DoubleCheck.provider(ProvideFileSourceInteractorFactory.create(module,
          AppComponentImpl.this.localFileManagerProvider, AppComponentImpl.this.webDavFileManagerProvider,
          AppComponentImpl.this.virtualFileStoreProvider, AppComponentImpl.this.fileRepositoryFactory,
          fileOperationsModelProvider));
      // The file system manager factory combines the local, WebDAV and virtual stores with the
      // loader and thumbnails. It is shared unwrapped by the browsing and file-changes
      // interactors.
      fileSystemManagerFactory = FileSystemManagerFactory.create(AppComponentImpl.this.localFileManagerProvider,
          AppComponentImpl.this.webDavFileManagerProvider, AppComponentImpl.this.virtualFileStoreProvider,
          AppComponentImpl.this.virtualLoaderInteractorProvider, AppComponentImpl.this.thumbnailManagerProvider,
          fileSourceInteractorProvider);
      // The browsing interactor gathers the explorer and operations models, state, appearance and
      // the file system manager. It is placed after all of them so that none is captured as null.
      fileBrowsingInteractorProvider = DoubleCheck.provider(ProvideFileBrowsingInteractorFactory.create(module,
          fileExplorerModelProvider, fileOperationsModelProvider,
          AppComponentImpl.this.hummingBirdDeviceStateModelProvider, fileStateInteractorProvider,
          fileExplorerAppearanceInteractorProvider, fileSystemManagerFactory,
          AppComponentImpl.this.cacheManagerProvider, HelperFactory.create()));
      operationSettingsInteractorProvider = DoubleCheck.provider(
          ProvideOperationSettingsInteractorFactory.create(module, AppComponentImpl.this.appPreferencesProvider,
              fileOperationsModelProvider));
      operationServiceRunnerProvider = DoubleCheck.provider(ProvideOperationServiceFactory.create(module,
          AppComponentImpl.this.contextProvider, fileOperationsModelProvider));
      filesInteractorProvider = DoubleCheck.provider(FilesInteractorFactory.create(
          AppComponentImpl.this.hummingBirdDeviceStateModelProvider, AppComponentImpl.this.webDavFileManagerProvider,
          AppComponentImpl.this.appPreferencesProvider, storageInteractorProvider));
      operationModule = new OperationModule();
      // The file changes interactor depends on the browsing interactor, and it is itself needed by
      // every processor factory and by the network and device operations. That is why it comes
      // right before the operation wiring.
      fileChangesInteractorProvider = DoubleCheck.provider(ProvideFileChangesInteractorFactory.create(module,
          fileExplorerModelProvider, fileSystemManagerFactory, fileBrowsingInteractorProvider));
      // The copy/move, rename, delete and make-folder processor factories share the same leading
      // arguments: local, WebDAV and virtual stores, the explorer and operations models, the
      // loader, and the source, change, state and browsing interactors. Each kind then appends its
      // own extras, for example thumbnails for WebDAV and local, and storage plus firmware upgrade
      // for device.
      webdavProcessorFactory = WebdavCopyMoveProcessorFactory.create(AppComponentImpl.this.localFileManagerProvider,
          AppComponentImpl.this.webDavFileManagerProvider, AppComponentImpl.this.virtualFileStoreProvider,
          fileExplorerModelProvider, fileOperationsModelProvider,
          AppComponentImpl.this.virtualLoaderInteractorProvider, fileSourceInteractorProvider,
          fileChangesInteractorProvider, fileStateInteractorProvider, fileBrowsingInteractorProvider,
          AppComponentImpl.this.thumbnailManagerProvider);
      webdavOperationsFactory = OperationsWebdavFactory.create(operationModule, fileOperationsModelProvider,
          webdavProcessorFactory);
      localProcessorFactory = LocalCopyMoveProcessorFactory.create(AppComponentImpl.this.localFileManagerProvider,
          AppComponentImpl.this.webDavFileManagerProvider, AppComponentImpl.this.virtualFileStoreProvider,
          fileExplorerModelProvider, fileOperationsModelProvider,
          AppComponentImpl.this.virtualLoaderInteractorProvider, fileSourceInteractorProvider,
          fileChangesInteractorProvider, fileStateInteractorProvider, fileBrowsingInteractorProvider,
          AppComponentImpl.this.thumbnailManagerProvider, AppComponentImpl.this.fileRepositoryFactory);
      localOperationsFactory = OperationsLocalFactory.create(operationModule, fileOperationsModelProvider,
          localProcessorFactory);
      // The network operations take no processor factory. They are wired directly to system
      // storage, the API holder and the browsing-related interactors instead.
      networkOperationsFactory = OperationsNetworkFactory.create(operationModule, fileOperationsModelProvider,
          AppComponentImpl.this.systemStorageProvider, AppComponentImpl.this.apiHolderProvider,
          AppComponentImpl.this.hummingBirdDeviceStateModelProvider, fileExplorerModelProvider,
          AppComponentImpl.this.appPreferencesProvider, fileChangesInteractorProvider, fileStateInteractorProvider,
          fileBrowsingInteractorProvider);
      renameProcessorFactory = RenameOperationProcessorFactory.create(AppComponentImpl.this.localFileManagerProvider,
          AppComponentImpl.this.webDavFileManagerProvider, AppComponentImpl.this.virtualFileStoreProvider,
          fileExplorerModelProvider, fileOperationsModelProvider,
          AppComponentImpl.this.virtualLoaderInteractorProvider, fileSourceInteractorProvider,
          fileChangesInteractorProvider, fileStateInteractorProvider, fileBrowsingInteractorProvider);
      renameOperationsFactory = OperationsRenameFactory.create(operationModule, fileOperationsModelProvider,
          renameProcessorFactory, AppComponentImpl.this.virtualLoaderInteractorProvider,
          AppComponentImpl.this.fileRepositoryFactory);
      // The device copy/move processor factory takes the widest set of inputs. It adds the
      // device-state model, the storage interactor, the file repository and the firmware upgrade
      // manager to the common arguments.
      deviceProcessorFactory = DeviceCopyMoveProcessorFactory.create(AppComponentImpl.this.localFileManagerProvider,
          AppComponentImpl.this.webDavFileManagerProvider, AppComponentImpl.this.virtualFileStoreProvider,
          fileExplorerModelProvider, fileOperationsModelProvider,
          AppComponentImpl.this.virtualLoaderInteractorProvider, fileSourceInteractorProvider,
          fileChangesInteractorProvider, fileStateInteractorProvider, fileBrowsingInteractorProvider,
          AppComponentImpl.this.hummingBirdDeviceStateModelProvider, storageInteractorProvider,
          AppComponentImpl.this.fileRepositoryFactory, AppComponentImpl.this.firmwareUpgradeManagerFactory);
      deviceOperationsFactory = OperationsDeviceFactory.create(operationModule, fileOperationsModelProvider,
          deviceProcessorFactory, AppComponentImpl.this.virtualLoaderInteractorProvider,
          fileChangesInteractorProvider);
      deleteProcessorFactory = DeleteFileOperationProcessorFactory.create(
          AppComponentImpl.this.localFileManagerProvider, AppComponentImpl.this.webDavFileManagerProvider,
          AppComponentImpl.this.virtualFileStoreProvider, fileExplorerModelProvider, fileOperationsModelProvider,
          AppComponentImpl.this.virtualLoaderInteractorProvider, fileSourceInteractorProvider,
          fileChangesInteractorProvider, fileStateInteractorProvider, fileBrowsingInteractorProvider,
          AppComponentImpl.this.fileRepositoryFactory);
      deleteOperationsFactory = OperationsDeleteFactory.create(operationModule, fileOperationsModelProvider,
          deleteProcessorFactory, AppComponentImpl.this.virtualLoaderInteractorProvider);
      // The cache operations reuse localProcessorFactory, so any change to local copy/move
      // processing also affects cache operations.
      cacheOperationsFactory = OperationsCacheFactory.create(operationModule, fileOperationsModelProvider,
          localProcessorFactory);
      makeFolderProcessorFactory = MakeFolderOperationProcessorFactory.create(
          AppComponentImpl.this.localFileManagerProvider, AppComponentImpl.this.webDavFileManagerProvider,
          AppComponentImpl.this.virtualFileStoreProvider, fileExplorerModelProvider, fileOperationsModelProvider,
          AppComponentImpl.this.virtualLoaderInteractorProvider, fileSourceInteractorProvider,
          fileChangesInteractorProvider, fileStateInteractorProvider, fileBrowsingInteractorProvider);
      makeFolderOperationsFactory = OperationsMakeFolderFactory.create(operationModule, fileOperationsModelProvider,
          makeFolderProcessorFactory, AppComponentImpl.this.virtualLoaderInteractorProvider);
      // The handler set is built last from the eight operations factories. It is scoped so that
      // one PageComponent exposes a single set, which createOperationHandlers copies on each call.
      operationHandlersProvider = DoubleCheck.provider(OperationSetFactory.create(module, webdavOperationsFactory,
          localOperationsFactory, networkOperationsFactory, renameOperationsFactory, deviceOperationsFactory,
          deleteOperationsFactory, cacheOperationsFactory, makeFolderOperationsFactory));
    }

    /**
     * Returns the DoubleCheck-scoped model. Every call on the same PageComponent yields the same
     * FileOperationsModel instance that the interactors and processors were wired with.
     */
    @Override
    public FileOperationsModel fileOperationsModel() {
      return fileOperationsModelProvider.get();
    }

    /**
     * All nine activity inject methods, from LauncherActivity through SharingActivity, route to
     * injectActivity with the concrete activity type. Which members are filled follows from the
     * overload chosen for that type.
     */
    @Override
    public void inject(LauncherActivity activity) {
      injectActivity(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectActivity(activity);
    }

    @Override
    public void inject(MainActivity activity) {
      injectActivity(activity);
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectActivity(activity);
    }

    @Override
    public void inject(NotSupportedFileActivity activity) {
      injectActivity(activity);
    }

    @Override
    public void inject(InfoActivity activity) {
      injectActivity(activity);
    }

    @Override
    public void inject(OperationsActivity activity) {
      injectActivity(activity);
    }

    @Override
    public void inject(SupportedFileActivity activity) {
      injectActivity(activity);
    }

    @Override
    public void inject(SharingActivity activity) {
      injectActivity(activity);
    }

    /**
     * SplashFragment, HomeFragment, LeftMenuFragment, SettingsFragment, AboutFragment and
     * ExtraAboutFragment all route to injectFragment. The fragments from LanguageFragment onward
     * each have a dedicated inject method.
     */
    @Override
    public void inject(SplashFragment fragment) {
      injectFragment(fragment);
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectFragment(fragment);
    }

    @Override
    public void inject(LeftMenuFragment fragment) {
      injectFragment(fragment);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectFragment(fragment);
    }

    @Override
    public void inject(AboutFragment fragment) {
      injectFragment(fragment);
    }

    @Override
    public void inject(ExtraAboutFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * From here on, each fragment type is handed to its own inject method. Adding a new fragment
     * type means adding both an interface method and a matching member-injection routine.
     */
    @Override
    public void inject(LanguageFragment fragment) {
      injectLanguageFragment(fragment);
    }

    @Override
    public void inject(OpenInViewerFragment fragment) {
      injectOpenInViewerFragment(fragment);
    }

    @Override
    public void inject(ImageViewerFragment fragment) {
      injectImageViewerFragment(fragment);
    }

    @Override
    public void inject(VideoViewerFragment fragment) {
      injectVideoViewerFragment(fragment);
    }

    @Override
    public void inject(TextViewerFragment fragment) {
      injectTextViewerFragment(fragment);
    }

    @Override
    public void inject(InfoFileFragment fragment) {
      injectInfoFileFragment(fragment);
    }

    @Override
    public void inject(InfoDeviceFragment fragment) {
      injectInfoDeviceFragment(fragment);
    }

    @Override
    public void inject(OperationsListFragment fragment) {
      injectOperationsListFragment(fragment);
    }

    /**
     * The explorer sheet dialog fragment is injected through the same PageComponent as the
     * activities. It therefore shares the page-scoped explorer and operations models with them.
     */
    @Override
    public void inject(ExplorerSheetDialogFragment fragment) {
      injectExplorerSheetDialogFragment(fragment);
    }

    @Override
    public void inject(QrReaderFragment fragment) {
      injectQrReaderFragment(fragment);
    }

    @Override
    public void inject(QrResultFragment fragment) {
      injectQrResultFragment(fragment);
    }

    @Override
    public void inject(NotificationsFragment fragment) {
      injectNotificationsFragment(fragment);
    }

    @Override
    public void inject(NotificationsFilterFragment fragment) {
      injectNotificationsFilterFragment(fragment);
    }

    @Override
    public void inject(NotificationDetailsFragment fragment) {
      injectNotificationDetailsFragment(fragment);
    }

    @Override
    public void inject(UpdateRegistrationFragment fragment) {
      injectUpdateRegistrationFragment(fragment);
    }

    @Override
    public void inject(FirmwareLabelsFragment fragment) {
      injectFirmwareLabelsFragment(fragment);
    }

    @Override
    public void inject(LicenseFragment fragment) {
      injectLicenseFragment(fragment);
    }

    @Override
    public void inject(SocialMediaFragment fragment) {
      injectSocialMediaFragment(fragment);
    }

    @Override
    public void inject(SocialMediaAccountFragment fragment) {
      injectSocialMediaAccountFragment(fragment);
    }

    @Override
    public void inject(SocialMediaSharingFragment fragment) {
      injectSocialMediaSharingFragment(fragment);
    }

    @Override
    public void inject(SocialMediaDetailsFragment fragment) {
      injectSocialMediaDetailsFragment(fragment);
    }

    @Override
    public void inject(CreateGalleryFragment fragment) {
      injectCreateGalleryFragment(fragment);
    }

    @Override
    public void inject(InstagramSharingDetailsFragment fragment) {
      injectInstagramSharingDetailsFragment(fragment);
    }

    @Override
    public void inject(CopiesFragment fragment) {
      injectCopiesFragment(fragment);
    }

    @Override
    public void inject(CloneFragment fragment) {
      injectCloneFragment(fragment);
    }

    @Override
    public void inject(CloneInfoFragment fragment) {
      injectCloneInfoFragment(fragment);
    }

    @Override
    public void inject(ReportProblemFragment fragment) {
      injectReportProblemFragment(fragment);
    }

    /**
     * The toolbar holder is the only non-activity, non-fragment target here. It is injected from
     * the same page graph, so it sees the same scoped models as the screens that host it.
     */
    @Override
    public void inject(BaseToolbarHolder holder) {
      injectBaseToolbarHolder(holder);
    }
  }
}

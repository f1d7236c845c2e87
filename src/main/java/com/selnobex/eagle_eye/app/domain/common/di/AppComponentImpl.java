package com.selnobex.eagle_eye.app.domain.common.di;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver;
import com.selnobex.eagle_eye.app.data.android.lifecycle.ForegroundObserver_Factory;
import com.selnobex.eagle_eye.app.data.android.system.AndroidDeviceManager;
import com.selnobex.eagle_eye.app.data.android.system.AndroidDeviceManager_Factory;
import com.selnobex.eagle_eye.app.data.android.system.AppEnabledChecker;
import com.selnobex.eagle_eye.app.data.android.system.AppEnabledChecker_Factory;
import com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker;
import com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker_Factory;
import com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager;
import com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager_Factory;
import com.selnobex.eagle_eye.app.data.android.system.LocalLocationManager;
import com.selnobex.eagle_eye.app.data.android.system.LocalLocationManagerFactory;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProviderFactory;
import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager;
import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager_Factory;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.data.connection.ConnectionStateManager_Factory;
import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.local.LocalFileManagerFactory;
import com.selnobex.eagle_eye.app.data.local.SdCardManager;
import com.selnobex.eagle_eye.app.data.local.SdCardManagerFactory;
import com.selnobex.eagle_eye.app.data.network.ServerIpManager;
import com.selnobex.eagle_eye.app.data.network.ServerIpManager_Factory;
import com.selnobex.eagle_eye.app.data.network.ThumbnailsCache;
import com.selnobex.eagle_eye.app.data.network.ThumbnailsCache_Factory;
import com.selnobex.eagle_eye.app.data.network.api.ApiConfig;
import com.selnobex.eagle_eye.app.data.network.api.ApiConfig_Factory;
import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.network.api.ApiHolder_Factory;
import com.selnobex.eagle_eye.app.data.network.api.ApiHolder_MembersInjector;
import com.selnobex.eagle_eye.app.data.network.api.LyveService;
import com.selnobex.eagle_eye.app.data.network.api.MyPortalService;
import com.selnobex.eagle_eye.app.data.network.api.SeagateService;
import com.selnobex.eagle_eye.app.data.network.api.UpdateService;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences_Factory;
import com.selnobex.eagle_eye.app.data.store.HummingbirdDeviceManager;
import com.selnobex.eagle_eye.app.data.store.HummingbirdDeviceManager_Factory;
import com.selnobex.eagle_eye.app.data.store.HummingbirdDeviceManager_MembersInjector;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.data.store.StoreManager_Factory;
import com.selnobex.eagle_eye.app.data.usb.PowerConnectionReceiver;
import com.selnobex.eagle_eye.app.data.usb.PowerConnectionReceiver_MembersInjector;
import com.selnobex.eagle_eye.app.data.usb.USBConnectionManager;
import com.selnobex.eagle_eye.app.data.usb.USBConnectionManager_Factory;
import com.selnobex.eagle_eye.app.data.usb.USBDetachedReceiver;
import com.selnobex.eagle_eye.app.data.usb.USBDetachedReceiver_MembersInjector;
import com.selnobex.eagle_eye.app.data.usb.UsbAccessoryService;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager_Factory;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager_Factory;
import com.selnobex.eagle_eye.app.domain.cache.DeviceStorageManager;
import com.selnobex.eagle_eye.app.domain.cache.DeviceStorageManager_Factory;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManagerFactory;
import com.selnobex.eagle_eye.app.domain.cache.NotificationsManager;
import com.selnobex.eagle_eye.app.domain.cache.NotificationsManagerFactory;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManagerFactory;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.common.di.module.CachedHttpClientFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ContextFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.DatabaseFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.DatabaseModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.DatabaseStoreFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.EventBusFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileEntryDaoFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileRepositoryInterceptorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.FolderEntryDaoFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.GsonConfigFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.GsonConverterFactoryProvider;
import com.selnobex.eagle_eye.app.domain.common.di.module.GsonFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.HttpClientBuilderFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.HttpClientFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.LoggingInterceptorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.LyveServiceFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ModelProvidersModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.MyPortalServiceFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule2;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProviderModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.RetrofitAlternateFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.RetrofitFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.SeagateServiceFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.UpdateServiceFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.UploadEntryDaoFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.VirtualFileStoreFactory;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper_Factory;
import com.selnobex.eagle_eye.app.domain.common.helper.FormatHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.FormatHelper_Factory;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper_Factory;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper_Factory;
import com.selnobex.eagle_eye.app.domain.interactor.AppSettings;
import com.selnobex.eagle_eye.app.domain.interactor.AppSettingsFactory;
import com.selnobex.eagle_eye.app.domain.interactor.DeviceRepositoryUseCase;
import com.selnobex.eagle_eye.app.domain.interactor.DeviceRepositoryUseCaseFactory;
import com.selnobex.eagle_eye.app.domain.interactor.FirmwareLabelsInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.FirmwareLabelsInteractorFactory;
import com.selnobex.eagle_eye.app.domain.interactor.HBDisconnectInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.HBDisconnectInteractorFactory;
import com.selnobex.eagle_eye.app.domain.interactor.HbJobHistoryInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.HbJobHistoryInteractorFactory;
import com.selnobex.eagle_eye.app.domain.interactor.HummingBirdDeviceStateProvider;
import com.selnobex.eagle_eye.app.domain.interactor.HummingBirdDeviceStateProviderFactory;
import com.selnobex.eagle_eye.app.domain.interactor.JobOfferInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.JobOfferInteractorFactory;
import com.selnobex.eagle_eye.app.domain.interactor.LicenseInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.LicenseInteractorFactory;
import com.selnobex.eagle_eye.app.domain.interactor.MediaScannerInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.MediaScannerInteractorFactory;
import com.selnobex.eagle_eye.app.domain.interactor.RegistrationInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.RegistrationInteractorFactory;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractorFactory;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCacheFactory;
import com.selnobex.eagle_eye.app.domain.interactor.VirtualLoaderInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.VirtualLoaderInteractorFactory;
import com.selnobex.eagle_eye.app.domain.model.state.BottomPanelsModel;
import com.selnobex.eagle_eye.app.domain.model.state.BottomPanelsModel_Factory;
import com.selnobex.eagle_eye.app.domain.model.state.HintModel;
import com.selnobex.eagle_eye.app.domain.model.state.HintModel_Factory;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel_Factory;
import com.selnobex.eagle_eye.app.domain.model.state.KeepScreenOnModel;
import com.selnobex.eagle_eye.app.domain.model.state.KeepScreenOnModel_Factory;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel_Factory;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel_Factory;
import com.selnobex.eagle_eye.app.domain.model.state.SaveFilesModel;
import com.selnobex.eagle_eye.app.domain.model.state.SaveFilesModel_Factory;
import com.selnobex.eagle_eye.app.domain.model.state.TCPConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.TCPConnectionModel_Factory;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel_Factory;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel_MembersInjector;
import com.selnobex.eagle_eye.app.domain.model.state.WarningIndicatorModel;
import com.selnobex.eagle_eye.app.domain.model.state.WarningIndicatorModel_Factory;
import com.selnobex.eagle_eye.app.domain.network.FileRepositoryInterceptor;
import com.selnobex.eagle_eye.app.domain.network.LoggingInterceptor;
import com.selnobex.eagle_eye.app.domain.storage.dao.FileEntryDao;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.common.android.worker.MediaScannerWorker;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.NotificationsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.NotificationsDelegate_Factory;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry_Factory;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.HbGlideModule;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.y;

/**
 * Application-wide component that wires the singleton bindings together.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Scoped bindings are kept as DoubleCheck providers, so each gives one shared instance per
   * component. Fields typed as a plain Factory are unscoped and build a new object on every get().
   */
  private Provider<LyveService> lyveService;

  /**
   * Unscoped, so every consumer of this factory receives its own DeviceRepositoryUseCase.
   */
  private DeviceRepositoryUseCaseFactory deviceRepositoryUseCaseFactory;

  private Provider<ThumbnailsCache> thumbnailsCache;

  private Provider<ResourceProvider> resourceProvider;

  private Provider<SdCardInteractor> sdCardInteractor;

  private Provider<LocalDeviceStateModel> localDeviceStateModel;

  private Provider<UserInfoCache> userInfoCache;

  private JobOfferInteractorFactory jobOfferInteractorFactory;

  private Provider<HummingBirdDeviceStateModel> hummingBirdDeviceStateModel;

  private Provider<AnalyticsHelper> analyticsHelper;

  private Provider<org.greenrobot.eventbus.c_2> eventBus;

  private Provider<ForegroundObserver> foregroundObserver;

  private Provider<HummingBirdDeviceStateProvider> deviceStateProvider;

  private Provider<SdCardManager> sdCardManager;

  private Provider<LanguageModel> languageModel;

  private Provider<MediaStoreManager> mediaStoreManager;

  private Provider<LocalFileManager> localFileManager;

  private DatabaseStoreFactory databaseStoreFactory;

  private Provider<AppDatabase> appDatabase;

  private FileEntryDaoFactory fileEntryDaoFactory;

  private FolderEntryDaoFactory folderEntryDaoFactory;

  private UploadEntryDaoFactory uploadEntryDaoFactory;

  private Provider<VirtualLoaderInteractor> virtualLoaderInteractor;

  private Provider<MediaScannerInteractor> mediaScannerInteractor;

  private Provider<NotificationsDelegate> notificationsDelegate;

  private Provider<HBDisconnectInteractor> hbDisconnectInteractor;

  private NetworkModule2 networkModule;

  private Provider<DeviceStorageManager> deviceStorageManager;

  private Provider<FileRepositoryInterceptor> fileRepositoryInterceptor;

  /**
   * A second client, separate from okHttpClient, that also carries fileRepositoryInterceptor. Only
   * cachedRetrofitBuilderFactory, and so only seagateService, is built on it.
   */
  private Provider<y> cachedOkHttpClient;

  private RetrofitFactory cachedRetrofitBuilderFactory;

  private Provider<SeagateService> seagateService;

  private Provider<FirmwareLabelsInteractor> firmwareLabelsInteractor;

  private Provider<FirmwareUpgradeManager> firmwareUpgradeManager;

  private Provider<UpdateService> updateService;

  private Provider<AppUpdateManager> appUpdateManager;

  private Provider<NavigatorRegistry> navigatorRegistry;

  private Provider<StorageAccessManager> storageAccessManager;

  private Provider<FormatHelper> formatHelper;

  private Provider<VirtualFileStore> virtualFileStore;

  private Provider<BottomPanelsModel> bottomPanelsModel;

  private Provider<KeepScreenOnModel> keepScreenOnModel;

  private Provider<KeepScreenOnManager> keepScreenOnManager;

  private Provider<ConnectivityChecker> connectivityChecker;

  private Provider<SaveFilesModel> saveFilesModel;

  private Provider<HintModel> hintModel;

  private Provider<HbJobHistoryInteractor> hbJobHistoryInteractor;

  private Provider<NotificationsManager> notificationsManager;

  private Provider<LicenseInteractor> licenseInteractor;

  private Provider<AppEnabledChecker> appEnabledChecker;

  private Provider<LocalLocationManager> localLocationManager;

  private AppSettingsFactory appSettingsFactory;

  private DatabaseModule databaseModule;

  private Provider<Context> context;

  /**
   * Raw Provider type; its only consumer is the gson binding.
   */
  private Provider gsonConfigProvider;

  private Provider<com.google.b.f_2> gson;

  private Provider<AppPreferences> appPreferences;

  private Provider<USBConnectionManager> usbConnectionManager;

  private Provider<DeviceInfoHelper> deviceInfoHelper;

  private Provider<AndroidDeviceManager> androidDeviceManager;

  private Provider<USBConnectionModel> usbConnectionModel;

  private Provider<TCPConnectionModel> tcpConnectionModel;

  private Provider<ConnectionStateManager> connectionStateManager;

  private Provider<ServerIpManager> serverIpManager;

  private Provider<f.e_2.a_2> converterFactory;

  private HttpClientBuilderFactory httpClientBuilderFactory;

  private Provider<LoggingInterceptor> loggingInterceptor;

  /**
   * The client without fileRepositoryInterceptor. retrofitBuilderFactory, and through it the
   * MyPortal, Lyve and Update services, use this one.
   */
  private Provider<y> okHttpClient;

  private RetrofitAlternateFactory retrofitBuilderFactory;

  private Provider<ApiConfig> apiConfig;

  private Provider<ApiHolder> apiHolder;

  private Provider<StoreManager> storeManager;

  private Provider<HummingbirdDeviceManager> hummingbirdDeviceManager;

  private Provider<WebDAVFileManager> webDavFileManager;

  private Provider<WarningIndicatorModel> warningIndicatorModel;

  private Provider<MyPortalService> myPortalService;

  private RegistrationInteractorFactory registrationInteractorFactory;

  /**
   * Private, so instances come only through Builder, which supplies every module that initialize
   * reads.
   */
  private AppComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds and injects a fresh instance; nothing here is cached between calls.
   */
  private RegistrationInteractor registrationInteractor() {
    return injectRegistrationInteractor(RegistrationInteractorFactory.newInstance());
  }

  private DeviceRepositoryUseCase deviceRepositoryUseCase() {
    return injectDeviceRepositoryUseCase(DeviceRepositoryUseCaseFactory.newInstance());
  }

  private JobOfferInteractor jobOfferInteractor() {
    return injectJobOfferInteractor(JobOfferInteractorFactory.newInstance());
  }

  /**
   * Reads the networkModule field, which initialize copies from the builder, so this is valid only
   * after construction. Each call returns a new builder object on the shared okHttpClient.
   */
  private f.n.a_2 retrofitBuilder() {
    return RetrofitAlternateFactory.provideRetrofitBuilder(
        networkModule, converterFactory.get(), okHttpClient.get());
  }

  /**
   * appDatabase.get() runs at call time, so the first call here opens the database if nothing else
   * has yet. The AppSettings returned is new on every call.
   */
  private AppSettings appSettings() {
    return injectAppSettings(AppSettingsFactory.newInstance(appDatabase.get()));
  }

  /**
   * Relies on the databaseModule field, which initialize assigns near its end, so this is only
   * valid once construction has finished.
   */
  private FileEntryDao fileEntryDao() {
    return FileEntryDaoFactory.provideFileEntryDao(databaseModule, appDatabase.get());
  }

  // Bindings are created in dependency order: each provider only uses ones set up before it.
  private void initialize(Builder builder) {
    // DoubleCheck makes each binding lazy and single: nothing is constructed here, only wired. The
    // first get() on any thread builds the instance that all later calls share. Each create call
    // reads a field's value at that moment, so a field used before its own assignment line would
    // hand the factory null, and the failure would only show at the first get().
    context = DoubleCheck.provider(ContextFactory.create(builder.contextModule));
    gsonConfigProvider = DoubleCheck.provider(GsonConfigFactory.create(builder.gsonModule));
    gson = DoubleCheck.provider(GsonFactory.create(builder.gsonModule, gsonConfigProvider));
    appPreferences = DoubleCheck.provider(AppPreferences_Factory.create(context, gson));
    usbConnectionManager =
        DoubleCheck.provider(USBConnectionManager_Factory.create(context, appPreferences));
    deviceInfoHelper = DoubleCheck.provider(DeviceInfoHelper_Factory.create());
    androidDeviceManager =
        DoubleCheck.provider(AndroidDeviceManager_Factory.create(context, deviceInfoHelper));
    usbConnectionModel =
        DoubleCheck.provider(
            USBConnectionModel_Factory.create(
                usbConnectionManager, appPreferences, androidDeviceManager));
    tcpConnectionModel = DoubleCheck.provider(TCPConnectionModel_Factory.create(appPreferences));
    connectionStateManager =
        DoubleCheck.provider(
            ConnectionStateManager_Factory.create(
                usbConnectionModel, tcpConnectionModel, appPreferences));
    serverIpManager = DoubleCheck.provider(ServerIpManager_Factory.create(connectionStateManager));
    converterFactory =
        DoubleCheck.provider(GsonConverterFactoryProvider.create(builder.networkModule, gson));
    // Not wrapped in DoubleCheck, so okHttpClient and cachedOkHttpClient each make their own get()
    // on it instead of sharing one result.
    httpClientBuilderFactory = HttpClientBuilderFactory.create(builder.okHttpModule);
    // Scoped, so both HTTP clients receive this same interceptor instance.
    loggingInterceptor = DoubleCheck.provider(LoggingInterceptorFactory.create(builder.okHttpModule));
    okHttpClient =
        DoubleCheck.provider(
            HttpClientFactory.create(builder.okHttpModule, httpClientBuilderFactory, loggingInterceptor));
    // Unscoped: every get() creates a new builder object, but all of them sit on the same
    // okHttpClient singleton.
    retrofitBuilderFactory =
        RetrofitAlternateFactory.create(builder.networkModule, converterFactory, okHttpClient);
    // RxHelper_Factory is never wrapped in DoubleCheck anywhere here, so each consumer gets its
    // own RxHelper rather than a shared one.
    apiConfig =
        DoubleCheck.provider(
            ApiConfig_Factory.create(serverIpManager, RxHelper_Factory.create(), retrofitBuilderFactory));
    apiHolder =
        DoubleCheck.provider(
            ApiHolder_Factory.create(apiConfig, appPreferences, RxHelper_Factory.create()));
    storeManager =
        DoubleCheck.provider(StoreManager_Factory.create(apiHolder, RxHelper_Factory.create(), gson));
    hummingbirdDeviceManager =
        DoubleCheck.provider(
            HummingbirdDeviceManager_Factory.create(
                RxHelper_Factory.create(), apiHolder, appPreferences, storeManager, context));
    webDavFileManager =
        DoubleCheck.provider(
            WebDAVFileManager_Factory.create(serverIpManager, RxHelper_Factory.create(), storeManager));
    warningIndicatorModel = DoubleCheck.provider(WarningIndicatorModel_Factory.create());
    // MyPortal, Lyve and Update services are built on the client without the file repository
    // interceptor; only SeagateService uses the cached client below.
    myPortalService =
        DoubleCheck.provider(MyPortalServiceFactory.create(builder.apiModule, retrofitBuilderFactory));
    registrationInteractorFactory =
        RegistrationInteractorFactory.create(RxHelper_Factory.create(), myPortalService);
    lyveService =
        DoubleCheck.provider(LyveServiceFactory.create(builder.apiModule, retrofitBuilderFactory));
    deviceRepositoryUseCaseFactory =
        DeviceRepositoryUseCaseFactory.create(RxHelper_Factory.create(), lyveService);
    thumbnailsCache = DoubleCheck.provider(ThumbnailsCache_Factory.create());
    resourceProvider = DoubleCheck.provider(ResourceProviderFactory.create(context));
    sdCardInteractor = DoubleCheck.provider(SdCardInteractorFactory.create(context, appPreferences));
    localDeviceStateModel =
        DoubleCheck.provider(LocalDeviceStateModel_Factory.create(resourceProvider, sdCardInteractor));
    userInfoCache = DoubleCheck.provider(UserInfoCacheFactory.create(storeManager));
    jobOfferInteractorFactory = JobOfferInteractorFactory.create(appPreferences, storeManager);
    // This model takes fifteen bindings, including the unscoped registration, device repository
    // and job offer factories, so it must stay after every one of them. Its own consumers, from
    // analyticsHelper on, must stay after it.
    hummingBirdDeviceStateModel =
        DoubleCheck.provider(
            HummingBirdDeviceStateModel_Factory.create(
                storeManager,
                RxHelper_Factory.create(),
                hummingbirdDeviceManager,
                usbConnectionModel,
                webDavFileManager,
                warningIndicatorModel,
                registrationInteractorFactory,
                deviceRepositoryUseCaseFactory,
                appPreferences,
                thumbnailsCache,
                localDeviceStateModel,
                connectionStateManager,
                userInfoCache,
                resourceProvider,
                jobOfferInteractorFactory));
    // Depends on hummingBirdDeviceStateModel, so it cannot move above that binding.
    analyticsHelper =
        DoubleCheck.provider(
            AnalyticsHelper_Factory.create(
                context, hummingBirdDeviceStateModel, appPreferences, deviceInfoHelper));
    eventBus = DoubleCheck.provider(EventBusFactory.create(builder.eventBusModule));
    foregroundObserver = DoubleCheck.provider(ForegroundObserver_Factory.create(context));
    deviceStateProvider =
        DoubleCheck.provider(
            HummingBirdDeviceStateProviderFactory.create(hummingBirdDeviceStateModel, resourceProvider));
    sdCardManager =
        DoubleCheck.provider(
            SdCardManagerFactory.create(localDeviceStateModel, hummingBirdDeviceStateModel));
    languageModel = DoubleCheck.provider(LanguageModel_Factory.create(appPreferences));
    mediaStoreManager = DoubleCheck.provider(MediaStoreManager_Factory.create(context));
    localFileManager =
        DoubleCheck.provider(
            LocalFileManagerFactory.create(context, sdCardInteractor, mediaStoreManager));
    // Needs localFileManager, so it sits after that binding even though the other database
    // bindings follow it.
    databaseStoreFactory = DatabaseStoreFactory.create(builder.databaseModule, localFileManager);
    // A single database instance. The three DAO factories below, virtualFileStore,
    // firmwareLabelsInteractor, appSettings() and fileEntryDao() all read from it.
    appDatabase = DoubleCheck.provider(DatabaseFactory.create(builder.roomModule, context));
    fileEntryDaoFactory = FileEntryDaoFactory.create(builder.databaseModule, appDatabase);
    folderEntryDaoFactory = FolderEntryDaoFactory.create(builder.databaseModule, appDatabase);
    uploadEntryDaoFactory = UploadEntryDaoFactory.create(builder.databaseModule, appDatabase);
    virtualLoaderInteractor =
        DoubleCheck.provider(
            VirtualLoaderInteractorFactory.create(
                databaseStoreFactory, fileEntryDaoFactory, folderEntryDaoFactory, uploadEntryDaoFactory));
    mediaScannerInteractor =
        DoubleCheck.provider(
            MediaScannerInteractorFactory.create(
                virtualLoaderInteractor, localDeviceStateModel, RxHelper_Factory.create()));
    notificationsDelegate =
        DoubleCheck.provider(
            NotificationsDelegate_Factory.create(
                RxHelper_Factory.create(),
                hummingBirdDeviceStateModel,
                resourceProvider,
                foregroundObserver,
                deviceStateProvider,
                appPreferences));
    hbDisconnectInteractor =
        DoubleCheck.provider(
            HBDisconnectInteractorFactory.create(context, foregroundObserver, hummingBirdDeviceStateModel));
    // Stored only for retrofitBuilder(), which still needs the module after initialize returns.
    // The bindings above take builder.networkModule directly.
    networkModule = builder.networkModule;
    deviceStorageManager =
        DoubleCheck.provider(
            DeviceStorageManager_Factory.create(RxHelper_Factory.create(), androidDeviceManager));
    // Reads appPreferences, so it must follow that binding. Only the cached client below receives
    // it.
    fileRepositoryInterceptor =
        DoubleCheck.provider(FileRepositoryInterceptorFactory.create(builder.okHttpModule, appPreferences));
    // Shares loggingInterceptor with okHttpClient and makes its own get() on
    // httpClientBuilderFactory.
    cachedOkHttpClient =
        DoubleCheck.provider(
            CachedHttpClientFactory.create(
                builder.okHttpModule, httpClientBuilderFactory, fileRepositoryInterceptor, loggingInterceptor));
    // Same converter as retrofitBuilderFactory; only the client differs.
    cachedRetrofitBuilderFactory =
        RetrofitFactory.create(builder.networkModule, converterFactory, cachedOkHttpClient);
    seagateService =
        DoubleCheck.provider(SeagateServiceFactory.create(builder.apiModule, cachedRetrofitBuilderFactory));
    firmwareLabelsInteractor =
        DoubleCheck.provider(
            FirmwareLabelsInteractorFactory.create(RxHelper_Factory.create(), seagateService, appDatabase));
    firmwareUpgradeManager =
        DoubleCheck.provider(
            FirmwareUpgradeManagerFactory.create(
                context,
                seagateService,
                hummingBirdDeviceStateModel,
                storeManager,
                webDavFileManager,
                appPreferences,
                firmwareLabelsInteractor));
    // Built on retrofitBuilderFactory, not on the cached factory used by seagateService.
    updateService =
        DoubleCheck.provider(UpdateServiceFactory.create(builder.apiModule, retrofitBuilderFactory));
    appUpdateManager =
        DoubleCheck.provider(AppUpdateManager_Factory.create(context, updateService, appPreferences));
    navigatorRegistry = DoubleCheck.provider(NavigatorRegistry_Factory.create());
    storageAccessManager =
        DoubleCheck.provider(
            StorageAccessManagerFactory.create(appPreferences, sdCardInteractor, localFileManager));
    formatHelper = DoubleCheck.provider(FormatHelper_Factory.create(resourceProvider, appPreferences));
    virtualFileStore =
        DoubleCheck.provider(
            VirtualFileStoreFactory.create(builder.databaseModule, context, localFileManager, appDatabase));
    bottomPanelsModel = DoubleCheck.provider(BottomPanelsModel_Factory.create());
    keepScreenOnModel = DoubleCheck.provider(KeepScreenOnModel_Factory.create(appPreferences));
    keepScreenOnManager = DoubleCheck.provider(KeepScreenOnManager_Factory.create(context));
    connectivityChecker = DoubleCheck.provider(ConnectivityChecker_Factory.create(context));
    saveFilesModel = DoubleCheck.provider(SaveFilesModel_Factory.create());
    hintModel = DoubleCheck.provider(HintModel_Factory.create());
    // Stored for fileEntryDao(). Every binding above that needs this module takes
    // builder.databaseModule directly, so assigning it this late affects only calls made after
    // construction.
    databaseModule = builder.databaseModule;
    hbJobHistoryInteractor =
        DoubleCheck.provider(
            HbJobHistoryInteractorFactory.create(
                apiHolder, hummingBirdDeviceStateModel, resourceProvider, appPreferences));
    notificationsManager =
        DoubleCheck.provider(
            NotificationsManagerFactory.create(hbJobHistoryInteractor, appPreferences, languageModel));
    licenseInteractor =
        DoubleCheck.provider(
            LicenseInteractorFactory.create(
                RxHelper_Factory.create(), hummingBirdDeviceStateModel, resourceProvider));
    appEnabledChecker = DoubleCheck.provider(AppEnabledChecker_Factory.create(context));
    localLocationManager = DoubleCheck.provider(LocalLocationManagerFactory.create(context));
    // appSettings() calls AppSettingsFactory.newInstance directly and does not go through this
    // field.
    appSettingsFactory = AppSettingsFactory.create(appDatabase, RxHelper_Factory.create());
  }

  @Override
  public AnalyticsHelper getAnalyticsHelper() {
    // Always returns the component-wide instance; repeated calls never build a second one.
    return analyticsHelper.get();
  }

  /**
   * The inject methods fill fields of objects constructed elsewhere. Those fields stay unset until
   * the matching inject call has returned.
   */
  @Override
  public void inject(ApiHolder apiHolder) {
    injectApiHolder(apiHolder);
  }

  @Override
  public void inject(HummingbirdDeviceManager manager) {
    injectHummingbirdDeviceManager(manager);
  }

  @Override
  public void inject(USBDetachedReceiver receiver) {
    injectUsbDetachedReceiver(receiver);
  }

  @Override
  public void inject(PowerConnectionReceiver receiver) {
    injectPowerConnectionReceiver(receiver);
  }

  @Override
  public void inject(USBConnectionModel model) {
    injectUsbConnectionModel(model);
  }

  @Override
  public void inject(HummingbirdApplication application) {
    injectApplication(application);
  }

  @Override
  public void inject(HummingBirdDeviceStateModel model) {
    injectDeviceStateModel(model);
  }

  @Override
  public void inject(ApiConfig apiConfig) {
    injectApiConfig(apiConfig);
  }

  @Override
  public void inject(ThumbnailManager manager) {
    injectThumbnailManager(manager);
  }

  @Override
  public void inject(HbGlideModule module) {
    injectGlideModule(module);
  }

  @Override
  public void inject(MediaScannerWorker worker) {
    injectMediaScannerWorker(worker);
  }

  @Override
  public void inject(UsbAccessoryService service) {
    injectUsbAccessoryService(service);
  }

  @Override
  public UiComponent newSubcomponent(ProviderModule module) {
    // Each call returns a new subcomponent around the given module; nothing is reused between
    // calls.
    return new PageComponent(module);
  }

  @Override
  public ExplorerComponent newServiceSubcomponent(ModelProvidersModule module) {
    // As with newSubcomponent, every call creates a separate instance.
    return new ActivityComponentImpl(module);
  }

  private ApiHolder injectApiHolder(ApiHolder instance) {
    // A fresh RxHelper is created directly rather than through RxHelper_Factory. Either way, no
    // RxHelper instance is shared.
    ApiHolder_MembersInjector.injectRxHelper(instance, new RxHelper());
    return instance;
  }

  /**
   * Every value except RxHelper comes from a scoped provider. The injected manager therefore
   * shares apiHolder, appPreferences, storeManager and context with the rest of the graph.
   */
  private HummingbirdDeviceManager injectHummingbirdDeviceManager(HummingbirdDeviceManager instance) {
    HummingbirdDeviceManager_MembersInjector.injectRxHelper(instance, new RxHelper());
    HummingbirdDeviceManager_MembersInjector.injectApiHolder(instance, apiHolder.get());
    HummingbirdDeviceManager_MembersInjector.injectAppPreferences(instance, appPreferences.get());
    HummingbirdDeviceManager_MembersInjector.injectStoreManager(instance, storeManager.get());
    HummingbirdDeviceManager_MembersInjector.injectContext(instance, context.get());
    return instance;
  }

  private USBDetachedReceiver injectUsbDetachedReceiver(USBDetachedReceiver instance) {
    // Supplies the same device state model instance that the notification, disconnect and license
    // bindings receive.
    USBDetachedReceiver_MembersInjector.injectDeviceStateModel(instance, hummingBirdDeviceStateModel.get());
    USBDetachedReceiver_MembersInjector.injectUsbConnectionManager(instance, usbConnectionManager.get());
    return instance;
  }

  private PowerConnectionReceiver injectPowerConnectionReceiver(PowerConnectionReceiver instance) {
    PowerConnectionReceiver_MembersInjector.injectUsbConnectionManager(instance, usbConnectionManager.get());
    return instance;
  }

  private USBConnectionModel injectUsbConnectionModel(USBConnectionModel instance) {
    // Sets the same three collaborators that the usbConnectionModel binding passes to its factory.
    // This covers instances that are not obtained through that provider.
    USBConnectionModel_MembersInjector.injectUsbConnectionManager(instance, usbConnectionManager.get());
    USBConnectionModel_MembersInjector.injectPreferencesManager(instance, appPreferences.get());
    USBConnectionModel_MembersInjector.injectAndroidDeviceManager(instance, androidDeviceManager.get());
    return instance;
  }
}

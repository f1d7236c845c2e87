/*
 * Wires the application's objects together and hands them to framework-created Android classes,
 * using Dagger's DoubleCheck so that most bindings yield one shared instance per component. The
 * builder requires an ApplicationModule and defaults every other module. It then constructs the
 * outer component, whose initialize assigns each provider only after the providers it consumes.
 * Callers use the outer inject methods for app-wide objects, or ask for an explorer component or a
 * UI component; each of those builds its own cached file explorer model, file operations model,
 * interactors and operation handler set on top of the outer providers. The UI component can also
 * create welcome components that read its page-level providers. The inject methods set fields on
 * objects they are given rather than creating those objects.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import android.content.Context;
import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver;
import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserverFactory;
import com.selnobex.eagle_eye.app.data.android.system.SystemStorage;
import com.selnobex.eagle_eye.app.data.android.system.SystemHelperFactory;
import com.selnobex.eagle_eye.app.data.android.system.AppEnabledChecker;
import com.selnobex.eagle_eye.app.data.android.system.AppEnabledCheckerFactory;
import com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker;
import com.selnobex.eagle_eye.app.data.android.system.ConnectivityCheckerFactory;
import com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager;
import com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManagerFactory;
import com.selnobex.eagle_eye.app.data.android.system.LocalLocationManager;
import com.selnobex.eagle_eye.app.data.android.system.LocalLocationManagerFactory;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProviderFactory;
import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager;
import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager_Factory;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManagerFactory;
import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.local.LocalFileManagerFactory;
import com.selnobex.eagle_eye.app.data.local.SdCardManager;
import com.selnobex.eagle_eye.app.data.local.SdCardManagerFactory;
import com.selnobex.eagle_eye.app.data.network.ServerIpManager;
import com.selnobex.eagle_eye.app.data.network.ServerIpManagerFactory;
import com.selnobex.eagle_eye.app.data.network.ThumbnailsCache;
import com.selnobex.eagle_eye.app.data.network.ThumbnailsCacheFactory;
import com.selnobex.eagle_eye.app.data.network.api.ApiConfig;
import com.selnobex.eagle_eye.app.data.network.api.ApiConfigFactory;
import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.network.api.ServiceFactory;
import com.selnobex.eagle_eye.app.data.network.api.ServiceMembersInjector;
import com.selnobex.eagle_eye.app.data.network.api.OobeService;
import com.selnobex.eagle_eye.app.data.network.api.RegistrationService;
import com.selnobex.eagle_eye.app.data.network.api.FirmwareUpdateApi;
import com.selnobex.eagle_eye.app.data.network.api.AppUpdateApi;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferencesFactory;
import com.selnobex.eagle_eye.app.data.store.HummingbirdDeviceManager;
import com.selnobex.eagle_eye.app.data.store.DataRepository_Factory;
import com.selnobex.eagle_eye.app.data.store.DataRepository_MembersInjector;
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
import com.selnobex.eagle_eye.app.domain.common.di.module.DatabaseServiceFactoryA;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileRepositoryInterceptorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.DatabaseServiceFactoryB;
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
import com.selnobex.eagle_eye.app.domain.common.di.module.DatabaseServiceFactoryC;
import com.selnobex.eagle_eye.app.domain.common.di.module.DatabaseInstanceFactory;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper_Factory;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper_Factory;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelperFactory;
import com.selnobex.eagle_eye.app.domain.interactor.AppSettings;
import com.selnobex.eagle_eye.app.domain.interactor.AppSettingsFactory;
import com.selnobex.eagle_eye.app.domain.interactor.OobeInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.OobeInteractorFactory;
import com.selnobex.eagle_eye.app.domain.interactor.FirmwareLabelsInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.FirmwareLabelsInteractorFactory;
import com.selnobex.eagle_eye.app.domain.interactor.HBDisconnectInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.HBDisconnectInteractorFactory;
import com.selnobex.eagle_eye.app.domain.interactor.HbJobHistoryInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.HbJobHistoryInteractorFactory;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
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
import com.selnobex.eagle_eye.app.domain.interceptor.FileRepositoryInterceptor;
import com.selnobex.eagle_eye.app.domain.interceptor.LoggingInterceptor;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.common.android.worker.MediaScannerWorker;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.NotificationsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AppStateFactory;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry_Factory;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.HbGlideModule;
import com.selnobex.eagle_eye.app.domain.cache.LibrawQueueManager;
import com.selnobex.eagle_eye.app.domain.cache.LibrawQueueManagerFactory;
import com.selnobex.eagle_eye.app.data.network.api.ApiConfigMembersInjector;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManagerMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.HbGlideModuleInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.worker.MediaScannerWorkerMembersInjector;
import com.selnobex.eagle_eye.app.domain.interactor.JobOfferInteractorMembersInjector;
import com.selnobex.eagle_eye.app.domain.interactor.OobeInteractorMembersInjector;
import com.selnobex.eagle_eye.app.domain.interactor.UseCaseMembersInjector;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileExplorerModelFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileOperationsModelFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileManagerPresenterFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.DeviceOperationsFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ExplorerStateFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsHelperFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileRepositoryFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationServiceFactory;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsPresenter;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileExplorerUseCaseFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ExplorerHelperFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.DeviceStateProviderFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileOperationsProviderFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.SetProviderFactory;
import com.selnobex.eagle_eye.app.domain.interactor.ReduceImageInteractor;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.license.LicensePresenterInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import com.selnobex.eagle_eye.app.data.network.api.OobeApi;
import com.selnobex.eagle_eye.app.data.network.api.RegistrationApi;
import com.selnobex.eagle_eye.app.data.usb.UsbAccessoryService_MembersInjector;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.BreadCrumbsView;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuFragment;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuPresenter;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeFragment;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomePresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter_Factory;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ExplorerToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.upload.UploadActivity;
import com.selnobex.eagle_eye.app.presentation.upload.UploadPresenter;
import java.util.Set;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.data.operations.DeleteFileOperationProcessorFactory;
import com.selnobex.eagle_eye.app.data.operations.MakeFolderOperationProcessorFactory;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.RateAppManager;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsLocalFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsQueueFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsRepositoryFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsStoreFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsWebdavFactory;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.operation.FileOperationHandler;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragmentInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationServiceRunner;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationStateInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolderInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.BreadCrumbsViewMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.FileOperationsDelegateFactory;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuAnalyticsInjector;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuFragmentInjector;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomPanelsViewsHolder;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePanel_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarDelegateInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.upload.UploadPresenterInjector;
import org.greenrobot.eventbus.EventBus;
import com.selnobex.eagle_eye.app.data.local.LocalCopyMoveProcessorFactory;
import com.selnobex.eagle_eye.app.data.operations.RenameOperationProcessorFactory;
import com.selnobex.eagle_eye.app.data.webdav.WebdavCopyMoveProcessorFactory;
import com.selnobex.eagle_eye.app.domain.cache.HelpManagerFactory;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.common.di.module.DeviceStateUseCaseFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationSetFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsCacheFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsNetworkFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideFileExplorerModelFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideFileOperationsModelFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideFileRepositoryFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideFileTransferUseCaseFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvideOperationServiceFactory;
import com.selnobex.eagle_eye.app.domain.interactor.FilesInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.FilesInteractorFactory;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivity;
import com.selnobex.eagle_eye.app.presentation.info.page.device.InfoDeviceFragment;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFileFragment;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivity;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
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
import okhttp3.OkHttpClient;
import com.selnobex.eagle_eye.app.domain.common.di.component.WelcomeComponent;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.FirmwareInstallDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.HuaweiWorkaroundDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.MergeDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.RequiredDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs.ActiveJobsPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb.CloneDestinationPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation.CancelOperationPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice.ChoicePresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable.CloneDisableDialogPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b.ClonePowerPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks.CompletedTasksPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty.IngestEmptyPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input.InputPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename.RenamePresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationPresenter;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivityInjector;
import com.selnobex.eagle_eye.app.presentation.info.InfoPresenter;
import com.selnobex.eagle_eye.app.presentation.info.page.device.DeviceInfoPresenter;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFilePresenter;
import com.selnobex.eagle_eye.app.presentation.info.screen.toolbar.InfoToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivityInjector;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherPresenter;
import com.selnobex.eagle_eye.app.presentation.main.MainPresenter;
import com.selnobex.eagle_eye.app.presentation.main.page.home.FileExplorerPresenter;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeFragmentMembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions.FileActionsPanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message.MessageView;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress.ProgressPanel;
import com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort.SortPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.ActivityDelegateInjector;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job.JobOfferPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivityMembersInjector;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutAnalyticsInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.ClonePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesSettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguagePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.license.LicensePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsMembersInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr.QrReaderPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.registration.UpdateRegistrationPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account.SocialMediaAccountPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule.FirmwareSettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterbox.LetterBoxPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.part.toolbar.SettingsToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.SharingPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsViewState;
import com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramDetailsPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaPostingPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce.SocialFileReducePresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SocialShareDialogPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar.SharingToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.splash.SplashPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.FileOperationsPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivityInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFilePresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text.TextViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar.SupportedFileToolbarPresenter;
import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.presentation.info.page.device.InfoDeviceMembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions.FileActionsPanel_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions.FileActionsPresenter_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message.MessagePanelPresenter_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message.MessageView_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress.ProgressPanel_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.SheetFragmentInjector;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListAnalyticsInjector;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragmentInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerFragmentAnalyticsInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ComponentFieldInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.MergeDialogInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.HintPresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherPresenterInjector;
import com.selnobex.eagle_eye.app.domain.cache.HelpManager;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule;
import com.selnobex.eagle_eye.app.presentation.info.page.device.DeviceInfoPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFilePresenterInjector;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguagePresenter_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text.TextViewerPresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoPresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account.SocialMediaAccountPresenterInjector;
import com.selnobex.eagle_eye.app.domain.common.di.module.BusinessModelFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.DomainModule;
import com.selnobex.eagle_eye.app.domain.interactor.PolicyStateHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.DisconnectDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.UpgradeProgressDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs.ActiveJobsPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b.ClonePowerMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks.CompletedTasksDialogInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty.IngestEmptyPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort.SortPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.ClonePresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesSettingsMembersInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterbox.LetterBoxDialog;
import com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramDetailsPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SharingProgressDialog;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomeRootFragment;
import com.selnobex.eagle_eye.app.domain.common.di.module.ApplicationModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.DatabaseModule2;
import com.selnobex.eagle_eye.app.domain.common.di.module.EventBusModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.GsonModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkServiceModule;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivityInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomePresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomePresenterInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesFragmentInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationFragment_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationPresenter_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryNavigatorInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialFragmentMembersInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard.WelcomeCardFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard.WelcomeCardMembersInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard.WelcomeCardPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress.ProgressPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryPresenterMembersInjector;
import com.selnobex.eagle_eye.app.data.operations.DataStoreFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileActionUseCaseFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileDelegateFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileListUseCaseFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileOperationsUseCaseFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileSearchUseCaseFactory;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInViewerInjector;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationExecutorFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsSyncFactory;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.RateAppDialogMembersInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootNavigatorInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.UpgradeDialogMembersInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar.SupportedFileToolbarPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.registration.UpdateRegistrationPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SharingDialogInjector;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsPresenterInjector;

/**
 * Application-wide component that wires the singleton bindings together.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Scoped provider for the OobeService, built on the unscoped retrofit builder factory. Both
   * oobeInteractorFactory and injectOobeInteractor read this one field, so every OobeInteractor
   * produced anywhere in this component talks to the same cached service object, however many
   * interactors are made.
   */
  private Provider<OobeService> lyveService;

  /**
   * Unscoped, so every consumer of this factory receives its own OobeInteractor.
   */
  private OobeInteractorFactory oobeInteractorFactory;

  /**
   * Shared thumbnails cache whose factory takes no inputs, so its position in initialize only has
   * to precede its readers. The same cached object reaches the device state model factory,
   * injectDeviceStateModel and injectThumbnailManager, so thumbnails stored through one of them
   * are visible to the others.
   */
  private Provider<ThumbnailsCache> thumbnailsCache;

  /**
   * Resource provider built from the Context. The androidSystem alias is this very provider
   * object, so presenters that read either name get one instance; each ExplorerSheetHelper built
   * by fileActionHelperProvider also wraps this same instance.
   */
  private Provider<ResourceProvider> resourceProvider;

  /**
   * SD card interactor built from context and preferences. It must be assigned before
   * localDeviceStateModel, localFileManager and storageAccessManager, because their factories take
   * this field's value at creation; its alias deviceEventsProvider is what SupportedFileActivity
   * receives as its file manager.
   */
  private Provider<SdCardInteractor> sdCardInteractor;

  /**
   * Local device state combining resources and the SD card interactor. Pages read it through the
   * localDeviceState alias, while the cache manager factories of both nested components, the SD
   * card manager and the media scanner read this field directly, so all of them see one model.
   */
  private Provider<LocalDeviceStateModel> localDeviceStateModel;

  /**
   * User info cache built from the store manager. Common presenters receive it as their device
   * agent, the splash page as its user model, and the welcome and registration-update presenters
   * as their registration store, user store or register use case; it has no alias.
   */
  private Provider<UserInfoCache> userInfoCache;

  /**
   * Kept unscoped like the registration and OOBE interactor factories, so nothing here caches what
   * it returns. Only the device state model factory receives it; field injection of an existing
   * model goes through jobOfferInteractor() instead.
   */
  private JobOfferInteractorFactory jobOfferInteractorFactory;

  /**
   * Central device state binding whose factory takes fifteen inputs, so it is created only after
   * all of them exist. The hummingBirdDeviceState and deviceStateModel aliases hold this same
   * provider, so the three names always yield one object per outer component.
   */
  private Provider<HummingBirdDeviceStateModel> hummingBirdDeviceStateModel;

  /**
   * Analytics helper, created after the device state model because its factory reads that model.
   * analyticsHelperProvider and analyticsTracker are aliases of this provider, and
   * getAnalyticsHelper() returns the same cached object, so events from every screen go through
   * one helper.
   */
  private Provider<AnalyticsHelper> analyticsHelper;

  /**
   * Scoped EventBus from the builder's event bus module. Because it is cached, every presenter
   * injected by any nested component registers with and posts to one bus; an event posted by a
   * toolbar presenter reaches subscribers in any other component.
   */
  private Provider<EventBus> eventBus;

  /**
   * Foreground observer built from the context alone. The application receives it as its app state
   * manager, the notifications delegate and disconnect interactor are built on it, and
   * UploadPresenter gets it through the androidSystemProvider alias as its accessory state.
   */
  private Provider<ForegroundObserver> foregroundObserver;

  /**
   * Declared as ErrorInteractor although HummingBirdDeviceStateProviderFactory builds it from
   * device state and resources. The actionDispatcher and errorInteractor aliases both hold this
   * provider, so toolbar, job offer, device info and common presenter injections all share one
   * error interactor.
   */
  private Provider<ErrorInteractor> deviceStateProvider;

  /**
   * Local storage manager built from the local and device state models; injectApplication is its
   * only reader, where it becomes the application's local storage.
   */
  private Provider<SdCardManager> sdCardManager;

  /**
   * Language model backed by preferences. The application, the notifications manager, the settings
   * page and every presenter receiving the common presenter members share this one model, so a
   * language change made through it is seen by all of them.
   */
  private Provider<LanguageModel> languageModel;

  /**
   * Media store manager built from the context. The systemPreferences alias holds this provider,
   * and the application, the local file manager, both home presenter variants and the left menu
   * presenters all receive this single object.
   */
  private Provider<MediaStoreManager> mediaStoreManager;

  /**
   * Local file manager needing the SD card interactor and media store manager. It feeds the
   * database store factory, storage access manager, virtual file store, both file interactor
   * factories, the sharing helper and every copy, rename, delete, device and make-folder processor
   * factory in both nested components.
   */
  private Provider<LocalFileManager> localFileManager;

  /**
   * Unscoped factory pairing the database module with the local file manager;
   * virtualLoaderInteractor is its only consumer, so it has to exist before that interactor is
   * assigned.
   */
  private DatabaseStoreFactory databaseStoreFactory;

  /**
   * Scoped database. All three DAO factories, the virtual file store, the firmware labels
   * interactor, appSettingsFactory and appSettings() read this one cached instance, so they all
   * work against the same open database.
   */
  private Provider<AppDatabase> appDatabase;

  /**
   * Unscoped file entry DAO factory over the shared database. The virtual loader, both file
   * repository providers, the local copy, device and delete processors and the rename operation
   * factories in each nested component receive it.
   */
  private DatabaseServiceFactoryA fileEntryDaoFactory;

  /**
   * Folder DAO factory over the shared database; only virtualLoaderInteractor reads it.
   */
  private DatabaseServiceFactoryB folderEntryDaoFactory;

  /**
   * Upload DAO factory over the shared database; only virtualLoaderInteractor reads it.
   */
  private DatabaseServiceFactoryC uploadEntryDaoFactory;

  /**
   * Scoped loader interactor built from the store factory and all three DAO factories, so those
   * four fields must be assigned first. The media scanner, both file interactor factories and the
   * WebDAV and local copy processor factories read it.
   */
  private Provider<VirtualLoaderInteractor> virtualLoaderInteractor;

  /**
   * Media scanner interactor. The sessionState alias holds this provider, and MediaScannerWorker,
   * the application, both home presenter variants and the left menu presenters share the one
   * scanner, so a scan started through any of them is the same scan.
   */
  private Provider<MediaScannerInteractor> mediaScannerInteractor;

  /**
   * Notifications delegate built by AppStateFactory from six inputs, including the foreground
   * observer and error interactor. The application gets it as its presenter delegate, and the file
   * operations delegate factories and the page operations model factory receive it as well.
   */
  private Provider<NotificationsDelegate> notificationsDelegate;

  /**
   * Disconnect interactor built from context, foreground observer and device state; it is given
   * only to the application, as its work scheduler.
   */
  private Provider<HBDisconnectInteractor> hbDisconnectInteractor;

  /**
   * Copy of the builder's NetworkModule2. The builder itself is not kept on this object, so
   * retrofitBuilder(), which runs whenever an ApiConfig is injected after construction, reads the
   * module from this field.
   */
  private NetworkModule2 networkModule;

  /**
   * Interceptor built from the OkHttp module and preferences. It is added only to the cached HTTP
   * client; the plain client built from okHttpClient never carries it.
   */
  private Provider<FileRepositoryInterceptor> fileRepositoryInterceptor;

  /**
   * Second HTTP client built from the same builder factory and logging interceptor as
   * okHttpClient, plus the file repository interceptor. Only the firmware update API is built on
   * it, through cachedRetrofitBuilderFactory.
   */
  private Provider<OkHttpClient> cachedOkHttpClient;

  /**
   * Unscoped retrofit builder factory over the cached client; its sole consumer is the firmware
   * update API provider, so no other service sees the cached client.
   */
  private RetrofitFactory cachedRetrofitBuilderFactory;

  /**
   * Firmware update API built on the cached client. The firmware labels interactor and firmware
   * upgrade manager both read this provider, so they share one service object.
   */
  private Provider<FirmwareUpdateApi> seagateService;

  /**
   * Firmware labels interactor combining the firmware API with the database. The settings page and
   * firmware labels presenters read it, and the upgrade manager is built on it.
   */
  private Provider<FirmwareLabelsInteractor> firmwareLabelsInteractor;

  /**
   * Firmware upgrade manager. The fileRepository and progressManagerProvider aliases hold this
   * provider, so whatever presenters receive as their file interactor, bottom views as their
   * domain model, operation items as their use case, or the progress presenter as its interactor,
   * is this one object.
   */
  private Provider<FirmwareUpgradeManager> firmwareUpgradeManager;

  /**
   * App update API built on the plain retrofit factory; only the app update manager reads it.
   */
  private Provider<AppUpdateApi> updateService;

  /**
   * App update manager built from context, the update API and preferences. The appRepository alias
   * holds this provider, so common presenters, the firmware labels page, about page and settings
   * page share one manager.
   */
  private Provider<AppUpdateManager> appUpdateManager;

  /**
   * Navigator registry with no inputs. Through the navigatorProvider alias it reaches most
   * activity and fragment injections in the nested components; the explorer component reads it by
   * this name for the upload activity and home fragment.
   */
  private Provider<NavigatorRegistry> navigatorRegistry;

  /**
   * Storage access manager built from preferences, the SD card interactor and the local file
   * manager. The operationRepository alias holds this provider, giving MainActivity its activity
   * delegate and SupportedFileActivity its file repository from this same object.
   */
  private Provider<StorageAccessManager> storageAccessManager;

  /**
   * Virtual file store built by the database module from context, local file manager and database.
   * Every processor factory, both file repository providers and both file interactor factories
   * read it.
   */
  private Provider<VirtualFileStore> virtualFileStore;

  /**
   * Bottom panels model with no inputs; pages read it through the bottomPanels alias, and the
   * message panel presenter and bottom views presenters share it.
   */
  private Provider<BottomPanelsModel> bottomPanelsModel;

  /**
   * Keep-screen-on model backed by preferences; it is part of the common presenter members and is
   * also given to the settings page.
   */
  private Provider<KeepScreenOnModel> keepScreenOnModel;

  /**
   * Keep-screen-on manager built from context; presenters receive it through
   * injectAndroidSystemHelper, so the setting name and the helper role differ from this field's
   * type name.
   */
  private Provider<KeepScreenOnManager> keepScreenOnManager;

  /**
   * Connectivity checker built from context; common presenters and the social media, account and
   * posting presenters receive this one checker.
   */
  private Provider<ConnectivityChecker> connectivityChecker;

  /**
   * Save files model with no inputs; the launcher presenter and both FileExplorerPresenter
   * injections read it, so they share save state across the explorer and UI components.
   */
  private Provider<SaveFilesModel> saveFilesModel;

  /**
   * Hint model with no inputs; the main, activity-level settings and left menu presenters read it.
   */
  private Provider<HintModel> hintModel;

  /**
   * Job history interactor built from the api holder, device state, resources and preferences. The
   * clonePolicy alias gives the clone page its history repository, and the notifications manager
   * is built on this provider.
   */
  private Provider<HbJobHistoryInteractor> hbJobHistoryInteractor;

  /**
   * Notifications manager combining job history, preferences and language, so it must follow all
   * three. The notificationSettings alias feeds the notifications and filter pages, and the
   * settings page receives it as its storage cleaner.
   */
  private Provider<NotificationsManager> notificationsManager;

  /**
   * License interactor built from the device state and resources; the license and about presenters
   * read it.
   */
  private Provider<LicenseInteractor> licenseInteractor;

  /**
   * App enabled checker built from context; only the social media page and posting presenters read
   * it.
   */
  private Provider<AppEnabledChecker> appEnabledChecker;

  /**
   * Local location manager built from context; only the network operations factories in both
   * nested components read it.
   */
  private Provider<LocalLocationManager> localLocationManager;

  /**
   * Queue manager over SystemStorage; only the Glide module injection reads it, as its image
   * repository.
   */
  private Provider<LibrawQueueManager> librawQueueManager;

  /**
   * Unscoped factory over the database and RxHelper. It is passed only to the device processor
   * factories of both nested components, separately from the appSettings() helper used in field
   * injection.
   */
  private AppSettingsFactory appSettingsFactory;

  /**
   * Kept after initialize so fileEntryDao() can reach the database module once the builder is out
   * of reach.
   */
  private DatabaseModule databaseModule;

  /**
   * The first binding created; nearly every later factory takes this provider, so it must be
   * assigned before any of them, or they would capture null.
   */
  private Provider<Context> context;

  /**
   * Declared as a raw Provider; its only use is as the input of the Gson factory on the following
   * statement of initialize.
   */
  private Provider gsonConfigProvider;

  /**
   * Shared Gson instance; preferences, the store manager and the converter factory all read this
   * one object.
   */
  private Provider<com.google.gson.Gson> gson;

  /**
   * Preferences built from context and Gson. preferencesProvider2 and preferences are aliases of
   * this provider, so all three names return one object, and a value written through one of them
   * is read back through the others.
   */
  private Provider<AppPreferences> appPreferences;

  /**
   * USB connection manager built from context and preferences. The detached receiver, power
   * receiver, accessory service and USB connection model injections all receive this single
   * manager.
   */
  private Provider<USBConnectionManager> usbConnectionManager;

  /**
   * Device info helper with no inputs; the helperProvider alias holds this provider, and
   * analytics, SystemStorage, common presenters and the device info fragment share it.
   */
  private Provider<DeviceInfoHelper> deviceInfoHelper;

  /**
   * SystemStorage built by SystemHelperFactory from context and device info helper. The USB
   * connection model, the Glide module injection and the queue manager use it.
   */
  private Provider<SystemStorage> androidDeviceManager;

  /**
   * USB connection model built from the manager, preferences and SystemStorage. The launcher,
   * splash page and upload presenter injections read it, and the connection state manager and
   * device state model are built on it.
   */
  private Provider<USBConnectionModel> usbConnectionModel;

  /**
   * TCP connection model backed only by preferences; the connection state manager combines it with
   * the USB model.
   */
  private Provider<TCPConnectionModel> tcpConnectionModel;

  /**
   * Connection state manager combining the USB and TCP models with preferences. Server IP lookup,
   * the firmware labels page, the device state model and the Glide image source depend on it.
   */
  private Provider<ConnectionStateManager> connectionStateManager;

  /**
   * Server IP manager built on the connection state. apiConfig, the WebDAV file manager and
   * injectApiConfig use it, so they all resolve the same server address.
   */
  private Provider<ServerIpManager> serverIpManager;

  /**
   * Gson converter factory shared by both retrofit builder factories and retrofitBuilder(), so
   * every service parses responses with the same Gson instance.
   */
  private Provider<retrofit2.Converter.Factory> converterFactory;

  /**
   * Unscoped OkHttp builder factory. Both HTTP client providers receive it, and each asks it for a
   * builder on its own first get(), so the two clients do not share a builder object through this
   * field.
   */
  private HttpClientBuilderFactory httpClientBuilderFactory;

  /**
   * Logging interceptor from the OkHttp module, shared by the plain and cached HTTP clients.
   */
  private Provider<LoggingInterceptor> loggingInterceptor;

  /**
   * Plain HTTP client. retrofitBuilder(), the plain retrofit factory and the text viewer presenter
   * use it; the text viewer therefore never goes through the file repository interceptor.
   */
  private Provider<OkHttpClient> okHttpClient;

  /**
   * Unscoped retrofit builder factory over the plain client. apiConfig and the registration, OOBE
   * and app update services are built from it.
   */
  private RetrofitAlternateFactory retrofitBuilderFactory;

  /**
   * API config combining the server IP manager, RxHelper and the plain retrofit factory; the api
   * holder wraps it.
   */
  private Provider<ApiConfig> apiConfig;

  /**
   * Api holder built from apiConfig, preferences and RxHelper. The store manager, device manager,
   * job history interactor and network operations factories share it.
   */
  private Provider<ApiHolder> apiHolder;

  /**
   * Store manager built from api holder, RxHelper and Gson. The dataSource2 alias holds this
   * provider, giving the copies page its sync manager and the root welcome presenter its
   * registration store.
   */
  private Provider<StoreManager> storeManager;

  /**
   * Device manager built by DataRepository_Factory from five inputs; the device state model reads
   * it.
   */
  private Provider<HummingbirdDeviceManager> hummingbirdDeviceManager;

  /**
   * WebDAV file manager built on server IP and store manager. The firmware upgrade manager, the
   * help manager and every processor factory use it.
   */
  private Provider<WebDAVFileManager> webDavFileManager;

  /**
   * Warning indicator model with no inputs. Both toolbar presenter variants, the settings toolbar
   * and the left menu presenters read it, so they show the same warning state.
   */
  private Provider<WarningIndicatorModel> warningIndicatorModel;

  /**
   * Registration service built on the plain retrofit factory; registrationInteractor() and
   * registrationInteractorFactory both read this provider.
   */
  private Provider<RegistrationService> myPortalService;

  /**
   * Unscoped registration interactor factory, handed only to the device state model factory.
   */
  private RegistrationInteractorFactory registrationInteractorFactory;

  /**
   * Private, so only AppComponentBuilder.build() constructs this class, and initialize finishes
   * before any inject method or getter can be reached.
   */
  private AppComponentImpl(AppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Entry point for callers; the returned builder needs applicationModule set before build()
   * succeeds.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Builds a fresh RegistrationInteractor on every call from the unscoped RxHelper factory and the
   * scoped registration service. injectDeviceStateModel calls it once per injected model, so two
   * injected models get two interactors sharing one service.
   */
  private RegistrationInteractor registrationInteractor() {
    return RegistrationInteractorFactory.newInstance(RxHelper_Factory.create(), myPortalService);
  }

  /**
   * Creates an OobeInteractor with no arguments and then sets its service and RxHelper through
   * field injection, so each call returns a new interactor wired to the shared service.
   */
  private OobeInteractor oobeInteractor() {
    return injectOobeInteractor(OobeInteractorFactory.newInstance());
  }

  /**
   * Same pattern as oobeInteractor(): construct empty, then inject preferences and store manager;
   * every call returns a distinct interactor sharing those two singletons.
   */
  private JobOfferInteractor jobOfferInteractor() {
    return injectJobOfferInteractor(JobOfferInteractorFactory.newInstance());
  }

  /**
   * Asks the stored network module for a retrofit builder using the current converter and plain
   * HTTP client singletons. injectApiConfig is its caller, once per injected ApiConfig.
   */
  private retrofit2.Retrofit.Builder retrofitBuilder() {
    return RetrofitAlternateFactory.provideValidated(
        networkModule, converterFactory.get(), okHttpClient.get());
  }

  /**
   * Returns a new AppSettings per call over the shared database; injectAppSettings sets nothing,
   * so the constructor argument is all the wiring it gets.
   */
  private AppSettings appSettings() {
    return injectAppSettings(AppSettingsFactory.newInstance(appDatabase.get()));
  }

  /**
   * Asks the database module for the file entry DAO using the shared database, once per call.
   */
  private VirtualFileDao fileEntryDao() {
    return DatabaseServiceFactoryA.provideFromDatabase(databaseModule, appDatabase.get());
  }

  // Bindings are created in dependency order: each provider only uses ones set up before it.
  private void initialize(AppComponentBuilder builder) {
    // Reads builder.contextModule, which build() guarantees is non-null. DoubleCheck defers the
    // actual construction to the first get(), so nothing is built while initialize runs.
    context = DoubleCheck.provider(ContextFactory.create(builder.contextModule));
    // The Gson configuration comes before Gson because each factory keeps the provider value it
    // was given; creating Gson first would hand it a null configuration provider.
    gsonConfigProvider = DoubleCheck.provider(GsonConfigFactory.create(builder.gsonModule));
    gson = DoubleCheck.provider(GsonFactory.create(builder.gsonModule, gsonConfigProvider));
    // Preferences need both context and Gson, so they follow both; most later bindings take
    // preferences and therefore follow this statement.
    appPreferences = DoubleCheck.provider(AppPreferencesFactory.create(context, gson));
    // The USB manager needs context and preferences, both assigned just above.
    usbConnectionManager =
        DoubleCheck.provider(USBConnectionManager_Factory.create(context, appPreferences));
    deviceInfoHelper = DoubleCheck.provider(DeviceInfoHelper_Factory.create());
    // SystemStorage waits for the device info helper assigned on the previous statement.
    androidDeviceManager =
        DoubleCheck.provider(SystemHelperFactory.create(context, deviceInfoHelper));
    // Combines three providers created above; the connection state manager below consumes this
    // model.
    usbConnectionModel =
        DoubleCheck.provider(
            USBConnectionModel_Factory.create(
                usbConnectionManager, appPreferences, androidDeviceManager));
    tcpConnectionModel = DoubleCheck.provider(TCPConnectionModel_Factory.create(appPreferences));
    // Created after both connection models so it can merge them with preferences.
    connectionStateManager =
        DoubleCheck.provider(
            ConnectionStateManagerFactory.create(
                usbConnectionModel, tcpConnectionModel, appPreferences));
    serverIpManager = DoubleCheck.provider(ServerIpManagerFactory.create(connectionStateManager));
    // Uses builder.networkModule, which is either the caller's NetworkModule2 or the default that
    // build() put in its place.
    converterFactory =
        DoubleCheck.provider(GsonConverterFactoryProvider.create(builder.networkModule, gson));
    // Assigned without DoubleCheck, so this factory object is shared while the builders it hands
    // out are not cached here.
    httpClientBuilderFactory = HttpClientBuilderFactory.create(builder.okHttpModule);
    loggingInterceptor = DoubleCheck.provider(LoggingInterceptorFactory.create(builder.okHttpModule));
    // Plain client: builder factory plus logging interceptor, without the file repository
    // interceptor.
    okHttpClient =
        DoubleCheck.provider(
            HttpClientFactory.create(builder.okHttpModule, httpClientBuilderFactory, loggingInterceptor));
    // Left unscoped, so each consumer triggers its own call into the network module when it first
    // asks for a builder.
    retrofitBuilderFactory =
        RetrofitAlternateFactory.create(builder.networkModule, converterFactory, okHttpClient);
    // ApiConfig needs the server IP manager, so the USB and TCP chain above must be complete
    // first.
    apiConfig =
        DoubleCheck.provider(
            ApiConfigFactory.create(serverIpManager, RxHelper_Factory.create(), retrofitBuilderFactory));
    // The api holder wraps apiConfig with preferences; the store manager and device manager below
    // depend on it.
    apiHolder =
        DoubleCheck.provider(
            ServiceFactory.create(apiConfig, appPreferences, RxHelper_Factory.create()));
    // The store manager needs the api holder and Gson; the device manager, WebDAV manager and user
    // cache follow it.
    storeManager =
        DoubleCheck.provider(StoreManager_Factory.create(apiHolder, RxHelper_Factory.create(), gson));
    // DataRepository_Factory builds the device manager from five providers assigned above; the
    // device state model later takes it.
    hummingbirdDeviceManager =
        DoubleCheck.provider(
            DataRepository_Factory.create(
                RxHelper_Factory.create(), apiHolder, appPreferences, storeManager, context));
    // The WebDAV manager combines server IP and store manager, both assigned above.
    webDavFileManager =
        DoubleCheck.provider(
            WebDAVFileManager_Factory.create(serverIpManager, RxHelper_Factory.create(), storeManager));
    // No inputs; it sits here because the device state model factory below consumes it.
    warningIndicatorModel = DoubleCheck.provider(WarningIndicatorModel_Factory.create());
    // MyPortal, Lyve and Update services are built on the client without the file repository
    // interceptor; only FirmwareUpdateApi uses the cached client below.
    myPortalService =
        DoubleCheck.provider(MyPortalServiceFactory.create(builder.apiModule, retrofitBuilderFactory));
    // Unscoped: the factory holds the shared service provider but caches no interactor.
    registrationInteractorFactory =
        RegistrationInteractorFactory.create(RxHelper_Factory.create(), myPortalService);
    lyveService =
        DoubleCheck.provider(LyveServiceFactory.create(builder.apiModule, retrofitBuilderFactory));
    // Reads the OOBE service provider assigned on the statement just before, which is why that
    // service is built first.
    oobeInteractorFactory =
        OobeInteractorFactory.create(RxHelper_Factory.create(), lyveService);
    // The thumbnails cache has no inputs; it only has to exist before the device state model.
    thumbnailsCache = DoubleCheck.provider(ThumbnailsCacheFactory.create());
    resourceProvider = DoubleCheck.provider(ResourceProviderFactory.create(context));
    sdCardInteractor = DoubleCheck.provider(SdCardInteractorFactory.create(context, appPreferences));
    // Needs resourceProvider and sdCardInteractor, assigned on the two statements above.
    localDeviceStateModel =
        DoubleCheck.provider(LocalDeviceStateModel_Factory.create(resourceProvider, sdCardInteractor));
    userInfoCache = DoubleCheck.provider(UserInfoCacheFactory.create(storeManager));
    jobOfferInteractorFactory = JobOfferInteractorFactory.create(appPreferences, storeManager);
    // All fifteen inputs are assigned above; moving any of them below this statement would pass a
    // null provider into the factory.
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
                oobeInteractorFactory,
                appPreferences,
                thumbnailsCache,
                localDeviceStateModel,
                connectionStateManager,
                userInfoCache,
                resourceProvider,
                jobOfferInteractorFactory));
    // Analytics follows the device state model because the helper is built from it.
    analyticsHelper =
        DoubleCheck.provider(
            AnalyticsHelperFactory.create(
                context, hummingBirdDeviceStateModel, appPreferences, deviceInfoHelper));
    // The event bus comes from its own module and has no ordering dependency beyond the builder.
    eventBus = DoubleCheck.provider(EventBusFactory.create(builder.eventBusModule));
    foregroundObserver = DoubleCheck.provider(ForegroundObserverFactory.create(context));
    // The error interactor is built from device state and resources, so it follows both.
    deviceStateProvider =
        DoubleCheck.provider(
            HummingBirdDeviceStateProviderFactory.create(hummingBirdDeviceStateModel, resourceProvider));
    // The local storage manager needs the local and device state models created above.
    sdCardManager =
        DoubleCheck.provider(
            SdCardManagerFactory.create(localDeviceStateModel, hummingBirdDeviceStateModel));
    languageModel = DoubleCheck.provider(LanguageModel_Factory.create(appPreferences));
    mediaStoreManager = DoubleCheck.provider(MediaStoreManager_Factory.create(context));
    // The local file manager needs the SD card interactor and media store manager, so it follows
    // both.
    localFileManager =
        DoubleCheck.provider(
            LocalFileManagerFactory.create(context, sdCardInteractor, mediaStoreManager));
    // Database store factory over the local file manager, created once and left unscoped.
    databaseStoreFactory = DatabaseStoreFactory.create(builder.databaseModule, localFileManager);
    // The database comes from the builder's roomModule and the context.
    appDatabase = DoubleCheck.provider(DatabaseFactory.create(builder.roomModule, context));
    // The three DAO factories share the database module and the scoped database provider, so they
    // all see one database.
    fileEntryDaoFactory = DatabaseServiceFactoryA.create(builder.databaseModule, appDatabase);
    folderEntryDaoFactory = DatabaseServiceFactoryB.create(builder.databaseModule, appDatabase);
    uploadEntryDaoFactory = DatabaseServiceFactoryC.create(builder.databaseModule, appDatabase);
    // The loader interactor needs the store factory and all three DAO factories assigned just
    // above.
    virtualLoaderInteractor =
        DoubleCheck.provider(
            VirtualLoaderInteractorFactory.create(
                databaseStoreFactory, fileEntryDaoFactory, folderEntryDaoFactory, uploadEntryDaoFactory));
    // The media scanner needs the loader interactor and local device state.
    mediaScannerInteractor =
        DoubleCheck.provider(
            MediaScannerInteractorFactory.create(
                virtualLoaderInteractor, localDeviceStateModel, RxHelper_Factory.create()));
    // Six inputs; the foreground observer and error interactor must already be assigned.
    notificationsDelegate =
        DoubleCheck.provider(
            AppStateFactory.create(
                RxHelper_Factory.create(),
                hummingBirdDeviceStateModel,
                resourceProvider,
                foregroundObserver,
                deviceStateProvider,
                appPreferences));
    // The disconnect interactor combines context, foreground observer and device state model.
    hbDisconnectInteractor =
        DoubleCheck.provider(
            HBDisconnectInteractorFactory.create(context, foregroundObserver, hummingBirdDeviceStateModel));
    // Stores the network module for retrofitBuilder(), which runs after initialize returns.
    networkModule = builder.networkModule;
    // The file repository interceptor needs the OkHttp module and preferences.
    fileRepositoryInterceptor =
        DoubleCheck.provider(FileRepositoryInterceptorFactory.create(builder.okHttpModule, appPreferences));
    // The cached client reuses the builder factory and logging interceptor of the plain client and
    // adds the file repository interceptor.
    cachedOkHttpClient =
        DoubleCheck.provider(
            CachedHttpClientFactory.create(
                builder.okHttpModule, httpClientBuilderFactory, fileRepositoryInterceptor, loggingInterceptor));
    // Retrofit factory over the cached client rather than the plain one.
    cachedRetrofitBuilderFactory =
        RetrofitFactory.create(builder.networkModule, converterFactory, cachedOkHttpClient);
    // The firmware API is the only service built on the cached retrofit factory.
    seagateService =
        DoubleCheck.provider(SeagateServiceFactory.create(builder.apiModule, cachedRetrofitBuilderFactory));
    // The labels interactor combines the firmware API and database.
    firmwareLabelsInteractor =
        DoubleCheck.provider(
            FirmwareLabelsInteractorFactory.create(RxHelper_Factory.create(), seagateService, appDatabase));
    // Seven inputs, including the labels interactor assigned just above, so it must follow it.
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
    // The app update API uses the plain retrofit factory, unlike the firmware API above.
    updateService =
        DoubleCheck.provider(UpdateServiceFactory.create(builder.apiModule, retrofitBuilderFactory));
    // App update manager over context, update API and preferences.
    appUpdateManager =
        DoubleCheck.provider(AppUpdateManager_Factory.create(context, updateService, appPreferences));
    navigatorRegistry = DoubleCheck.provider(NavigatorRegistry_Factory.create());
    // The storage access manager needs preferences, the SD card interactor and the local file
    // manager.
    storageAccessManager =
        DoubleCheck.provider(
            StorageAccessManagerFactory.create(appPreferences, sdCardInteractor, localFileManager));
    // The virtual file store is built by the database module from context, local file manager and
    // database.
    virtualFileStore =
        DoubleCheck.provider(
            DatabaseInstanceFactory.create(builder.databaseModule, context, localFileManager, appDatabase));
    bottomPanelsModel = DoubleCheck.provider(BottomPanelsModel_Factory.create());
    keepScreenOnModel = DoubleCheck.provider(KeepScreenOnModel_Factory.create(appPreferences));
    keepScreenOnManager = DoubleCheck.provider(KeepScreenOnManagerFactory.create(context));
    connectivityChecker = DoubleCheck.provider(ConnectivityCheckerFactory.create(context));
    saveFilesModel = DoubleCheck.provider(SaveFilesModel_Factory.create());
    hintModel = DoubleCheck.provider(HintModel_Factory.create());
    // Stores the database module for fileEntryDao(), just as networkModule was stored for
    // retrofitBuilder().
    databaseModule = builder.databaseModule;
    // Job history needs the api holder, device state, resources and preferences.
    hbJobHistoryInteractor =
        DoubleCheck.provider(
            HbJobHistoryInteractorFactory.create(
                apiHolder, hummingBirdDeviceStateModel, resourceProvider, appPreferences));
    // The notifications manager follows job history and language model, both of which it reads.
    notificationsManager =
        DoubleCheck.provider(
            NotificationsManagerFactory.create(hbJobHistoryInteractor, appPreferences, languageModel));
    // The license interactor is built from the device state model and resources.
    licenseInteractor =
        DoubleCheck.provider(
            LicenseInteractorFactory.create(
                RxHelper_Factory.create(), hummingBirdDeviceStateModel, resourceProvider));
    appEnabledChecker = DoubleCheck.provider(AppEnabledCheckerFactory.create(context));
    localLocationManager = DoubleCheck.provider(LocalLocationManagerFactory.create(context));
    // Left unscoped and handed to the device processor factories of the nested components.
    appSettingsFactory = AppSettingsFactory.create(appDatabase, RxHelper_Factory.create());
    // The queue manager reads SystemStorage, assigned early in this method.
    librawQueueManager =
        DoubleCheck.provider(LibrawQueueManagerFactory.create(RxHelper_Factory.create(), androidDeviceManager));
    // Alias assignments start here. Every right-hand side is already assigned, so each alias is
    // the same provider object as its original and yields the same cached instance instead of
    // building a second one.
    hummingBirdDeviceState = hummingBirdDeviceStateModel;
    navigatorProvider = navigatorRegistry;
    androidSystem = resourceProvider;
    preferencesProvider2 = appPreferences;
    localDeviceState = localDeviceStateModel;
    // The alias named fileRepository holds the firmware upgrade manager provider; presenters
    // receive that manager through injectFileInteractor and bottom views as their domain model.
    fileRepository = firmwareUpgradeManager;
    // actionDispatcher and errorInteractor, on this statement and the next, are both the error
    // interactor provider.
    actionDispatcher = deviceStateProvider;
    errorInteractor = deviceStateProvider;
    // systemPreferences is the media store manager provider despite its name.
    systemPreferences = mediaStoreManager;
    notificationSettings = notificationsManager;
    // sessionState is the media scanner interactor provider.
    sessionState = mediaScannerInteractor;
    helperProvider = deviceInfoHelper;
    dataSource2 = storeManager;
    // clonePolicy is the job history interactor provider.
    clonePolicy = hbJobHistoryInteractor;
    bottomPanels = bottomPanelsModel;
    appRepository = appUpdateManager;
    androidSystemProvider = foregroundObserver;
    // operationRepository is the storage access manager provider.
    operationRepository = storageAccessManager;
    // deviceEventsProvider is the SD card interactor provider.
    deviceEventsProvider = sdCardInteractor;
    analyticsHelperProvider = analyticsHelper;
    // progressManagerProvider is a second alias of the firmware upgrade manager, beside
    // fileRepository.
    progressManagerProvider = firmwareUpgradeManager;
    analyticsTracker = analyticsHelper;
    deviceStateModel = hummingBirdDeviceStateModel;
    preferences = appPreferences;
    // Not wrapped in DoubleCheck, so each get() builds a new ExplorerSheetHelper from the resource
    // provider and preferences. Injecting a FileActionsPresenter and then a SupportedFileActivity
    // yields two helpers that share those two singletons.
    fileActionHelperProvider = () -> new ExplorerSheetHelper(resourceProvider.get(), appPreferences.get());
  }

  /**
   * Returns the cached analytics helper; repeated calls give the same object.
   */
  @Override
  public AnalyticsHelper getAnalyticsHelper() {
    return analyticsHelper.get();
  }

  /**
   * Fills an ApiHolder created elsewhere. This instance is separate from the one the apiHolder
   * provider caches unless the caller passes that same object.
   */
  @Override
  public void inject(ApiHolder apiHolder) {
    injectApiHolder(apiHolder);
  }

  /**
   * Fills the five repository members of a device manager created elsewhere, with the shared api
   * holder, preferences, store manager and context plus a new RxHelper.
   */
  @Override
  public void inject(HummingbirdDeviceManager manager) {
    injectHummingbirdDeviceManager(manager);
  }

  /**
   * Gives a detached receiver the device state model and USB connection manager.
   */
  @Override
  public void inject(USBDetachedReceiver receiver) {
    injectUsbDetachedReceiver(receiver);
  }

  /**
   * Power receivers need only the USB connection manager.
   */
  @Override
  public void inject(PowerConnectionReceiver receiver) {
    injectPowerConnectionReceiver(receiver);
  }

  /**
   * Sets the USB model's manager, preferences and SystemStorage from the shared providers.
   */
  @Override
  public void inject(USBConnectionModel model) {
    injectUsbConnectionModel(model);
  }

  /**
   * Called with the application object; sets eight members through injectApplication.
   */
  @Override
  public void inject(HummingbirdApplication application) {
    injectApplication(application);
  }

  /**
   * Each call creates three new interactors through registrationInteractor(), oobeInteractor() and
   * jobOfferInteractor(), while every other member is a shared singleton.
   */
  @Override
  public void inject(HummingBirdDeviceStateModel model) {
    injectDeviceStateModel(model);
  }

  /**
   * The ApiConfig receives a freshly built retrofit builder each time through retrofitBuilder().
   */
  @Override
  public void inject(ApiConfig apiConfig) {
    injectApiConfig(apiConfig);
  }

  /**
   * The thumbnail manager's orientation provider is a new AppSettings from appSettings() on each
   * call.
   */
  @Override
  public void inject(ThumbnailManager manager) {
    injectThumbnailManager(manager);
  }

  /**
   * Supplies the Glide module with the connection state manager, queue manager and SystemStorage.
   */
  @Override
  public void inject(HbGlideModule module) {
    injectGlideModule(module);
  }

  /**
   * The worker only needs the shared media scanner.
   */
  @Override
  public void inject(MediaScannerWorker worker) {
    injectMediaScannerWorker(worker);
  }

  /**
   * The accessory service only needs the USB connection manager.
   */
  @Override
  public void inject(UsbAccessoryService service) {
    injectUsbAccessoryService(service);
  }

  /**
   * Each call builds a separate PageComponent with its own cached file models and handlers, so two
   * UI components never share them. A null module throws from checkNotNull during construction.
   */
  @Override
  public UiComponent newUiComponent(ProviderModule module) {
    return new PageComponent(module);
  }

  /**
   * Each call builds a separate explorer component; its providers are cached per component, so the
   * file models of two explorer components are distinct objects.
   */
  @Override
  public ExplorerComponent newExplorerComponent(ModelProvidersModule module) {
    return new ActivityComponentImpl(module);
  }

  /**
   * Only the helper is set, with a new RxHelper rather than a provided one.
   */
  private ApiHolder injectApiHolder(ApiHolder instance) {
    ServiceMembersInjector.injectHelper(instance, new RxHelper());
    return instance;
  }

  /**
   * Pulls each dependency from its scoped provider at call time, so the values are the same
   * singletons the device manager factory uses.
   */
  private HummingbirdDeviceManager injectHummingbirdDeviceManager(HummingbirdDeviceManager instance) {
    DataRepository_MembersInjector.injectRxHelper(instance, new RxHelper());
    DataRepository_MembersInjector.injectApiHolder(instance, apiHolder.get());
    DataRepository_MembersInjector.injectAppPreferences(instance, appPreferences.get());
    DataRepository_MembersInjector.injectStoreManager(instance, storeManager.get());
    DataRepository_MembersInjector.injectContext(instance, context.get());
    return instance;
  }

  /**
   * Both members come from cached providers, so every detached receiver shares one device state
   * model and one USB manager.
   */
  private USBDetachedReceiver injectUsbDetachedReceiver(USBDetachedReceiver instance) {
    USBDetachedReceiver_MembersInjector.injectDeviceState(instance, hummingBirdDeviceStateModel.get());
    USBDetachedReceiver_MembersInjector.injectConnectionManager(instance, usbConnectionManager.get());
    return instance;
  }

  private PowerConnectionReceiver injectPowerConnectionReceiver(PowerConnectionReceiver instance) {
    PowerConnectionReceiver_MembersInjector.injectConnectionManager(instance, usbConnectionManager.get());
    return instance;
  }

  /**
   * The same three dependencies the USB connection model factory receives, applied to an existing
   * instance.
   */
  private USBConnectionModel injectUsbConnectionModel(USBConnectionModel instance) {
    USBConnectionModel_MembersInjector.injectUsbConnectionManager(instance, usbConnectionManager.get());
    USBConnectionModel_MembersInjector.injectPreferencesManager(instance, appPreferences.get());
    USBConnectionModel_MembersInjector.injectAndroidDeviceManager(instance, androidDeviceManager.get());
    return instance;
  }
  /**
   * Second names for bindings above, as the page and explorer injections read them.
   */
  private Provider<HummingBirdDeviceStateModel> hummingBirdDeviceState;

  /**
   * Alias of navigatorRegistry; most activities and fragments in the nested components read the
   * registry through this name.
   */
  private Provider<NavigatorRegistry> navigatorProvider;

  /**
   * Alias of resourceProvider, read by many page and welcome injections.
   */
  private Provider<ResourceProvider> androidSystem;

  /**
   * Alias of appPreferences, read by many page and welcome injections.
   */
  private Provider<AppPreferences> preferencesProvider2;

  /**
   * Alias of localDeviceStateModel, read by viewer, sharing and sheet presenters.
   */
  private Provider<LocalDeviceStateModel> localDeviceState;

  /**
   * Typed FirmwareUpgradeManager; presenters read it through this name as their file interactor.
   */
  private Provider<FirmwareUpgradeManager> fileRepository;

  /**
   * This field and errorInteractor below hold the same ErrorInteractor provider.
   */
  private Provider<ErrorInteractor> actionDispatcher;

  private Provider<ErrorInteractor> errorInteractor;

  /**
   * Media store manager provider under another name.
   */
  private Provider<MediaStoreManager> systemPreferences;

  /**
   * Notifications manager provider under another name.
   */
  private Provider<NotificationsManager> notificationSettings;

  /**
   * Media scanner interactor provider under another name.
   */
  private Provider<MediaScannerInteractor> sessionState;

  /**
   * Device info helper provider under another name.
   */
  private Provider<DeviceInfoHelper> helperProvider;

  /**
   * Store manager provider under another name.
   */
  private Provider<StoreManager> dataSource2;

  /**
   * Job history interactor provider under another name.
   */
  private Provider<HbJobHistoryInteractor> clonePolicy;

  /**
   * Bottom panels model provider under another name.
   */
  private Provider<BottomPanelsModel> bottomPanels;

  /**
   * App update manager provider under another name.
   */
  private Provider<AppUpdateManager> appRepository;

  /**
   * Foreground observer provider under another name.
   */
  private Provider<ForegroundObserver> androidSystemProvider;
  /**
   * Storage access manager provider under another name.
   */
  private Provider<StorageAccessManager> operationRepository;
  /**
   * SD card interactor provider under another name.
   */
  private Provider<SdCardInteractor> deviceEventsProvider;
  /**
   * Analytics helper provider; analyticsTracker below is the same provider.
   */
  private Provider<AnalyticsHelper> analyticsHelperProvider;
  /**
   * Firmware upgrade manager provider again, shared with fileRepository.
   */
  private Provider<FirmwareUpgradeManager> progressManagerProvider;
  private Provider<AnalyticsHelper> analyticsTracker;
  /**
   * Device state model provider, beside hummingBirdDeviceState.
   */
  private Provider<HummingBirdDeviceStateModel> deviceStateModel;
  /**
   * Preferences provider, beside preferencesProvider2.
   */
  private Provider<AppPreferences> preferences;

  /**
   * Lambda provider assigned last in initialize; the fields it reads are looked up on each get(),
   * not when the lambda is assigned.
   */
  private Provider<ExplorerSheetHelper> fileActionHelperProvider;

  /**
   * Sets eight application members; all are shared singletons except the RxHelper, which is
   * constructed for this call.
   */
  private HummingbirdApplication injectApplication(HummingbirdApplication instance) {
    HummingbirdApplication_MembersInjector.injectLocalStorage(instance, sdCardManager.get());
    HummingbirdApplication_MembersInjector.injectLanguageModel(instance, languageModel.get());
    HummingbirdApplication_MembersInjector.injectSystemPreferences(instance, mediaStoreManager.get());
    HummingbirdApplication_MembersInjector.injectSessionInteractor(instance, mediaScannerInteractor.get());
    HummingbirdApplication_MembersInjector.injectRxHelper(instance, new RxHelper());
    HummingbirdApplication_MembersInjector.injectPresenterDelegate(instance, notificationsDelegate.get());
    HummingbirdApplication_MembersInjector.injectAppStateManager(instance, foregroundObserver.get());
    HummingbirdApplication_MembersInjector.injectWorkScheduler(instance, hbDisconnectInteractor.get());
    return instance;
  }

  /**
   * Field-injects a model passed in, mirroring the fifteen factory inputs; the three interactors
   * are new objects built for this call while the other twelve members are shared.
   */
  private HummingBirdDeviceStateModel injectDeviceStateModel(HummingBirdDeviceStateModel instance) {
    HummingBirdDeviceStateModel_MembersInjector.injectStoreManager(instance, storeManager.get());
    HummingBirdDeviceStateModel_MembersInjector.injectRxHelper(instance, new RxHelper());
    HummingBirdDeviceStateModel_MembersInjector.injectHummingbirdDeviceManager(instance, hummingbirdDeviceManager.get());
    HummingBirdDeviceStateModel_MembersInjector.injectUsbConnectionModel(instance, usbConnectionModel.get());
    HummingBirdDeviceStateModel_MembersInjector.injectWebDAVFileManager(instance, webDavFileManager.get());
    HummingBirdDeviceStateModel_MembersInjector.injectWarningIndicatorModel(instance, warningIndicatorModel.get());
    HummingBirdDeviceStateModel_MembersInjector.injectRegistrationInteractor(instance, registrationInteractor());
    HummingBirdDeviceStateModel_MembersInjector.injectOobeInteractor(instance, oobeInteractor());
    HummingBirdDeviceStateModel_MembersInjector.injectPreferencesManager(instance, appPreferences.get());
    HummingBirdDeviceStateModel_MembersInjector.injectThumbnailsCache(instance, thumbnailsCache.get());
    HummingBirdDeviceStateModel_MembersInjector.injectLocalDeviceStateModel(instance, localDeviceStateModel.get());
    HummingBirdDeviceStateModel_MembersInjector.injectConnectionManager(instance, connectionStateManager.get());
    HummingBirdDeviceStateModel_MembersInjector.injectUserInfoInteractor(instance, userInfoCache.get());
    HummingBirdDeviceStateModel_MembersInjector.injectResourceManager(instance, resourceProvider.get());
    HummingBirdDeviceStateModel_MembersInjector.injectJobOfferInteractor(instance, jobOfferInteractor());
    return instance;
  }

  /**
   * Sets the server IP manager, a new RxHelper and a retrofit builder rebuilt by
   * retrofitBuilder().
   */
  private ApiConfig injectApiConfig(ApiConfig instance) {
    ApiConfigMembersInjector.injectServerIpManager(instance, serverIpManager.get());
    ApiConfigMembersInjector.injectRxHelper(instance, new RxHelper());
    ApiConfigMembersInjector.injectRetrofit(instance, retrofitBuilder());
    return instance;
  }

  /**
   * Gives the thumbnail manager the shared cache and a new AppSettings.
   */
  private ThumbnailManager injectThumbnailManager(ThumbnailManager instance) {
    ThumbnailManagerMembersInjector.injectThumbnailSource(instance, thumbnailsCache.get());
    ThumbnailManagerMembersInjector.injectOrientationProvider(instance, appSettings());
    return instance;
  }

  /**
   * Sets image source, image repository and storage on the Glide module from three cached
   * providers.
   */
  private HbGlideModule injectGlideModule(HbGlideModule instance) {
    HbGlideModuleInjector.setImageSource(instance, connectionStateManager.get());
    HbGlideModuleInjector.setImageRepository(instance, librawQueueManager.get());
    HbGlideModuleInjector.setStorage(instance, androidDeviceManager.get());
    return instance;
  }

  private MediaScannerWorker injectMediaScannerWorker(MediaScannerWorker instance) {
    MediaScannerWorkerMembersInjector.injectScanner(instance, mediaScannerInteractor.get());
    return instance;
  }

  private UsbAccessoryService injectUsbAccessoryService(UsbAccessoryService instance) {
    UsbAccessoryService_MembersInjector.injectConnectionManager(instance, usbConnectionManager.get());
    return instance;
  }

  /**
   * Used by jobOfferInteractor(); sets preferences and store manager.
   */
  private JobOfferInteractor injectJobOfferInteractor(JobOfferInteractor instance) {
    JobOfferInteractorMembersInjector.injectSettings(instance, appPreferences.get());
    JobOfferInteractorMembersInjector.injectRepository(instance, storeManager.get());
    return instance;
  }

  /**
   * Used by oobeInteractor(); sets the shared service, then a new RxHelper through the base use
   * case injector.
   */
  private OobeInteractor injectOobeInteractor(OobeInteractor instance) {
    OobeInteractorMembersInjector.injectOobeService(instance, lyveService.get());
    UseCaseMembersInjector.injectHelper(instance, new RxHelper());
    return instance;
  }

  /**
   * Returns the instance unchanged; appSettings() relies only on the constructor argument.
   */
  private AppSettings injectAppSettings(AppSettings instance) {
    return instance;
  }

/**
 * Explorer component created per newExplorerComponent call. As an inner class it reads outer
 * providers directly and adds its own cached explorer model, operations model, interactors and
 * operation handler set, all built from the module it receives.
 */
private final class ActivityComponentImpl implements ExplorerComponent {

    private MakeFolderOperationProcessorFactory storageModel;


    /**
     * Unscoped delegate factory whose only consumer is presenterDelegate.
     */
    private FileOperationsDelegateFactory viewDelegate;

    
    /**
     * Cached FileExplorerAppearanceInteractor; presenters receive it as their file use case,
     * selection model or upload session.
     */
    private javax.inject.Provider<FileExplorerAppearanceInteractor>
            operationQueue;
    /**
     * Cached RateAppManager, given to the upload presenter as its settings store.
     */
    private javax.inject.Provider<RateAppManager>
            networkRepository;
    /**
     * Cached CacheManager, returned by cacheManager() and given to FileExplorerPresenter and the
     * device processor factory.
     */
    private javax.inject.Provider<CacheManager>
            storageProvider;
    /**
     * Cached FileStateInteractor; the home fragment, home presenter and most processor factories
     * read it.
     */
    private javax.inject.Provider<FileStateInteractor>
            operationTracker;
    private OperationsWebdavFactory fileOperationsModule;
    /**
     * Cached explorer model; nearly every provider in this component depends on it.
     */
    private javax.inject.Provider<FileExplorerModel> fileExplorerModel;
    /**
     * Cached operations model, built from device state, error interactor and analytics.
     */
    private javax.inject.Provider<FileOperationsModel> fileOperationsModel;
    /**
     * Cached FileNameConflictsManager that the file interactor factory and all processor factories
     * receive.
     */
    private javax.inject.Provider<FileNameConflictsManager>
            uploadRepository;

    /**
     * Cached AlertsDelegate returned by alertsDelegate() and used by the toolbar holder and bottom
     * views presenter.
     */
    private javax.inject.Provider<AlertsDelegate>
            presenterDelegate;
    /**
     * Cached operation service runner, given to the upload presenter.
     */
    private javax.inject.Provider<FileOperationServiceRunner>
            operationService;
    /**
     * Cached set of operation handlers built from eight contributions.
     */
    private javax.inject.Provider<Set<FileOperationHandler>>
    fileActionHandlers;
    /**
     * Unscoped file interactor factory shared by the browsing and changes interactors.
     */
    private FilesInteractorFactory fileSystemManagerFactory;
    /**
     * Cached browsing interactor; breadcrumbs, toolbar, left menu, upload and home presenters read
     * it, as do most processor factories.
     */
    private javax.inject.Provider<FileBrowsingInteractor> fileBrowsingInteractor;
    /**
     * Cached changes interactor read by processor and operation factories.
     */
    private javax.inject.Provider<FileChangesInteractor> fileChangesInteractor;
    /**
     * Cached ThumbnailManager built by DeviceStateProviderFactory; HomeFragment receives it as
     * explorer domain state.
     */
    private javax.inject.Provider<ThumbnailManager> thumbnailManager;
    /**
     * Fresh OperationModule for this component, shared by its eight operation factories.
     */
    private OperationModule operationModule;
    private WebdavCopyMoveProcessorFactory webdavProcessorFactory;
    private OperationsWebdavFactory webdavOperationsFactory;
    private LocalCopyMoveProcessorFactory localProcessorFactory;
    private OperationsLocalFactory localOperationsFactory;
    private OperationsNetworkFactory networkOperationsFactory;
    private RenameOperationProcessorFactory renameProcessorFactory;
    private OperationsSyncFactory renameOperationsFactory;
    private DataStoreFactory deviceProcessorFactory;
    private OperationsQueueFactory deviceOperationsFactory;
    private DeleteFileOperationProcessorFactory deleteProcessorFactory;
    private OperationsRepositoryFactory deleteOperationsFactory;
    private OperationsCacheFactory cacheOperationsFactory;
    private MakeFolderOperationProcessorFactory makeFolderProcessorFactory;
    private OperationsStoreFactory makeFolderOperationsFactory;

    /**
     * Toolbar holders get the shared analytics helper and this component's alerts delegate.
     */
    private ExplorerToolbarHolder injectExplorerToolbarHolder(ExplorerToolbarHolder instance) {
      BaseToolbarHolderInjector.setAnalyticsTracker(
          instance, analyticsHelper.get());
      ToolbarDelegateInjector.injectDelegate(
          instance, presenterDelegate.get());
      return instance;
    }

    /**
     * Breadcrumbs receive this component's explorer model and browsing interactor, plus the shared
     * analytics.
     */
    private BreadCrumbsView injectBreadCrumbsView(BreadCrumbsView instance){
      BreadCrumbsViewMembersInjector.injectFileExplorerModel(instance, fileExplorerModel.get());
      BreadCrumbsViewMembersInjector.injectAnalytics(instance, analyticsHelper.get());
      BreadCrumbsViewMembersInjector.injectItemSelector(instance, fileBrowsingInteractor.get());
      return instance;
    }
    /**
     * Left menu fragments need only the navigator and analytics.
     */
    private LeftMenuFragment injectLeftMenuFragment(LeftMenuFragment instance){
      BaseFragmentInjector.injectPresenter(instance, navigatorProvider.get());
      LeftMenuAnalyticsInjector.injectAnalytics(instance, analyticsHelper.get());
      return instance;
    }

    /**
     * Builds a bare presenter and injects it inline, so every panel injection gets its own
     * AcceptDeclinePresenter while the models inside it are this component's cached ones.
     */
    private AcceptDeclinePanel injectAcceptDeclinePanel(AcceptDeclinePanel instance){
      AcceptDeclinePanel_MembersInjector.injectAnalyticsTracker(instance, analyticsHelper.get());
      AcceptDeclinePanel_MembersInjector.injectPresenter(instance, injectAcceptDeclinePresenter(AcceptDeclinePresenter_Factory.createBare()));
      AcceptDeclinePanel_MembersInjector.injectColors(instance, androidSystem.get());
      return instance;
    }

    /**
     * Sets six members; the upload session is the appearance interactor, and the task runner is a
     * new RxHelper.
     */
    private com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter
        injectAcceptDeclinePresenter(
        com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter
            instance) {
      AcceptDeclinePresenter_MembersInjector.injectRepository(
          instance,
          AppComponentImpl.this.preferencesProvider2.get());
      AcceptDeclinePresenter_MembersInjector.injectOperationsModel(
          instance, fileOperationsModel.get());
      AcceptDeclinePresenter_MembersInjector.injectExplorerModel(
          instance, fileExplorerModel.get());
      AcceptDeclinePresenter_MembersInjector.injectEventBus(
          instance, AppComponentImpl.this.eventBus.get());
      AcceptDeclinePresenter_MembersInjector.injectTaskRunner(
          instance, new RxHelper());
      AcceptDeclinePresenter_MembersInjector.injectUploadSession(
          instance, operationQueue.get());
      return instance;
    }

    /**
     * Sets the base members, the common presenter members and two upload-specific ones, mixing
     * this component's models with outer singletons.
     */
    private com.selnobex.eagle_eye.app.presentation.upload.UploadPresenter injectUploadPresenter(
        com.selnobex.eagle_eye.app.presentation.upload.UploadPresenter instance) {
      BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());

      BasePresenterMembersInjector.injectEventBus(
          instance, AppComponentImpl.this.eventBus.get());

      BasePresenterMembersInjector.injectAnalytics(
          instance, analyticsHelper.get());

      PresenterMembersInjector.injectHummingBirdDeviceState(
          instance, hummingBirdDeviceState.get());

      PresenterMembersInjector.injectFileOperations(
          instance, fileOperationsModel.get());

      PresenterMembersInjector.injectDeviceAgent(
          instance, AppComponentImpl.this.userInfoCache.get());

      PresenterMembersInjector.injectFileInteractor(
          instance, AppComponentImpl.this.fileRepository.get());

      PresenterMembersInjector.injectAppUpdateManager(
          instance, AppComponentImpl.this.appRepository.get());

      PresenterMembersInjector.injectSettingsStore(
          instance, networkRepository.get());

      PresenterMembersInjector.injectLanguage(
          instance, languageModel.get());

      PresenterMembersInjector.injectKeepScreenOn(
          instance, keepScreenOnModel.get());

      PresenterMembersInjector.injectAndroidSystemHelper(
          instance, AppComponentImpl.this.keepScreenOnManager.get());

      PresenterMembersInjector.injectSystemSettings(
          instance, AppComponentImpl.this.androidSystem.get());

      PresenterMembersInjector.injectFileExplorer(
          instance, fileExplorerModel.get());

      // Building the browsing interactor hands it to the appearance interactor below, as the
      // UI component's presenters do; UploadPresenter's constructor switches upload mode through it.
      PresenterMembersInjector.injectFileBrowsingInteractor(instance, fileBrowsingInteractor.get());

      // BasePresenter reads the preferences (registration skipped, first run) as in the UI component.
      PresenterMembersInjector.injectAppPreferences(instance, AppComponentImpl.this.appPreferences.get());

      PresenterMembersInjector.injectFileUseCase(
          instance, operationQueue.get());

      PresenterMembersInjector.injectErrorInteractor(
          instance, AppComponentImpl.this.actionDispatcher.get());

      PresenterMembersInjector.injectFileInteractor(
          instance, AppComponentImpl.this.fileRepository.get());

      PresenterMembersInjector.injectDeviceInfoHelper(
          instance, AppComponentImpl.this.helperProvider.get());

      PresenterMembersInjector.injectConnectivityChecker(
          instance, AppComponentImpl.this.connectivityChecker.get());

      PresenterMembersInjector.injectOperationService(
          instance, operationService.get());

      UploadPresenterInjector.injectConnectionModel(
          instance, usbConnectionModel.get());

      UploadPresenterInjector.injectAccessoryState(
          instance, androidSystemProvider.get());

      return instance;
    }

    /**
     * Fills the home presenter with this component's explorer model, operations model, cache
     * manager and browsing, appearance and state interactors, plus outer singletons.
     */
    private com.selnobex.eagle_eye.app.presentation.main.page.home.FileExplorerPresenter injectFileExplorerPresenter(
        com.selnobex.eagle_eye.app.presentation.main.page.home.FileExplorerPresenter instance) {
      BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());

      BasePresenterMembersInjector.injectEventBus(
          instance, AppComponentImpl.this.eventBus.get());

      BasePresenterMembersInjector.injectAnalytics(
          instance, analyticsHelper.get());

      HomeInjector.setFileExplorerModel(
          instance, fileExplorerModel.get());
      HomeInjector.setHummingBirdDeviceStateModel(instance,
          hummingBirdDeviceState.get());

      HomeInjector.setFileOperationsModel(instance,
          fileOperationsModel.get());

      HomeInjector.setSaveFilesModel(
          instance, saveFilesModel.get());

      HomeInjector.setCacheManager(
          instance, storageProvider.get());

      HomeInjector.setLocalDeviceStateModel(instance,
          localDeviceState.get());

      HomeInjector.setAnalyticsHelper(
          instance, analyticsHelper.get());

      HomeInjector.setMediaScannerInteractor(
          instance, sessionState.get());

      HomeInjector.setMediaStoreManager(
          instance, systemPreferences.get());

      HomeInjector.setFileBrowsingInteractor(
          instance, fileBrowsingInteractor.get());

      HomeInjector.setFileExplorerAppearanceInteractor(
          instance, operationQueue.get());
      HomeInjector.setFileStateInteractor(instance, operationTracker.get());
      return instance;
    }

    /**
     * Toolbar presenters get this component's explorer and operations models, selection and
     * navigation interactors, and the outer warning model, preferences, device state and error
     * interactor.
     */
    private com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenter
        injectToolbarPresenter(com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenter instance) {
      BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());

      BasePresenterMembersInjector.injectEventBus(
          instance, AppComponentImpl.this.eventBus.get());

      BasePresenterMembersInjector.injectAnalytics(
          instance, analyticsHelper.get());

      ToolbarPresenterMembersInjector.injectExplorerModel(
          instance, fileExplorerModel.get());

      ToolbarPresenterMembersInjector.injectOperationsModel(
          instance, fileOperationsModel.get());

      ToolbarPresenterMembersInjector.injectWarningModel(
          instance, warningIndicatorModel.get());

      ToolbarPresenterMembersInjector.injectAppSettings(
          instance, AppComponentImpl.this.preferencesProvider2.get());

      ToolbarPresenterMembersInjector.injectDeviceStateModel(
          instance, hummingBirdDeviceState.get());

      ToolbarPresenterMembersInjector.injectAnalyticsTracker(
          instance, analyticsHelper.get());

      ToolbarPresenterMembersInjector.injectOperationRepository(
          instance, actionDispatcher.get());

      ToolbarPresenterMembersInjector.injectSelectionModel(
          instance, operationQueue.get());

      ToolbarPresenterMembersInjector.injectNavigationModel(
          instance, fileBrowsingInteractor.get());
      return instance;
    }

    /**
     * Left menu presenters get ten page members after the three base ones.
     */
    private com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuPresenter injectLeftMenuPresenter(
        com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuPresenter instance) {
      BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());

      BasePresenterMembersInjector.injectEventBus(
          instance, AppComponentImpl.this.eventBus.get());

      BasePresenterMembersInjector.injectAnalytics(
          instance, analyticsHelper.get());

      LeftMenuFragmentInjector.injectSettings(
          instance, AppComponentImpl.this.preferencesProvider2.get());

      LeftMenuFragmentInjector.injectExplorerModel(
          instance, fileExplorerModel.get());

      LeftMenuFragmentInjector.injectHummingBirdDeviceState(instance,
          hummingBirdDeviceState.get());

      LeftMenuFragmentInjector.injectOperationsModel(instance,
          fileOperationsModel.get());

      LeftMenuFragmentInjector.injectWarningIndicatorModel(
          instance, warningIndicatorModel.get());

      LeftMenuFragmentInjector.injectResourceProvider(
          instance, AppComponentImpl.this.androidSystem.get());

      LeftMenuFragmentInjector.injectHintModel(
          instance, hintModel.get());

      LeftMenuFragmentInjector.injectMediaScanner(
          instance, AppComponentImpl.this.sessionState.get());

      LeftMenuFragmentInjector.injectMediaStoreManager(
          instance, systemPreferences.get());

      LeftMenuFragmentInjector.injectFileBrowsingInteractor(
          instance, fileBrowsingInteractor.get());

      return instance;
    }

    /**
     * Bottom views get this component's alerts delegate as battery alert source and the firmware
     * upgrade manager as domain model.
     */
    private com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenter
        injectBottomViewsPresenter(com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenter instance) {
      BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());

      BasePresenterMembersInjector.injectEventBus(
          instance, AppComponentImpl.this.eventBus.get());

      BasePresenterMembersInjector.injectAnalytics(
          instance, analyticsHelper.get());

      BottomViewsPresenterInjector.injectExplorerModel(
          instance, fileExplorerModel.get());

      BottomViewsPresenterInjector.injectFileOperationsModel(instance,
          fileOperationsModel.get());

      BottomViewsPresenterInjector.injectDeviceStateModel(instance,
          hummingBirdDeviceState.get());

      BottomViewsPresenterInjector.injectBottomPanelsModel(
          instance, AppComponentImpl.this.bottomPanels.get());

      BottomViewsPresenterInjector.injectDomainModel(
          instance, AppComponentImpl.this.fileRepository.get());

      BottomViewsPresenterInjector.injectBatteryAlertSource(
          instance, presenterDelegate.get());

      return instance;
    }

    /**
     * Sets the cached handler set itself, so all file operation presenters injected here share one
     * set object; the page component instead copies it per injection.
     */
    private com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationPresenter
        injectFileOperationPresenter(
        com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationPresenter
            instance) {
      BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());

      BasePresenterMembersInjector.injectEventBus(
          instance, AppComponentImpl.this.eventBus.get());

      BasePresenterMembersInjector.injectAnalytics(
          instance, analyticsHelper.get());

      FileOperationStateInjector.setFileOperations(
          instance, fileOperationsModel.get());

      FileOperationStateInjector.setDeviceState(instance,
          hummingBirdDeviceState.get());

      FileOperationStateInjector.setSelectedFiles(instance, fileActionHandlers.get());


      return instance;
    }

    // The holder has no members to inject.
    @Override public void inject(BottomPanelsViewsHolder object) {
    }
    /**
     * Private constructor; only newExplorerComponent calls it.
     */
    private ActivityComponentImpl(ModelProvidersModule module) {
      initialize(module);
    }

    /**
     * Providers are assigned in dependency order: models first, then delegates, interactors and
     * processors, then the handler set, since each factory keeps the field values it is given.
     */
    private void initialize(ModelProvidersModule module) {
      // Explorer model from the component module, device state and preferences.
      fileExplorerModel = DoubleCheck.provider(FileExplorerModelFactory.create(module,
          hummingBirdDeviceStateModel, appPreferences));
      // Operations model from device state, an unscoped RxHelper factory, error interactor and
      // analytics.
      fileOperationsModel = DoubleCheck.provider(FileOperationsModelFactory.create(module,
          hummingBirdDeviceStateModel, RxHelper_Factory.create(), deviceStateProvider, analyticsHelper));
      // Unscoped delegate factory; it needs the operations model above and the outer notifications
      // delegate.
      viewDelegate = FileOperationsDelegateFactory.create(fileOperationsModel, resourceProvider,
          hummingBirdDeviceStateModel, appPreferences, deviceStateProvider, notificationsDelegate);
      // The alerts delegate needs both models and the delegate factory, so it follows them.
      presenterDelegate = DoubleCheck.provider(FileManagerPresenterFactory.create(module,
          RxHelper_Factory.create(), hummingBirdDeviceStateModel, fileExplorerModel, fileOperationsModel,
          resourceProvider, userInfoCache, viewDelegate, appPreferences));
      // Cache manager from context, operations model, local state and device state.
      storageProvider = DoubleCheck.provider(DeviceOperationsFactory.create(module, context,
          fileOperationsModel, localDeviceStateModel, hummingBirdDeviceStateModel));
      // The state interactor needs only the two models.
      operationTracker = DoubleCheck.provider(ExplorerStateFactory.create(module, fileExplorerModel,
          fileOperationsModel));
      // The appearance interactor needs the state interactor, so it comes after it.
      operationQueue = DoubleCheck.provider(OperationsHelperFactory.create(module, fileExplorerModel,
          fileOperationsModel, hummingBirdDeviceStateModel, operationTracker, appPreferences));
      // Conflicts manager combining local, WebDAV and virtual stores with the file entry DAO
      // factory.
      uploadRepository = DoubleCheck.provider(FileRepositoryFactory.create(module, localFileManager,
          webDavFileManager, virtualFileStore, fileEntryDaoFactory, fileOperationsModel));
      // Runner from context and the operations model.
      operationService = DoubleCheck.provider(OperationServiceFactory.create(module, context,
          fileOperationsModel));
      // Needs the conflicts manager just above, so the file interactor factory waits for it.
      fileSystemManagerFactory = FilesInteractorFactory.create(AppComponentImpl.this.localFileManager,
          AppComponentImpl.this.webDavFileManager, AppComponentImpl.this.virtualFileStore,
          AppComponentImpl.this.storageAccessManager, AppComponentImpl.this.virtualLoaderInteractor,
          uploadRepository);
      // Nine inputs, among them the state and appearance interactors and the file interactor
      // factory, all assigned above.
      fileBrowsingInteractor = DoubleCheck.provider(FileExplorerUseCaseFactory.create(module, fileExplorerModel,
          fileOperationsModel, hummingBirdDeviceStateModel, operationTracker, operationQueue, fileSystemManagerFactory,
          deviceStateProvider, RxHelper_Factory.create()));
      // The changes interactor depends on the browsing interactor, so it must follow it.
      fileChangesInteractor = DoubleCheck.provider(ExplorerHelperFactory.create(module, fileExplorerModel,
          fileSystemManagerFactory, fileBrowsingInteractor));
      // ThumbnailManager from device state and RxHelper.
      thumbnailManager = DoubleCheck.provider(DeviceStateProviderFactory.create(module, hummingBirdDeviceStateModel,
          RxHelper_Factory.create()));
      // RateAppManager from preferences and the operations model.
      networkRepository = DoubleCheck.provider(FileOperationsProviderFactory.create(module, appPreferences,
          fileOperationsModel));
      // A new module per component; all eight operation factories below take this one instance.
      operationModule = new OperationModule();
      // WebDAV copy processor factory with eleven inputs, including the changes and browsing
      // interactors assigned above and the outer loader interactor.
      webdavProcessorFactory = WebdavCopyMoveProcessorFactory.create(AppComponentImpl.this.localFileManager,
          AppComponentImpl.this.webDavFileManager, AppComponentImpl.this.virtualFileStore,
          fileExplorerModel, fileOperationsModel,
          AppComponentImpl.this.storageAccessManager, uploadRepository,
          fileChangesInteractor, operationTracker, fileBrowsingInteractor,
          AppComponentImpl.this.virtualLoaderInteractor);
      // Operation factory pairing the module, operations model and WebDAV processor.
      webdavOperationsFactory = OperationsWebdavFactory.create(operationModule, fileOperationsModel,
          webdavProcessorFactory);
      // Local copy processor: the same eleven inputs plus the file entry DAO factory, twelve in
      // all.
      localProcessorFactory = LocalCopyMoveProcessorFactory.create(AppComponentImpl.this.localFileManager,
          AppComponentImpl.this.webDavFileManager, AppComponentImpl.this.virtualFileStore,
          fileExplorerModel, fileOperationsModel,
          AppComponentImpl.this.storageAccessManager, uploadRepository,
          fileChangesInteractor, operationTracker, fileBrowsingInteractor,
          AppComponentImpl.this.virtualLoaderInteractor, AppComponentImpl.this.fileEntryDaoFactory);
      // Local operation factory over the local processor.
      localOperationsFactory = OperationsLocalFactory.create(operationModule, fileOperationsModel,
          localProcessorFactory);
      // Network operations combine the location manager and api holder with explorer state; they
      // take no processor factory.
      networkOperationsFactory = OperationsNetworkFactory.create(operationModule, fileOperationsModel,
          AppComponentImpl.this.localLocationManager, AppComponentImpl.this.apiHolder,
          AppComponentImpl.this.hummingBirdDeviceStateModel, fileExplorerModel,
          AppComponentImpl.this.appPreferences, fileChangesInteractor, operationTracker,
          fileBrowsingInteractor);
      // Rename processor with ten inputs, built through newFactory rather than create.
      renameProcessorFactory = RenameOperationProcessorFactory.newFactory(AppComponentImpl.this.localFileManager,
          AppComponentImpl.this.webDavFileManager, AppComponentImpl.this.virtualFileStore,
          fileExplorerModel, fileOperationsModel,
          AppComponentImpl.this.storageAccessManager, uploadRepository,
          fileChangesInteractor, operationTracker, fileBrowsingInteractor);
      // Rename operations also take storage access and the file entry DAO factory.
      renameOperationsFactory = OperationsSyncFactory.create(operationModule, fileOperationsModel,
          renameProcessorFactory, AppComponentImpl.this.storageAccessManager,
          AppComponentImpl.this.fileEntryDaoFactory);
      // Device processor factory with fourteen inputs, the only one here that takes the cache
      // manager and the app settings factory.
      deviceProcessorFactory = DataStoreFactory.create(AppComponentImpl.this.localFileManager,
          AppComponentImpl.this.webDavFileManager, AppComponentImpl.this.virtualFileStore,
          fileExplorerModel, fileOperationsModel,
          AppComponentImpl.this.storageAccessManager, uploadRepository,
          fileChangesInteractor, operationTracker, fileBrowsingInteractor,
          AppComponentImpl.this.hummingBirdDeviceStateModel, storageProvider,
          AppComponentImpl.this.fileEntryDaoFactory, AppComponentImpl.this.appSettingsFactory);
      // Device operations take the changes interactor as well as storage access.
      deviceOperationsFactory = OperationsQueueFactory.create(operationModule, fileOperationsModel,
          deviceProcessorFactory, AppComponentImpl.this.storageAccessManager,
          fileChangesInteractor);
      // Delete processor: the ten common inputs plus the file entry DAO factory.
      deleteProcessorFactory = DeleteFileOperationProcessorFactory.create(
          AppComponentImpl.this.localFileManager, AppComponentImpl.this.webDavFileManager,
          AppComponentImpl.this.virtualFileStore, fileExplorerModel, fileOperationsModel,
          AppComponentImpl.this.storageAccessManager, uploadRepository,
          fileChangesInteractor, operationTracker, fileBrowsingInteractor,
          AppComponentImpl.this.fileEntryDaoFactory);
      // Delete operations pair the delete processor with storage access.
      deleteOperationsFactory = OperationsRepositoryFactory.create(operationModule, fileOperationsModel,
          deleteProcessorFactory, AppComponentImpl.this.storageAccessManager);
      // Reuses the local copy processor factory, so cache operations and local operations share
      // one processor factory.
      cacheOperationsFactory = OperationsCacheFactory.create(operationModule, fileOperationsModel,
          localProcessorFactory);
      // Make-folder processor with the ten common inputs.
      makeFolderProcessorFactory = MakeFolderOperationProcessorFactory.create(
          AppComponentImpl.this.localFileManager, AppComponentImpl.this.webDavFileManager,
          AppComponentImpl.this.virtualFileStore, fileExplorerModel, fileOperationsModel,
          AppComponentImpl.this.storageAccessManager, uploadRepository,
          fileChangesInteractor, operationTracker, fileBrowsingInteractor);
      // Make-folder operations pair that processor with storage access.
      makeFolderOperationsFactory = OperationsStoreFactory.create(operationModule, fileOperationsModel,
          makeFolderProcessorFactory, AppComponentImpl.this.storageAccessManager);
      // Collects eight contributions into one cached set; it comes last because it reads every
      // operation factory assigned above.
      fileActionHandlers = DoubleCheck.provider(SetProviderFactory.create(module, webdavOperationsFactory,
          cacheOperationsFactory, networkOperationsFactory, renameOperationsFactory, deviceOperationsFactory,
          deleteOperationsFactory, localOperationsFactory, makeFolderOperationsFactory));
    }

    /**
     * Returns the cached alerts delegate.
     */
    @Override
    public AlertsDelegate alertsDelegate() {
      return presenterDelegate.get();
    }

    /**
     * Returns the cached cache manager.
     */
    @Override
    public CacheManager cacheManager() {
      return storageProvider.get();
    }


        /**
         * Returns this component's cached explorer model, the one its presenters also receive.
         */
        @Override
        public FileExplorerModel fileExplorerModel() {
            return fileExplorerModel.get();
        }

        /**
         * Returns this component's cached operations model.
         */
        @Override
        public FileOperationsModel fileOperationsModel() {
            return fileOperationsModel.get();
        }


        /**
         * Upload activities only receive the navigator.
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
        public void inject(FileExplorerPresenter presenter) {
            injectFileExplorerPresenter(presenter);
        }

        @Override
        public void inject(com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenter presenter) {
            injectToolbarPresenter(presenter);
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
        public void inject(FileOperationPresenter presenter) {
            injectFileOperationPresenter(presenter);
        }

        private UploadActivity injectUploadActivity(UploadActivity activity) {
            ActivityMembersInjector.injectNavigator(activity, navigatorRegistry.get());
            return activity;
        }

        /**
         * HomeFragment here gets ThumbnailManager as explorer domain state and the state
         * interactor as file actions helper, from this component's cached providers.
         */
        private HomeFragment injectHomeFragment(HomeFragment fragment) {
            BaseFragmentInjector.injectPresenter(fragment, navigatorRegistry.get());
            HomeFragmentMembersInjector.setExplorerModel(fragment, fileExplorerModel.get());
            HomeFragmentMembersInjector.setFileOperationsModel(fragment, fileOperationsModel.get());
            HomeFragmentMembersInjector.setExplorerDomainState(fragment, thumbnailManager.get());
            HomeFragmentMembersInjector.setAnalyticsTracker(fragment,
                    analyticsHelper.get());
            HomeFragmentMembersInjector.setFileActionsHelper(fragment, operationTracker.get());
            return fragment;
        }
  }

  /**
   * UI component created per newUiComponent call. It builds its own cached models, interactors and
   * operation handlers from a ProviderModule, exposes them under several alias fields, injects
   * activities, fragments, panels, dialogs and presenters, and creates welcome components on
   * request.
   */
  private final class PageComponent implements UiComponent {
    private OperationsQueueFactory deviceOperationsFactory;
    private DeleteFileOperationProcessorFactory deleteProcessorFactory;
    private OperationsRepositoryFactory deleteOperationsFactory;
    private OperationsCacheFactory cacheOperationsFactory;
    private MakeFolderOperationProcessorFactory makeFolderProcessorFactory;
    private OperationsStoreFactory makeFolderOperationsFactory;
    /**
     * Cached handler set; createOperationHandlers() copies it for each file operation presenter.
     */
    private Provider<Set<FileOperationHandler>> operationHandlersProvider;
    /**
     * Null-checked module kept for this component.
     */
    private ProviderModule providerModule;
    private OperationModule operationModule;
    /**
     * Cached operations model; unlike the explorer component's, its factory also takes the
     * firmware upgrade manager, notifications delegate and app update manager.
     */
    private Provider<FileOperationsModel> fileOperationsModelProvider;
    /**
     * Cached CacheManager from OperationExecutorFactory; the cacheManager alias exposes it to
     * viewer, sharing and launcher injections.
     */
    private Provider<CacheManager> storageInteractorProvider;
    private Provider<FileExplorerModel> fileExplorerModelProvider;
    private FileOperationsDelegateFactory fileOperationsDelegateFactory;
    private Provider<AlertsDelegate> fileExplorerDelegateProvider;
    /**
     * ThumbnailManager provider, exposed as dataProvider and oobeSerivceProvider.
     */
    private Provider<ThumbnailManager> connectionInteractorProvider;
    private Provider<FileStateInteractor> fileStateInteractorProvider;
    private Provider<FileExplorerAppearanceInteractor> fileExplorerAppearanceInteractorProvider;
    /**
     * FileNameConflictsManager provider, exposed as fileNameConflictsManager for the merge dialog.
     */
    private Provider<FileNameConflictsManager> fileSourceInteractorProvider;
    private FilesInteractorFactory fileSystemManagerFactory;
    private Provider<FileBrowsingInteractor> fileBrowsingInteractorProvider;
    /**
     * RateAppManager provider, exposed as rateAppManager.
     */
    private Provider<RateAppManager> operationSettingsInteractorProvider;
    private Provider<FileOperationServiceRunner> operationServiceRunnerProvider;
    /**
     * HelpManager provider, exposed as helpManager for the settings page.
     */
    private Provider<HelpManager> filesInteractorProvider;
    private Provider<FileChangesInteractor> fileChangesInteractorProvider;
    private WebdavCopyMoveProcessorFactory webdavProcessorFactory;
    private OperationsWebdavFactory webdavOperationsFactory;
    private LocalCopyMoveProcessorFactory localProcessorFactory;
    private OperationsLocalFactory localOperationsFactory;
    private OperationsNetworkFactory networkOperationsFactory;
    private RenameOperationProcessorFactory renameProcessorFactory;
    private OperationsSyncFactory renameOperationsFactory;
    private DataStoreFactory deviceProcessorFactory;

    /**
     * Private; only newUiComponent constructs it.
     */
    private PageComponent(ProviderModule module) {
      initialize(module);
    }

    /**
     * Creates and injects a new AcceptDeclinePresenter per call.
     */
    private AcceptDeclinePresenter createAcceptDeclinePresenter() {
      return injectAcceptDeclinePresenter(AcceptDeclinePresenter_Factory.createBare());
    }

    /**
     * Creates and injects a new FileActionsPresenter per call.
     */
    private FileActionsPresenter createFileActionsPresenter() {
      return injectFileActionsPresenter(FileActionsPresenter_Factory.create());
    }

    /**
     * Creates and injects a new ProgressPresenter per call.
     */
    private ProgressPresenter createProgressPresenter() {
      return injectProgressPresenter(ProgressPresenterFactory.create());
    }

    /**
     * Creates and injects a new MessagePanelPresenter per call.
     */
    private MessagePanelPresenter createMessagePanelPresenter() {
      return injectMessagePresenter(MessagePanelPresenter_Factory.newMessagePanelPresenter());
    }

    /**
     * Builds a StorageAccessManager directly from the three shared inputs; each call yields a new
     * object, distinct from the outer cached manager.
     */
    private StorageAccessManager createStorageAccessManager() {
      return new StorageAccessManager(AppComponentImpl.this.appPreferences.get(), AppComponentImpl.this.sdCardInteractor.get(), AppComponentImpl.this.localFileManager.get());
    }

    /**
     * Firmware labels page: resources, upgrade manager, app update manager, labels interactor,
     * preferences and connection state.
     */
    private FirmwareLabelsPresenter injectFirmwareLabelsPresenter(FirmwareLabelsPresenter instance) {
      BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());
      BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      BasePresenterMembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelper.get());
      FirmwareLabelsPresenterInjector.injectResources(instance, AppComponentImpl.this.resourceProvider.get());
      FirmwareLabelsPresenterInjector.injectChangeLabels(instance, AppComponentImpl.this.firmwareUpgradeManager.get());
      FirmwareLabelsPresenterInjector.injectAppUpdateManager(instance, AppComponentImpl.this.appUpdateManager.get());
      FirmwareLabelsPresenterInjector.injectLabelsUseCase(instance, AppComponentImpl.this.firmwareLabelsInteractor.get());
      FirmwareLabelsPresenterInjector.injectAppPreferences(instance, AppComponentImpl.this.appPreferences.get());
      FirmwareLabelsPresenterInjector.injectConnectionStateManager(instance, AppComponentImpl.this.connectionStateManager.get());
      return instance;
    }

    /**
     * License page: license checker and resources.
     */
    private LicensePresenter injectLicensePresenter(LicensePresenter instance) {
      BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());
      BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      BasePresenterMembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelper.get());
      LicensePresenterInjector.setLicenseChecker(instance, AppComponentImpl.this.licenseInteractor.get());
      LicensePresenterInjector.setResources(instance, AppComponentImpl.this.resourceProvider.get());
      return instance;
    }

    /**
     * The sharing toolbar gets only the base members.
     */
    private SharingToolbarPresenter injectSharingToolbarPresenter(SharingToolbarPresenter instance) {
      BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());
      BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      BasePresenterMembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelper.get());
      return instance;
    }

    /**
     * A new ReduceImageInteractor per call over the shared local file manager; the posting and
     * details presenters each get their own.
     */
    private ReduceImageInteractor createSharingHelper() {
      return new ReduceImageInteractor(AppComponentImpl.this.localFileManager.get());
    }

    /**
     * Copies the cached handler set into a new set; the argument is only an estimated size. With
     * eight handlers cached, each call returns a fresh set holding the same eight handler objects.
     */
    private Set<FileOperationHandler> createOperationHandlers() {
      return SetBuilder.<FileOperationHandler>newSetBuilder(1)
          .addAll(operationHandlersProvider.get())
          .build();
    }

    private void initialize(ProviderModule module) {
      // Rejects a null module with a NullPointerException before any provider is built.
      providerModule = Preconditions.checkNotNull(module);
      // Page operations model with eight inputs, more than the explorer component's.
      fileOperationsModelProvider = DoubleCheck.provider(ProvideFileOperationsModelFactory.create(module,
          AppComponentImpl.this.hummingBirdDeviceStateModel, RxHelper_Factory.create(),
          AppComponentImpl.this.deviceStateProvider, AppComponentImpl.this.firmwareUpgradeManager,
          AppComponentImpl.this.analyticsHelper, AppComponentImpl.this.notificationsDelegate,
          AppComponentImpl.this.appUpdateManager));
      // The storage interactor is built here because it needs the file operations model already
      // assigned. Later, FilesInteractorFactory and DataStoreFactory both take it,
      // so it has to come before both of them.
      storageInteractorProvider = DoubleCheck.provider(OperationExecutorFactory.create(module,
          AppComponentImpl.this.context, fileOperationsModelProvider,
          AppComponentImpl.this.localDeviceStateModel,
          AppComponentImpl.this.hummingBirdDeviceStateModel));
      // Explorer model from module, device state and preferences.
      fileExplorerModelProvider = DoubleCheck.provider(ProvideFileExplorerModelFactory.create(module,
          AppComponentImpl.this.hummingBirdDeviceStateModel, AppComponentImpl.this.appPreferences));
      // Unscoped delegate factory; only the alerts delegate provider below consumes it.
      fileOperationsDelegateFactory = FileOperationsDelegateFactory.create(fileOperationsModelProvider,
          AppComponentImpl.this.resourceProvider, AppComponentImpl.this.hummingBirdDeviceStateModel,
          AppComponentImpl.this.appPreferences, AppComponentImpl.this.deviceStateProvider,
          AppComponentImpl.this.notificationsDelegate);
      // Alerts delegate with nine inputs, including both models and the delegate factory.
      fileExplorerDelegateProvider = DoubleCheck.provider(FileDelegateFactory.create(module,
          RxHelper_Factory.create(), AppComponentImpl.this.hummingBirdDeviceStateModel,
          fileExplorerModelProvider, fileOperationsModelProvider, AppComponentImpl.this.resourceProvider,
          AppComponentImpl.this.userInfoCache, fileOperationsDelegateFactory,
          AppComponentImpl.this.appPreferences));
      // ThumbnailManager from device state and RxHelper.
      connectionInteractorProvider = DoubleCheck.provider(DeviceStateUseCaseFactory.create(module,
          AppComponentImpl.this.hummingBirdDeviceStateModel, RxHelper_Factory.create()));
      // The state interactor needs only the two models.
      fileStateInteractorProvider = DoubleCheck.provider(ProvideFileTransferUseCaseFactory.create(module,
          fileExplorerModelProvider, fileOperationsModelProvider));
      // The appearance interactor needs the state interactor assigned above.
      fileExplorerAppearanceInteractorProvider = DoubleCheck.provider(
          FileSearchUseCaseFactory.create(module, fileExplorerModelProvider,
              fileOperationsModelProvider, AppComponentImpl.this.hummingBirdDeviceStateModel,
              fileStateInteractorProvider, AppComponentImpl.this.appPreferences));
      // Conflicts manager over local, WebDAV and virtual stores and the DAO factory.
      fileSourceInteractorProvider = DoubleCheck.provider(ProvideFileRepositoryFactory.create(module,
          AppComponentImpl.this.localFileManager, AppComponentImpl.this.webDavFileManager,
          AppComponentImpl.this.virtualFileStore, AppComponentImpl.this.fileEntryDaoFactory,
          fileOperationsModelProvider));
      // The file interactor factory needs the conflicts manager assigned above.
      fileSystemManagerFactory = FilesInteractorFactory.create(AppComponentImpl.this.localFileManager,
          AppComponentImpl.this.webDavFileManager, AppComponentImpl.this.virtualFileStore,
          AppComponentImpl.this.storageAccessManager, AppComponentImpl.this.virtualLoaderInteractor,
          fileSourceInteractorProvider);
      // Browsing interactor with nine inputs, all assigned above.
      fileBrowsingInteractorProvider = DoubleCheck.provider(FileActionUseCaseFactory.create(module,
          fileExplorerModelProvider, fileOperationsModelProvider,
          AppComponentImpl.this.hummingBirdDeviceStateModel, fileStateInteractorProvider,
          fileExplorerAppearanceInteractorProvider, fileSystemManagerFactory,
          AppComponentImpl.this.deviceStateProvider, RxHelper_Factory.create()));
      // RateAppManager from preferences and the operations model.
      operationSettingsInteractorProvider = DoubleCheck.provider(
          FileOperationsUseCaseFactory.create(module, AppComponentImpl.this.appPreferences,
              fileOperationsModelProvider));
      // Runner from context and the operations model.
      operationServiceRunnerProvider = DoubleCheck.provider(ProvideOperationServiceFactory.create(module,
          AppComponentImpl.this.context, fileOperationsModelProvider));
      // HelpManager needs the cache manager, so that provider has to be assigned before this
      // statement.
      filesInteractorProvider = DoubleCheck.provider(HelpManagerFactory.create(
          AppComponentImpl.this.hummingBirdDeviceStateModel, AppComponentImpl.this.webDavFileManager,
          AppComponentImpl.this.appPreferences, storageInteractorProvider));
      // Fresh module shared by this component's eight operation factories.
      operationModule = new OperationModule();
      // The changes interactor follows the browsing interactor, which it reads.
      fileChangesInteractorProvider = DoubleCheck.provider(FileListUseCaseFactory.create(module,
          fileExplorerModelProvider, fileSystemManagerFactory, fileBrowsingInteractorProvider));
      // The same eleven inputs as the explorer component's WebDAV processor, taken from this
      // component's providers.
      webdavProcessorFactory = WebdavCopyMoveProcessorFactory.create(AppComponentImpl.this.localFileManager,
          AppComponentImpl.this.webDavFileManager, AppComponentImpl.this.virtualFileStore,
          fileExplorerModelProvider, fileOperationsModelProvider,
          AppComponentImpl.this.storageAccessManager, fileSourceInteractorProvider,
          fileChangesInteractorProvider, fileStateInteractorProvider, fileBrowsingInteractorProvider,
          AppComponentImpl.this.virtualLoaderInteractor);
      webdavOperationsFactory = OperationsWebdavFactory.create(operationModule, fileOperationsModelProvider,
          webdavProcessorFactory);
      // Local processor: twelve inputs, the DAO factory being the extra one.
      localProcessorFactory = LocalCopyMoveProcessorFactory.create(AppComponentImpl.this.localFileManager,
          AppComponentImpl.this.webDavFileManager, AppComponentImpl.this.virtualFileStore,
          fileExplorerModelProvider, fileOperationsModelProvider,
          AppComponentImpl.this.storageAccessManager, fileSourceInteractorProvider,
          fileChangesInteractorProvider, fileStateInteractorProvider, fileBrowsingInteractorProvider,
          AppComponentImpl.this.virtualLoaderInteractor, AppComponentImpl.this.fileEntryDaoFactory);
      localOperationsFactory = OperationsLocalFactory.create(operationModule, fileOperationsModelProvider,
          localProcessorFactory);
      // Network operations, wired as in the explorer component but from this component's
      // providers.
      networkOperationsFactory = OperationsNetworkFactory.create(operationModule, fileOperationsModelProvider,
          AppComponentImpl.this.localLocationManager, AppComponentImpl.this.apiHolder,
          AppComponentImpl.this.hummingBirdDeviceStateModel, fileExplorerModelProvider,
          AppComponentImpl.this.appPreferences, fileChangesInteractorProvider, fileStateInteractorProvider,
          fileBrowsingInteractorProvider);
      // Rename processor with ten inputs through newFactory.
      renameProcessorFactory = RenameOperationProcessorFactory.newFactory(AppComponentImpl.this.localFileManager,
          AppComponentImpl.this.webDavFileManager, AppComponentImpl.this.virtualFileStore,
          fileExplorerModelProvider, fileOperationsModelProvider,
          AppComponentImpl.this.storageAccessManager, fileSourceInteractorProvider,
          fileChangesInteractorProvider, fileStateInteractorProvider, fileBrowsingInteractorProvider);
      renameOperationsFactory = OperationsSyncFactory.create(operationModule, fileOperationsModelProvider,
          renameProcessorFactory, AppComponentImpl.this.storageAccessManager,
          AppComponentImpl.this.fileEntryDaoFactory);
      // Device processor: fourteen inputs, including this component's cache manager.
      deviceProcessorFactory = DataStoreFactory.create(AppComponentImpl.this.localFileManager,
          AppComponentImpl.this.webDavFileManager, AppComponentImpl.this.virtualFileStore,
          fileExplorerModelProvider, fileOperationsModelProvider,
          AppComponentImpl.this.storageAccessManager, fileSourceInteractorProvider,
          fileChangesInteractorProvider, fileStateInteractorProvider, fileBrowsingInteractorProvider,
          AppComponentImpl.this.hummingBirdDeviceStateModel, storageInteractorProvider,
          AppComponentImpl.this.fileEntryDaoFactory, AppComponentImpl.this.appSettingsFactory);
      deviceOperationsFactory = OperationsQueueFactory.create(operationModule, fileOperationsModelProvider,
          deviceProcessorFactory, AppComponentImpl.this.storageAccessManager,
          fileChangesInteractorProvider);
      deleteProcessorFactory = DeleteFileOperationProcessorFactory.create(
          AppComponentImpl.this.localFileManager, AppComponentImpl.this.webDavFileManager,
          AppComponentImpl.this.virtualFileStore, fileExplorerModelProvider, fileOperationsModelProvider,
          AppComponentImpl.this.storageAccessManager, fileSourceInteractorProvider,
          fileChangesInteractorProvider, fileStateInteractorProvider, fileBrowsingInteractorProvider,
          AppComponentImpl.this.fileEntryDaoFactory);
      deleteOperationsFactory = OperationsRepositoryFactory.create(operationModule, fileOperationsModelProvider,
          deleteProcessorFactory, AppComponentImpl.this.storageAccessManager);
      // Cache operations reuse the local processor factory.
      cacheOperationsFactory = OperationsCacheFactory.create(operationModule, fileOperationsModelProvider,
          localProcessorFactory);
      makeFolderProcessorFactory = MakeFolderOperationProcessorFactory.create(
          AppComponentImpl.this.localFileManager, AppComponentImpl.this.webDavFileManager,
          AppComponentImpl.this.virtualFileStore, fileExplorerModelProvider, fileOperationsModelProvider,
          AppComponentImpl.this.storageAccessManager, fileSourceInteractorProvider,
          fileChangesInteractorProvider, fileStateInteractorProvider, fileBrowsingInteractorProvider);
      makeFolderOperationsFactory = OperationsStoreFactory.create(operationModule, fileOperationsModelProvider,
          makeFolderProcessorFactory, AppComponentImpl.this.storageAccessManager);
      // Built last among providers, since it reads all eight operation factories.
      operationHandlersProvider = DoubleCheck.provider(OperationSetFactory.create(module, webdavOperationsFactory,
          cacheOperationsFactory, networkOperationsFactory, renameOperationsFactory, deviceOperationsFactory,
          deleteOperationsFactory, localOperationsFactory, makeFolderOperationsFactory));
      // The page helpers below read these bindings under their own names.
      alertsDelegateProvider = fileExplorerDelegateProvider;
      // aDelegateProvider, alertsDelegate and alertsDelegateProvider are all the same alerts
      // delegate provider, so every page gets one delegate per UI component.
      aDelegateProvider = fileExplorerDelegateProvider;
      alertsDelegate = fileExplorerDelegateProvider;
      // fileOperationsModel and fileOperationModel both name the operations model provider.
      fileOperationsModel = fileOperationsModelProvider;
      fileOperationModel = fileOperationsModelProvider;
      fileExplorerModel = fileExplorerModelProvider;
      // dataProvider and oobeSerivceProvider both name the ThumbnailManager provider.
      dataProvider = connectionInteractorProvider;
      oobeSerivceProvider = connectionInteractorProvider;
      // operationEventProvider and fileStateInteractor both name the state interactor provider.
      operationEventProvider = fileStateInteractorProvider;
      fileStateInteractor = fileStateInteractorProvider;
      // Three names for the appearance interactor provider start here.
      cModelProvider = fileExplorerAppearanceInteractorProvider;
      fileExplorerAppearanceInteractor = fileExplorerAppearanceInteractorProvider;
      fileExplorerAppearance = fileExplorerAppearanceInteractorProvider;
      // Three names for the browsing interactor provider start here.
      aModelProvider = fileBrowsingInteractorProvider;
      fileBrowsingInteractor = fileBrowsingInteractorProvider;
      fileBrowsing = fileBrowsingInteractorProvider;
      // operationHandlers and actionSet both name the cached handler set.
      operationHandlers = operationHandlersProvider;
      actionSet = operationHandlersProvider;
      cacheManager = storageInteractorProvider;
      // Three names for the operation service runner start here.
      fileOperationServiceRunner = operationServiceRunnerProvider;
      operationService = operationServiceRunnerProvider;
      operationServiceHelper = operationServiceRunnerProvider;
      rateAppManager = operationSettingsInteractorProvider;
      fileNameConflictsManager = fileSourceInteractorProvider;
      helpManager = filesInteractorProvider;
    }

    /**
     * Returns this component's cached operations model.
     */
    @Override
    public FileOperationsModel fileOperationsModel() {
      return fileOperationsModelProvider.get();
    }

    /**
     * Activity injections dispatch to injectActivity overloads chosen by the argument's static
     * type.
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
     * Fragment injections dispatch to injectFragment overloads or to named helpers.
     */
    @Override
    public void inject(SplashFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * Same members as the explorer component's HomeFragment injection, but taken from this page
     * component's providers.
     */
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

    /**
     * The operations list fragment gets the navigator and analytics.
     */
    @Override
    public void inject(OperationsListFragment fragment) {
      injectOperationsListFragment(fragment);
    }

    /**
     * The sheet fragment gets analytics only, with no navigator.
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

    @Override
    public void inject(BaseToolbarHolder holder) {
      injectBaseToolbarHolder(holder);
    }


    /**
     * First of the alias fields assigned at the end of initialize.
     */
    private Provider<com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate>
        alertsDelegateProvider;

    private Provider<FileOperationsModel> fileOperationsModel;

    private Provider<FileExplorerModel> fileExplorerModel;

    /**
     * ThumbnailManager under another name; HomeFragment and the sheet presenter read it.
     */
    private Provider<com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager> dataProvider;

    /**
     * State interactor under another name.
     */
    private Provider<com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor>
        operationEventProvider;


    @Override public void inject(ExplorerToolbarHolder holder) {
      injectExplorerToolbarHolder(holder);
    }

    @Override public void inject(BreadCrumbsView view1) {
      injectBreadCrumbsView(view1);
    }

    @Override public void inject(AcceptDeclinePanel panel) {
      injectAcceptDeclinePanel(panel);
    }

    @Override public void inject(FileActionsPanel panel) {
      injectFileActionsPanel(panel);
    }

    @Override public void inject(ProgressPanel panel) {
      injectProgressPanel(panel);
    }

    @Override public void inject(MessageView view) {
      injectMessageView(view);
    }

    /**
     * Dialog injections that set only one or two members.
     */
    @Override public void inject(FirmwareInstallDialog dialog) {
      injectFirmwareInstallDialog(dialog);
    }

    @Override public void inject(RequiredDialog dialog) {
      injectRequiredDialog(dialog);
    }

    @Override public void inject(MergeDialog dialog) {
      injectMergeDialog(dialog);
    }

    /**
     * This dialog fragment receives only the preferences.
     */
    @Override public void inject(HuaweiWorkaroundDialogFragment fragment) {
      injectHuaweiWorkaroundDialogFragment(fragment);
    }

    /**
     * Presenter injections; several helpers share names with the explorer component's but read
     * this component's fields.
     */
    @Override public void inject(LauncherPresenter presenter) {
      injectLauncherPresenter(presenter);
    }

    @Override public void inject(SplashPresenter presenter) {
      injectSplashPresenter(presenter);
    }

    @Override public void inject(MainPresenter presenter) {
      injectMainPresenter(presenter);
    }

    @Override public void inject(ToolbarPresenter presenter) {
      injectToolbarPresenter(presenter);
    }

    @Override public void inject(SettingsPresenter presenter) {
      injectSettingsPresenter(presenter);
    }

    @Override public void inject(SettingsToolbarPresenter presenter) {
      injectSettingsToolbarPresenter(presenter);
    }

    /**
     * NotSupportedPresenter gets the largest member set in this component.
     */
    @Override public void inject(com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedPresenter presenter) {
      injectNotSupportedPresenter(presenter);
    }

    @Override public void inject(FileOperationsPresenter presenter) {
      injectFileOperationsPresenter(presenter);
    }

    @Override public void inject(InfoPresenter presenter) {
      injectInfoPresenter(presenter);
    }

    @Override public void inject(OperationsPresenter presenter) {
      injectOperationsPresenter(presenter);
    }

    /**
     * The page-level SplashPresenter is a different class from the activity-level one; its fully
     * qualified type selects the other overload.
     */
    @Override public void inject(com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenter presenter) {
      injectSplashPresenter(presenter);
    }

    @Override public void inject(FileExplorerPresenter presenter) {
      injectFileExplorerPresenter(presenter);
    }

    @Override public void inject(LeftMenuPresenter presenter) {
      injectMenuPresenter(presenter);
    }

    /**
     * The page-level SettingsPresenter; its qualified name selects the overload that uses
     * SettingsPresenter_MembersInjector.
     */
    @Override public void inject(com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter presenter) {
      injectSettingsPresenter(presenter);
    }

    @Override public void inject(AboutPresenter presenter) {
      injectAboutPresenter(presenter);
    }

    @Override public void inject(ExtraAboutPresenter presenter) {
      injectExtraAboutPresenter(presenter);
    }

    @Override public void inject(LanguagePresenter presenter) {
      injectLanguagePresenter(presenter);
    }

    @Override public void inject(OpenInPresenter presenter) {
      injectOpenInPresenter(presenter);
    }

    @Override public void inject(ImageViewerPresenter presenter) {
      injectImageViewerPresenter(presenter);
    }

    @Override public void inject(VideoViewerPresenter presenter) {
      injectVideoViewerPresenter(presenter);
    }

    @Override public void inject(TextViewerPresenter presenter) {
      injectTextViewerPresenter(presenter);
    }

    @Override public void inject(InfoToolbarPresenter presenter) {
      injectInfoToolbarPresenter(presenter);
    }

    @Override public void inject(InfoFilePresenter presenter) {
      injectInfoFilePresenter(presenter);
    }

    @Override public void inject(DeviceInfoPresenter presenter) {
      injectDeviceInfoPresenter(presenter);
    }

    @Override public void inject(OperationsListPresenter presenter) {
      injectOperationsListPresenter(presenter);
    }

    @Override public void inject(OperationPresenter presenter) {
      injectOperationPresenter(presenter);
    }

    @Override public void inject(BottomViewsPresenter presenter) {
      injectBottomViewsPresenter(presenter);
    }

    @Override public void inject(FileActionsSheetPresenter presenter) {
      injectFileActionsSheetPresenter(presenter);
    }

    @Override public void inject(FileActionsPresenter presenter) {
      injectFileActionsPresenter(presenter);
    }

    @Override public void inject(ProgressPresenter presenter) {
      injectProgressPresenter(presenter);
    }

    @Override public void inject(MessagePanelPresenter presenter) {
      injectMessagePresenter(presenter);
    }

    @Override public void inject(JobOfferPresenter presenter) {
      injectJobOfferPresenter(presenter);
    }

    @Override public void inject(CancelOperationPresenter presenter) {
      injectCancelOperationPresenter(presenter);
    }

    @Override public void inject(QrReaderPresenter presenter) {
      injectQrReaderPresenter(presenter);
    }

    @Override public void inject(QrResultPresenter presenter) {
      injectQrResultPresenter(presenter);
    }

    @Override public void inject(NotificationsPresenter presenter) {
      injectNotificationsPresenter(presenter);
    }

    @Override public void inject(NotificationsFilterPresenter presenter) {
      injectNotificationsFilterPresenter(presenter);
    }

    @Override public void inject(NotificationDetailsPresenter presenter) {
      injectNotificationDetailsPresenter(presenter);
    }

    @Override public void inject(SupportedFilePresenter presenter) {
      injectSupportedFilePresenter(presenter);
    }

    @Override public void inject(SupportedFileToolbarPresenter presenter) {
      injectSupportedFileToolbarPresenter(presenter);
    }

    @Override public void inject(UpdateRegistrationPresenter presenter) {
      injectUpdateRegistrationPresenter(presenter);
    }

    @Override public void inject(FirmwareLabelsPresenter presenter) {
      injectFirmwareLabelsPresenter(presenter);
    }

    @Override public void inject(LicensePresenter presenter) {
      injectLicensePresenter(presenter);
    }

    @Override public void inject(SocialMediaPresenter presenter) {
      injectSocialMediaPresenter(presenter);
    }

    @Override public void inject(SocialMediaAccountPresenter presenter) {
      injectSocialMediaAccountPresenter(presenter);
    }

    @Override public void inject(SocialMediaPostingPresenter presenter) {
      injectSocialMediaPostingPresenter(presenter);
    }

    @Override public void inject(SharingPresenter presenter) {
      injectSharingPresenter(presenter);
    }

    @Override public void inject(SharingToolbarPresenter presenter) {
      injectSharingToolbarPresenter(presenter);
    }

    @Override public void inject(SocialMediaDetailsPresenter presenter) {
      injectSocialMediaDetailsPresenter(presenter);
    }

    @Override public void inject(SocialShareDialogPresenter presenter) {
      injectSocialShareDialogPresenter(presenter);
    }

    @Override public void inject(CreateGalleryPresenter presenter) {
      injectCreateGalleryPresenter(presenter);
    }

    @Override public void inject(InstagramDetailsPresenter presenter) {
      injectInstagramDetailsPresenter(presenter);
    }

    @Override public void inject(ActionsPresenter presenter) {
      injectActionsPresenter(presenter);
    }

    @Override public void inject(SocialFileReducePresenter presenter) {
      injectSocialFileReducePresenter(presenter);
    }

    @Override public void inject(ChoicePresenter presenter) {
      injectChoicePresenter(presenter);
    }

    @Override public void inject(SortPresenter presenter) {
      injectSortPresenter(presenter);
    }

    @Override public void inject(CopiesSettingsPresenter presenter) {
      injectCopiesSettingsPresenter(presenter);
    }

    @Override public void inject(ClonePresenter presenter) {
      injectClonePresenter(presenter);
    }

    @Override public void inject(FileOperationPresenter presenter) {
      injectFileOperationPresenter(presenter);
    }

    @Override public void inject(CloneDestinationPresenter presenter) {
      injectCloneDestinationPresenter(presenter);
    }

    /**
     * The clone-disable dialog presenter receives only the base members.
     */
    @Override public void inject(CloneDisableDialogPresenter presenter) {
      injectDisableStoreDialogPresenter(presenter);
    }

    /**
     * The power dialog presenter gets device state and the operations model.
     */
    @Override public void inject(ClonePowerPresenter presenter) {
      injectSafelyRemovePresenter(presenter);
    }

    /**
     * The ingest-empty presenter gets the operations model.
     */
    @Override public void inject(IngestEmptyPresenter presenter) {
      injectMissingGoProDialogPresenter(presenter);
    }

    @Override public void inject(CloneInfoPresenter presenter) {
      injectCloneInfoPresenterPresenter(presenter);
    }

    @Override public void inject(ActiveJobsPresenter presenter) {
      injectActiveJobsPresenter(presenter);
    }

    /**
     * The report problem presenter gets resources, device state and the operations model.
     */
    @Override public void inject(ReportProblemPresenter presenter) {
      injectAppErrorMessageManager(presenter);
    }

    @Override public void inject(LetterBoxPresenter presenter) {
      injectLetterBoxDialogPresenter(presenter);
    }

    @Override public void inject(RenamePresenter presenter) {
      injectRenameDialogPresenter(presenter);
    }

    @Override public void inject(FirmwareSettingsPresenter presenter) {
      injectFirmwareSettingsPresenter(presenter);
    }

    @Override public void inject(InputPresenter presenter) {
      injectInputDialogPresenter(presenter);
    }

    @Override public void inject(CompletedTasksPresenter presenter) {
      injectCompletedTasksPresenter(presenter);
    }

    /**
     * Builds a new WelcomeComponentImpl on every call. Nothing is cached, so two calls never return
     * the same object.
     */
    @Override public WelcomeComponent welcomeComponent() {
      // The new welcome component is an inner instance of this page component, so its presenters
      // read this component's models, interactors and runner and share them with the pages
      // injected here.
      return new WelcomeComponentImpl();
    }

    /**
     * Launcher activity: navigator and USB connection model.
     */
    private LauncherActivity injectActivity(LauncherActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectNavigator(
          instance, navigatorProvider.get());

      LauncherActivityInjector.injectUsbConnectionModel(
          instance, usbConnectionModel.get());
      return instance;
    }

    /**
     * Splash activity: navigator and analytics.
     */
    private SplashActivity injectActivity(SplashActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectNavigator(
          instance, navigatorProvider.get());

      com.selnobex.eagle_eye.app.presentation.splash.SplashActivityAnalyticsInjector
        .injectAnalytics(instance, analyticsHelper.get());
      return instance;
    }

    /**
     * Main activity: storage access manager as activity delegate, alerts delegate and analytics.
     */
    private MainActivity injectActivity(MainActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectNavigator(
          instance, navigatorProvider.get());

      com.selnobex.eagle_eye.app.presentation.main.MainActivityInjector
        .injectActivityDelegate(instance, operationRepository.get());

      com.selnobex.eagle_eye.app.presentation.main.MainActivityInjector
        .injectDelegate(instance, alertsDelegateProvider.get());

      com.selnobex.eagle_eye.app.presentation.main.MainActivityInjector
        .injectAnalyticsTracker(instance, analyticsHelper.get());
      return instance;
    }

    /**
     * Settings activity: navigator, alerts delegate and preferences.
     */
    private SettingsActivity injectActivity(SettingsActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectNavigator(
          instance, navigatorProvider.get());

      SettingsActivityMembersInjector.injectMvpDelegate(
          instance, alertsDelegateProvider.get());

      SettingsActivityMembersInjector.injectPreferences(
          instance, preferencesProvider2.get());
      return instance;
    }

    private NotSupportedFileActivity injectActivity(NotSupportedFileActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectNavigator(
          instance, navigatorProvider.get());
      return instance;
    }

    /**
     * The info activity gets this component's alerts delegate.
     */
    private InfoActivity injectActivity(InfoActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectNavigator(
          instance, navigatorProvider.get());

      InfoActivityInjector.injectDelegate(instance, alertsDelegateProvider.get());
      return instance;
    }

    /**
     * The operations activity also gets the alerts delegate.
     */
    private OperationsActivity injectActivity(OperationsActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectNavigator(
          instance, navigatorProvider.get());

      ActivityDelegateInjector
        .injectPresenterDelegate(instance, alertsDelegateProvider.get());
      return instance;
    }

    /**
     * Supported file activity: four members, the helper being a new ExplorerSheetHelper on each
     * injection.
     */
    private SupportedFileActivity injectActivity(SupportedFileActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectNavigator(
          instance, navigatorProvider.get());

      SupportedFileActivityInjector.injectAnalytics(
          instance, analyticsHelper.get());

      SupportedFileActivityInjector.injectFileRepository(
          instance, operationRepository.get());

      SupportedFileActivityInjector.injectHelper(
          instance, fileActionHelperProvider.get());

      SupportedFileActivityInjector.injectFileManager(
          instance, deviceEventsProvider.get());
      return instance;
    }

    private SharingActivity injectActivity(SharingActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectNavigator(
          instance, navigatorProvider.get());
      return instance;
    }

    private SplashFragment injectFragment(SplashFragment instance){

      BaseFragmentInjector.injectPresenter(
          instance, navigatorProvider.get());
      return instance;
    }

    /**
     * HomeFragment: navigator, both models, ThumbnailManager and the state interactor.
     */
    private HomeFragment injectFragment(HomeFragment instance){

      BaseFragmentInjector.injectPresenter(
          instance, navigatorProvider.get());

      HomeFragmentMembersInjector.setExplorerModel(
          instance, fileExplorerModel.get());

      HomeFragmentMembersInjector.setFileOperationsModel(
          instance, fileOperationsModel.get());

      HomeFragmentMembersInjector.setExplorerDomainState(
          instance, dataProvider.get());

      HomeFragmentMembersInjector.setAnalyticsTracker(
          instance, analyticsHelper.get());

      HomeFragmentMembersInjector.setFileActionsHelper(
          instance, operationEventProvider.get());

      return instance;
    }

    private LeftMenuFragment injectFragment(LeftMenuFragment instance){

      BaseFragmentInjector.injectPresenter(
          instance, navigatorProvider.get());

      LeftMenuAnalyticsInjector
        .injectAnalytics(instance, analyticsHelper.get());
      return instance;
    }

    private SettingsFragment injectFragment(SettingsFragment instance){

      BaseFragmentInjector.injectPresenter(
          instance, navigatorProvider.get());

      SettingsMembersInjector
        .injectAnalytics(instance, analyticsHelper.get());
      return instance;
    }

    private AboutFragment injectFragment(AboutFragment instance){

      BaseFragmentInjector.injectPresenter(
          instance, navigatorProvider.get());

      AboutAnalyticsInjector
        .setAnalyticsTracker(instance, analyticsHelper.get());
      return instance;
    }

    private ExtraAboutFragment injectFragment(ExtraAboutFragment instance){

      BaseFragmentInjector.injectPresenter(
          instance, navigatorProvider.get());
      return instance;
    }





    /**
     * Alerts delegate alias read by the toolbar holder and device info fragment.
     */
    private Provider<AlertsDelegate> aDelegateProvider;

    /**
     * ThumbnailManager alias read by the social media details fragment.
     */
    private Provider<ThumbnailManager> oobeSerivceProvider;

    /**
     * Appearance interactor alias read by the accept-decline and file actions presenters.
     */
    private Provider<FileExplorerAppearanceInteractor> cModelProvider;


    /**
     * Browsing interactor alias read by breadcrumbs.
     */
    private Provider<FileBrowsingInteractor> aModelProvider;

    /**
     * The viewer and settings fragments below receive only the navigator unless they set more.
     */
    private TextViewerFragment injectTextViewerFragment(TextViewerFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    /**
     * Open-in viewer: navigator plus analytics.
     */
    private OpenInViewerFragment injectOpenInViewerFragment(OpenInViewerFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      OpenInViewerInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }

    private VideoViewerFragment injectVideoViewerFragment(VideoViewerFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    /**
     * Image viewer: navigator plus analytics.
     */
    private ImageViewerFragment injectImageViewerFragment(ImageViewerFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      ImageViewerFragmentAnalyticsInjector.injectAnalyticsHelper(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }

    private QrResultFragment injectQrResultFragment(QrResultFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private QrReaderFragment injectQrReaderFragment(QrReaderFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private InstagramSharingDetailsFragment injectInstagramSharingDetailsFragment(InstagramSharingDetailsFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    /**
     * The details fragment also receives the ThumbnailManager as its interactor.
     */
    private SocialMediaDetailsFragment injectSocialMediaDetailsFragment(SocialMediaDetailsFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      SocialMediaDetailsFragmentInjector.injectInteractor(instance, oobeSerivceProvider.get());
      return instance;
    }

    private SocialMediaSharingFragment injectSocialMediaSharingFragment(SocialMediaSharingFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private SocialMediaAccountFragment injectSocialMediaAccountFragment(SocialMediaAccountFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private LicenseFragment injectLicenseFragment(LicenseFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private FirmwareLabelsFragment injectFirmwareLabelsFragment(FirmwareLabelsFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private UpdateRegistrationFragment injectUpdateRegistrationFragment(UpdateRegistrationFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private CloneInfoFragment injectCloneInfoFragment(CloneInfoFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private CloneFragment injectCloneFragment(CloneFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private CopiesFragment injectCopiesFragment(CopiesFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private SocialMediaFragment injectSocialMediaFragment(SocialMediaFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private CreateGalleryFragment injectCreateGalleryFragment(CreateGalleryFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private LanguageFragment injectLanguageFragment(LanguageFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private ReportProblemFragment injectReportProblemFragment(ReportProblemFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private NotificationDetailsFragment injectNotificationDetailsFragment(NotificationDetailsFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private NotificationsFilterFragment injectNotificationsFilterFragment(NotificationsFilterFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    /**
     * Base toolbar holders receive analytics only.
     */
    private BaseToolbarHolder injectBaseToolbarHolder(BaseToolbarHolder instance) {
      BaseToolbarHolderInjector.setAnalyticsTracker(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }

    /**
     * Explorer toolbar holders also get the alerts delegate.
     */
    private ExplorerToolbarHolder injectExplorerToolbarHolder(ExplorerToolbarHolder instance) {
      BaseToolbarHolderInjector.setAnalyticsTracker(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      ToolbarDelegateInjector.injectDelegate(instance, aDelegateProvider.get());
      return instance;
    }

    private ExplorerSheetDialogFragment injectExplorerSheetDialogFragment(ExplorerSheetDialogFragment instance) {
      SheetFragmentInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }

    /**
     * Operations list fragment: navigator plus analytics.
     */
    private OperationsListFragment injectOperationsListFragment(OperationsListFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      OperationsListAnalyticsInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }

    /**
     * Device info fragment: navigator, analytics, device info helper and alerts delegate.
     */
    private InfoDeviceFragment injectInfoDeviceFragment(InfoDeviceFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      InfoDeviceMembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      InfoDeviceMembersInjector.injectDeviceHelper(instance, AppComponentImpl.this.helperProvider.get());
      InfoDeviceMembersInjector.injectMvpDelegate(instance, aDelegateProvider.get());
      return instance;
    }

    private InfoFileFragment injectInfoFileFragment(InfoFileFragment instance) {
      BaseFragmentInjector.injectPresenter(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    /**
     * Breadcrumbs: explorer model, analytics and browsing interactor from this component.
     */
    private BreadCrumbsView injectBreadCrumbsView(BreadCrumbsView instance) {
      BreadCrumbsViewMembersInjector.injectFileExplorerModel(instance, fileExplorerModel.get());
      BreadCrumbsViewMembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      BreadCrumbsViewMembersInjector.injectItemSelector(instance, aModelProvider.get());
      return instance;
    }

    /**
     * Same six members as the explorer component's version; here the upload session is the
     * appearance interactor read through cModelProvider.
     */
    private AcceptDeclinePresenter injectAcceptDeclinePresenter(AcceptDeclinePresenter instance) {
      AcceptDeclinePresenter_MembersInjector.injectRepository(instance, AppComponentImpl.this.preferencesProvider2.get());
      AcceptDeclinePresenter_MembersInjector.injectOperationsModel(instance, fileOperationsModel.get());
      AcceptDeclinePresenter_MembersInjector.injectExplorerModel(instance, fileExplorerModel.get());
      AcceptDeclinePresenter_MembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      AcceptDeclinePresenter_MembersInjector.injectTaskRunner(instance, new RxHelper());
      AcceptDeclinePresenter_MembersInjector.injectUploadSession(instance, cModelProvider.get());
      return instance;
    }

    private AcceptDeclinePanel injectAcceptDeclinePanel(AcceptDeclinePanel instance) {
      AcceptDeclinePanel_MembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      // The presenter comes from createAcceptDeclinePresenter() rather than from a provider field. That call
      // runs once per panel injection.
      AcceptDeclinePanel_MembersInjector.injectPresenter(instance, createAcceptDeclinePresenter());
      AcceptDeclinePanel_MembersInjector.injectColors(instance, AppComponentImpl.this.androidSystem.get());
      return instance;
    }

    /**
     * File actions presenter: both models, a new RxHelper, a new sheet helper, the event bus and
     * the appearance interactor as selection model.
     */
    private FileActionsPresenter injectFileActionsPresenter(FileActionsPresenter instance) {
      FileActionsPresenter_MembersInjector.injectExplorerModel(instance, fileExplorerModel.get());
      FileActionsPresenter_MembersInjector.injectOperationsModel(instance, fileOperationsModel.get());
      FileActionsPresenter_MembersInjector.injectSubscriptions(instance, new RxHelper());
      FileActionsPresenter_MembersInjector.injectSelectionMapper(instance, AppComponentImpl.this.fileActionHelperProvider.get());
      FileActionsPresenter_MembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      FileActionsPresenter_MembersInjector.injectSelectionModel(instance, cModelProvider.get());
      return instance;
    }

    private FileActionsPanel injectFileActionsPanel(FileActionsPanel instance) {
      // The presenter is set before analytics here, the reverse of AcceptDeclinePanel. A failure
      // in createFileActionsPresenter() leaves analytics unset.
      FileActionsPanel_MembersInjector.injectPresenter(instance, createFileActionsPresenter());
      FileActionsPanel_MembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }

    /**
     * Progress presenter: operations model and the firmware upgrade manager as interactor.
     */
    private ProgressPresenter injectProgressPresenter(ProgressPresenter instance) {
      ProgressPresenterInjector.injectOperationsModel(instance, fileOperationsModel.get());
      ProgressPresenterInjector.injectInteractor(instance, AppComponentImpl.this.progressManagerProvider.get());
      return instance;
    }

    private ProgressPanel injectProgressPanel(ProgressPanel instance) {
      // The presenter is obtained through createProgressPresenter() on every injection, then analytics is
      // set. A throw from createProgressPresenter() leaves both members unset.
      ProgressPanel_MembersInjector.injectPresenter(instance, createProgressPresenter());
      ProgressPanel_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }

    /**
     * Message presenter: bottom panels model, preferences and resources.
     */
    private MessagePanelPresenter injectMessagePresenter(MessagePanelPresenter instance) {
      MessagePanelPresenter_MembersInjector.injectModel(instance, AppComponentImpl.this.bottomPanels.get());
      MessagePanelPresenter_MembersInjector.injectSettings(instance, AppComponentImpl.this.preferencesProvider2.get());
      MessagePanelPresenter_MembersInjector.injectResources(instance, AppComponentImpl.this.androidSystem.get());
      return instance;
    }

    private MessageView injectMessageView(MessageView instance) {
      // Same pattern as the other panels: the presenter from createMessagePanelPresenter() first, then analytics.
      MessageView_MembersInjector.injectPresenter(instance, createMessagePanelPresenter());
      MessageView_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }
        /**
         * Handler set alias.
         */
        private Provider<Set<FileOperationHandler>> operationHandlers;
        private Provider<FileExplorerAppearanceInteractor> fileExplorerAppearanceInteractor;
        private Provider<FileNameConflictsManager> fileNameConflictsManager;
        private Provider<FileBrowsingInteractor> fileBrowsingInteractor;
        private Provider<CacheManager> cacheManager;
        private Provider<FileOperationServiceRunner> fileOperationServiceRunner;

        /**
         * Firmware install dialog: analytics only.
         */
        private com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.FirmwareInstallDialog injectFirmwareInstallDialog(com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.FirmwareInstallDialog instance) {
            UpgradeDialogMembersInjector.setAnalytics(instance, AppComponentImpl.this.analyticsTracker.get());
            return instance;
        }

        /**
         * Required dialog: rate preferences from RateAppManager plus analytics.
         */
        private com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.RequiredDialog injectRequiredDialog(com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.RequiredDialog instance) {
            RateAppDialogMembersInjector.setRatePreferences(instance, this.rateAppManager.get());
            RateAppDialogMembersInjector.setAnalytics(instance, AppComponentImpl.this.analyticsTracker.get());
            return instance;
        }

        /**
         * Merge dialog: the conflicts manager as interactor.
         */
        private com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.MergeDialog injectMergeDialog(com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.MergeDialog instance) {
            MergeDialogInjector.injectInteractor(instance, this.fileNameConflictsManager.get());
            return instance;
        }

        private com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.HuaweiWorkaroundDialogFragment injectHuaweiWorkaroundDialogFragment(com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.HuaweiWorkaroundDialogFragment instance) {
            ComponentFieldInjector.injectDataSource(instance, AppComponentImpl.this.appPreferences.get());
            return instance;
        }

        /**
         * Launcher presenter: three base members, eighteen common presenter members and four
         * launcher members, twenty-five in all; its file repository member is this component's
         * cache manager.
         */
        private com.selnobex.eagle_eye.app.presentation.launcher.LauncherPresenter injectLauncherPresenter(com.selnobex.eagle_eye.app.presentation.launcher.LauncherPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelper.get());
            PresenterMembersInjector.injectHummingBirdDeviceState(instance, AppComponentImpl.this.hummingBirdDeviceStateModel.get());
            PresenterMembersInjector.injectFileOperations(instance, this.fileOperationsModel.get());
            PresenterMembersInjector.injectDeviceAgent(instance, AppComponentImpl.this.userInfoCache.get());
            PresenterMembersInjector.injectFileInteractor(instance, AppComponentImpl.this.firmwareUpgradeManager.get());
            PresenterMembersInjector.injectAppUpdateManager(instance, AppComponentImpl.this.appUpdateManager.get());
            PresenterMembersInjector.injectAppPreferences(instance, AppComponentImpl.this.appPreferences.get());
            PresenterMembersInjector.injectLanguage(instance, AppComponentImpl.this.languageModel.get());
            PresenterMembersInjector.injectKeepScreenOn(instance, AppComponentImpl.this.keepScreenOnModel.get());
            PresenterMembersInjector.injectAndroidSystemHelper(instance, AppComponentImpl.this.keepScreenOnManager.get());
            PresenterMembersInjector.injectSystemSettings(instance, AppComponentImpl.this.resourceProvider.get());
            PresenterMembersInjector.injectFileExplorer(instance, this.fileExplorerModel.get());
            PresenterMembersInjector.injectFileUseCase(instance, this.fileExplorerAppearanceInteractor.get());
            PresenterMembersInjector.injectFileBrowsingInteractor(instance, this.fileBrowsingInteractor.get());
            PresenterMembersInjector.injectErrorInteractor(instance, AppComponentImpl.this.deviceStateProvider.get());
            PresenterMembersInjector.injectSettingsStore(instance, this.rateAppManager.get());
            PresenterMembersInjector.injectDeviceInfoHelper(instance, AppComponentImpl.this.deviceInfoHelper.get());
            PresenterMembersInjector.injectConnectivityChecker(instance, AppComponentImpl.this.connectivityChecker.get());
            PresenterMembersInjector.injectOperationService(instance, this.fileOperationServiceRunner.get());
            LauncherPresenterInjector.injectUsbConnectionModel(instance, AppComponentImpl.this.usbConnectionModel.get());
            LauncherPresenterInjector.injectSaveFilesModel(instance, AppComponentImpl.this.saveFilesModel.get());
            LauncherPresenterInjector.injectFileRepository(instance, this.cacheManager.get());
            LauncherPresenterInjector.injectSystemHelper(instance, AppComponentImpl.this.resourceProvider.get());
            return instance;
        }

        /**
         * Activity-level splash presenter: the three base and eighteen common members, with no
         * extras.
         */
        private com.selnobex.eagle_eye.app.presentation.splash.SplashPresenter injectSplashPresenter(com.selnobex.eagle_eye.app.presentation.splash.SplashPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelper.get());
            PresenterMembersInjector.injectHummingBirdDeviceState(instance, AppComponentImpl.this.hummingBirdDeviceStateModel.get());
            PresenterMembersInjector.injectFileOperations(instance, this.fileOperationsModel.get());
            PresenterMembersInjector.injectDeviceAgent(instance, AppComponentImpl.this.userInfoCache.get());
            PresenterMembersInjector.injectFileInteractor(instance, AppComponentImpl.this.firmwareUpgradeManager.get());
            PresenterMembersInjector.injectAppUpdateManager(instance, AppComponentImpl.this.appUpdateManager.get());
            PresenterMembersInjector.injectAppPreferences(instance, AppComponentImpl.this.appPreferences.get());
            PresenterMembersInjector.injectLanguage(instance, AppComponentImpl.this.languageModel.get());
            PresenterMembersInjector.injectKeepScreenOn(instance, AppComponentImpl.this.keepScreenOnModel.get());
            PresenterMembersInjector.injectAndroidSystemHelper(instance, AppComponentImpl.this.keepScreenOnManager.get());
            PresenterMembersInjector.injectSystemSettings(instance, AppComponentImpl.this.resourceProvider.get());
            PresenterMembersInjector.injectFileExplorer(instance, this.fileExplorerModel.get());
            PresenterMembersInjector.injectFileUseCase(instance, this.fileExplorerAppearanceInteractor.get());
            PresenterMembersInjector.injectFileBrowsingInteractor(instance, this.fileBrowsingInteractor.get());
            PresenterMembersInjector.injectErrorInteractor(instance, AppComponentImpl.this.deviceStateProvider.get());
            PresenterMembersInjector.injectSettingsStore(instance, this.rateAppManager.get());
            PresenterMembersInjector.injectDeviceInfoHelper(instance, AppComponentImpl.this.deviceInfoHelper.get());
            PresenterMembersInjector.injectConnectivityChecker(instance, AppComponentImpl.this.connectivityChecker.get());
            PresenterMembersInjector.injectOperationService(instance, this.fileOperationServiceRunner.get());
            return instance;
        }

        /**
         * Main presenter: the common set plus the hint model.
         */
        private com.selnobex.eagle_eye.app.presentation.main.MainPresenter injectMainPresenter(com.selnobex.eagle_eye.app.presentation.main.MainPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelper.get());
            PresenterMembersInjector.injectHummingBirdDeviceState(instance, AppComponentImpl.this.hummingBirdDeviceStateModel.get());
            PresenterMembersInjector.injectFileOperations(instance, this.fileOperationsModel.get());
            PresenterMembersInjector.injectDeviceAgent(instance, AppComponentImpl.this.userInfoCache.get());
            PresenterMembersInjector.injectFileInteractor(instance, AppComponentImpl.this.firmwareUpgradeManager.get());
            PresenterMembersInjector.injectAppUpdateManager(instance, AppComponentImpl.this.appUpdateManager.get());
            PresenterMembersInjector.injectAppPreferences(instance, AppComponentImpl.this.appPreferences.get());
            PresenterMembersInjector.injectLanguage(instance, AppComponentImpl.this.languageModel.get());
            PresenterMembersInjector.injectKeepScreenOn(instance, AppComponentImpl.this.keepScreenOnModel.get());
            PresenterMembersInjector.injectAndroidSystemHelper(instance, AppComponentImpl.this.keepScreenOnManager.get());
            PresenterMembersInjector.injectSystemSettings(instance, AppComponentImpl.this.resourceProvider.get());
            PresenterMembersInjector.injectFileExplorer(instance, this.fileExplorerModel.get());
            PresenterMembersInjector.injectFileUseCase(instance, this.fileExplorerAppearanceInteractor.get());
            PresenterMembersInjector.injectFileBrowsingInteractor(instance, this.fileBrowsingInteractor.get());
            PresenterMembersInjector.injectErrorInteractor(instance, AppComponentImpl.this.deviceStateProvider.get());
            PresenterMembersInjector.injectSettingsStore(instance, this.rateAppManager.get());
            PresenterMembersInjector.injectDeviceInfoHelper(instance, AppComponentImpl.this.deviceInfoHelper.get());
            PresenterMembersInjector.injectConnectivityChecker(instance, AppComponentImpl.this.connectivityChecker.get());
            PresenterMembersInjector.injectOperationService(instance, this.fileOperationServiceRunner.get());
            HintPresenterMembersInjector.injectHintModel(instance, AppComponentImpl.this.hintModel.get());
            return instance;
        }

        /**
         * Reads the analytics tracker and error interactor through outer names that alias
         * analyticsHelper and deviceStateProvider.
         */
        private com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenter injectToolbarPresenter(com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelper.get());
            ToolbarPresenterMembersInjector.injectExplorerModel(instance, this.fileExplorerModel.get());
            ToolbarPresenterMembersInjector.injectOperationsModel(instance, this.fileOperationsModel.get());
            ToolbarPresenterMembersInjector.injectWarningModel(instance, AppComponentImpl.this.warningIndicatorModel.get());
            ToolbarPresenterMembersInjector.injectAppSettings(instance, AppComponentImpl.this.appPreferences.get());
            ToolbarPresenterMembersInjector.injectDeviceStateModel(instance, AppComponentImpl.this.hummingBirdDeviceStateModel.get());
            ToolbarPresenterMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.this.analyticsTracker.get());
            ToolbarPresenterMembersInjector.injectOperationRepository(instance, AppComponentImpl.this.deviceStateProvider.get());
            ToolbarPresenterMembersInjector.injectSelectionModel(instance, this.fileExplorerAppearanceInteractor.get());
            ToolbarPresenterMembersInjector.injectNavigationModel(instance, this.fileBrowsingInteractor.get());
            return instance;
        }

        /**
         * Activity-level settings presenter: the common set plus the hint model.
         */
        private com.selnobex.eagle_eye.app.presentation.settings.SettingsPresenter injectSettingsPresenter(com.selnobex.eagle_eye.app.presentation.settings.SettingsPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelper.get());
            PresenterMembersInjector.injectHummingBirdDeviceState(instance, AppComponentImpl.this.hummingBirdDeviceStateModel.get());
            PresenterMembersInjector.injectFileOperations(instance, this.fileOperationsModel.get());
            PresenterMembersInjector.injectDeviceAgent(instance, AppComponentImpl.this.userInfoCache.get());
            PresenterMembersInjector.injectFileInteractor(instance, AppComponentImpl.this.firmwareUpgradeManager.get());
            PresenterMembersInjector.injectAppUpdateManager(instance, AppComponentImpl.this.appUpdateManager.get());
            PresenterMembersInjector.injectAppPreferences(instance, AppComponentImpl.this.appPreferences.get());
            PresenterMembersInjector.injectLanguage(instance, AppComponentImpl.this.languageModel.get());
            PresenterMembersInjector.injectKeepScreenOn(instance, AppComponentImpl.this.keepScreenOnModel.get());
            PresenterMembersInjector.injectAndroidSystemHelper(instance, AppComponentImpl.this.keepScreenOnManager.get());
            PresenterMembersInjector.injectSystemSettings(instance, AppComponentImpl.this.resourceProvider.get());
            PresenterMembersInjector.injectFileExplorer(instance, this.fileExplorerModel.get());
            PresenterMembersInjector.injectFileUseCase(instance, this.fileExplorerAppearanceInteractor.get());
            PresenterMembersInjector.injectFileBrowsingInteractor(instance, this.fileBrowsingInteractor.get());
            PresenterMembersInjector.injectErrorInteractor(instance, AppComponentImpl.this.deviceStateProvider.get());
            PresenterMembersInjector.injectSettingsStore(instance, this.rateAppManager.get());
            PresenterMembersInjector.injectDeviceInfoHelper(instance, AppComponentImpl.this.deviceInfoHelper.get());
            PresenterMembersInjector.injectConnectivityChecker(instance, AppComponentImpl.this.connectivityChecker.get());
            PresenterMembersInjector.injectOperationService(instance, this.fileOperationServiceRunner.get());
            HintPresenterMembersInjector.injectHintModel(instance, AppComponentImpl.this.hintModel.get());
            return instance;
        }
        private Provider<com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate> alertsDelegate;
        private Provider<com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor> fileStateInteractor;
        private Provider<com.selnobex.eagle_eye.app.domain.cache.RateAppManager> rateAppManager;
        private Provider<FileOperationServiceRunner> operationServiceHelper;

        /**
         * Settings toolbar: base members plus the warning indicator.
         */
        private com.selnobex.eagle_eye.app.presentation.settings.part.toolbar.SettingsToolbarPresenter injectSettingsToolbarPresenter(com.selnobex.eagle_eye.app.presentation.settings.part.toolbar.SettingsToolbarPresenter instance) {
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, (org.greenrobot.eventbus.EventBus) AppComponentImpl.this.eventBus.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            com.selnobex.eagle_eye.app.presentation.settings.part.toolbar.SettingsToolbarMemberInjector.setWarningIndicator(instance, AppComponentImpl.this.warningIndicatorModel.get());
            return instance;
        }

        /**
         * File operations presenter: base members, a new sheet helper and the operations model.
         */
        private com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.FileOperationsPresenter injectFileOperationsPresenter(com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.FileOperationsPresenter instance) {
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, (org.greenrobot.eventbus.EventBus) AppComponentImpl.this.eventBus.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.FileOperationsPresenterInjector.setOperationsHelper(instance, AppComponentImpl.this.fileActionHelperProvider.get());
            com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.FileOperationsPresenterInjector.setFileOperationsModel(instance, fileOperationsModel.get());
            return instance;
        }

        /**
         * Page-level splash presenter: explorer model, device state, preferences, user cache and
         * USB model.
         */
        private com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenter injectSplashPresenter(com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenter instance) {
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, (org.greenrobot.eventbus.EventBus) AppComponentImpl.this.eventBus.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenterInjector.injectFileExplorerModel(instance, fileExplorerModel.get());
            com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenterInjector.injectDeviceStateModel(instance, AppComponentImpl.this.hummingBirdDeviceState.get());
            com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenterInjector.injectPreferences(instance, (com.selnobex.eagle_eye.app.data.preferences.AppPreferences) AppComponentImpl.this.preferences.get());
            com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenterInjector.injectUserModel(instance, AppComponentImpl.this.userInfoCache.get());
            com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenterInjector.injectUsbConnectionModel(instance, AppComponentImpl.this.usbConnectionModel.get());
            return instance;
        }

        /**
         * The fullest set runs in three groups: base members, then every PresenterMembersInjector
         * field, then the ViewerPresenterMembersInjector fields. InfoPresenter and OperationsPresenter share the
         * first two groups line for line, in the same order.
         */
        private com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedPresenter injectNotSupportedPresenter(com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedPresenter instance) {
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, (org.greenrobot.eventbus.EventBus) AppComponentImpl.this.eventBus.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectHummingBirdDeviceState(instance, AppComponentImpl.this.hummingBirdDeviceState.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileOperations(instance, fileOperationsModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectDeviceAgent(instance, AppComponentImpl.this.userInfoCache.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileInteractor(instance, (com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager) AppComponentImpl.this.firmwareUpgradeManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAppUpdateManager(instance, (com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager) AppComponentImpl.this.appUpdateManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAppPreferences(instance, (com.selnobex.eagle_eye.app.data.preferences.AppPreferences) AppComponentImpl.this.preferences.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectLanguage(instance, AppComponentImpl.this.languageModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectKeepScreenOn(instance, AppComponentImpl.this.keepScreenOnModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAndroidSystemHelper(instance, (com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager) AppComponentImpl.this.keepScreenOnManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectSystemSettings(instance, (com.selnobex.eagle_eye.app.data.android.system.ResourceProvider) AppComponentImpl.this.resourceProvider.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileExplorer(instance, fileExplorerModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileUseCase(instance, fileExplorerAppearanceInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileBrowsingInteractor(instance, fileBrowsingInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectErrorInteractor(instance, (com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor) AppComponentImpl.this.errorInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectSettingsStore(instance, rateAppManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectDeviceInfoHelper(instance, (com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper) AppComponentImpl.this.deviceInfoHelper.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectConnectivityChecker(instance, (com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker) AppComponentImpl.this.connectivityChecker.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectOperationService(instance, operationServiceHelper.get());
            // The viewer group repeats preferences, operations model and explorer model already
            // set above, adds the cache manager, and gives the local device state rather than the
            // device state model.
            com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterMembersInjector.injectAppPreferences(instance, (com.selnobex.eagle_eye.app.data.preferences.AppPreferences) AppComponentImpl.this.preferences.get());
            com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterMembersInjector.injectFileOperations(instance, fileOperationsModel.get());
            com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterMembersInjector.injectCacheManager(instance, cacheManager.get());
            com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterMembersInjector.injectFileExplorerModel(instance, fileExplorerModel.get());
            com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterMembersInjector.injectDeviceState(instance, AppComponentImpl.this.localDeviceState.get());
            return instance;
        }

        /**
         * Same members as NotSupportedPresenter without the ViewerPresenterMembersInjector group. A field added to
         * PresenterMembersInjector needs a line here, in injectNotSupportedPresenter and in
         * injectOperationsPresenter.
         */
        private com.selnobex.eagle_eye.app.presentation.info.InfoPresenter injectInfoPresenter(com.selnobex.eagle_eye.app.presentation.info.InfoPresenter instance) {
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, (org.greenrobot.eventbus.EventBus) AppComponentImpl.this.eventBus.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectHummingBirdDeviceState(instance, AppComponentImpl.this.hummingBirdDeviceState.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileOperations(instance, fileOperationsModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectDeviceAgent(instance, AppComponentImpl.this.userInfoCache.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileInteractor(instance, (com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager) AppComponentImpl.this.firmwareUpgradeManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAppUpdateManager(instance, (com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager) AppComponentImpl.this.appUpdateManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAppPreferences(instance, (com.selnobex.eagle_eye.app.data.preferences.AppPreferences) AppComponentImpl.this.preferences.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectLanguage(instance, AppComponentImpl.this.languageModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectKeepScreenOn(instance, AppComponentImpl.this.keepScreenOnModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAndroidSystemHelper(instance, (com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager) AppComponentImpl.this.keepScreenOnManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectSystemSettings(instance, (com.selnobex.eagle_eye.app.data.android.system.ResourceProvider) AppComponentImpl.this.resourceProvider.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileExplorer(instance, fileExplorerModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileUseCase(instance, fileExplorerAppearanceInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileBrowsingInteractor(instance, fileBrowsingInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectErrorInteractor(instance, (com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor) AppComponentImpl.this.errorInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectSettingsStore(instance, rateAppManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectDeviceInfoHelper(instance, (com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper) AppComponentImpl.this.deviceInfoHelper.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectConnectivityChecker(instance, (com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker) AppComponentImpl.this.connectivityChecker.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectOperationService(instance, operationServiceHelper.get());
            return instance;
        }

        /**
         * Operations presenter: the common set, then device state and operations model again
         * through its own injector.
         */
        private com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenter injectOperationsPresenter(com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenter instance) {
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, (org.greenrobot.eventbus.EventBus) AppComponentImpl.this.eventBus.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectHummingBirdDeviceState(instance, AppComponentImpl.this.hummingBirdDeviceState.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileOperations(instance, fileOperationsModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectDeviceAgent(instance, AppComponentImpl.this.userInfoCache.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileInteractor(instance, (com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager) AppComponentImpl.this.firmwareUpgradeManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAppUpdateManager(instance, (com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager) AppComponentImpl.this.appUpdateManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAppPreferences(instance, (com.selnobex.eagle_eye.app.data.preferences.AppPreferences) AppComponentImpl.this.preferences.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectLanguage(instance, AppComponentImpl.this.languageModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectKeepScreenOn(instance, AppComponentImpl.this.keepScreenOnModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAndroidSystemHelper(instance, (com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager) AppComponentImpl.this.keepScreenOnManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectSystemSettings(instance, (com.selnobex.eagle_eye.app.data.android.system.ResourceProvider) AppComponentImpl.this.resourceProvider.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileExplorer(instance, fileExplorerModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileUseCase(instance, fileExplorerAppearanceInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileBrowsingInteractor(instance, fileBrowsingInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectErrorInteractor(instance, (com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor) AppComponentImpl.this.errorInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectSettingsStore(instance, rateAppManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectDeviceInfoHelper(instance, (com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper) AppComponentImpl.this.deviceInfoHelper.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectConnectivityChecker(instance, (com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker) AppComponentImpl.this.connectivityChecker.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectOperationService(instance, operationServiceHelper.get());
            com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenterInjector.injectDeviceStateModel(instance, AppComponentImpl.this.hummingBirdDeviceState.get());
            com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenterInjector.injectFileOperationsModel(instance, fileOperationsModel.get());
            return instance;
        }

        /**
         * Page-level home presenter: the same twelve page members as the explorer version, with
         * the state, appearance and browsing interactors set in a different order.
         */
        private com.selnobex.eagle_eye.app.presentation.main.page.home.FileExplorerPresenter injectFileExplorerPresenter(com.selnobex.eagle_eye.app.presentation.main.page.home.FileExplorerPresenter instance) {
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, (org.greenrobot.eventbus.EventBus) AppComponentImpl.this.eventBus.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setFileExplorerModel(instance, fileExplorerModel.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setHummingBirdDeviceStateModel(instance, AppComponentImpl.this.hummingBirdDeviceState.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setFileOperationsModel(instance, fileOperationsModel.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setSaveFilesModel(instance, AppComponentImpl.this.saveFilesModel.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setCacheManager(instance, cacheManager.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setLocalDeviceStateModel(instance, AppComponentImpl.this.localDeviceState.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setAnalyticsHelper(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setMediaScannerInteractor(instance, AppComponentImpl.this.mediaScannerInteractor.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setMediaStoreManager(instance, (com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager) AppComponentImpl.this.mediaStoreManager.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setFileStateInteractor(instance, fileStateInteractor.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setFileExplorerAppearanceInteractor(instance, fileExplorerAppearanceInteractor.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setFileBrowsingInteractor(instance, fileBrowsingInteractor.get());
            return instance;
        }
        /**
         * Help manager alias read by the settings page presenter.
         */
        private Provider<HelpManager> helpManager;

        /**
         * Left menu presenter: three base and ten menu members, read through outer fields and this
         * component's aliases.
         */
        private LeftMenuPresenter injectMenuPresenter(LeftMenuPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, analyticsHelper.get());
            LeftMenuFragmentInjector.injectSettings(presenter, appPreferences.get());
            LeftMenuFragmentInjector.injectExplorerModel(presenter, fileExplorerModel.get());
            LeftMenuFragmentInjector.injectHummingBirdDeviceState(presenter, hummingBirdDeviceState.get());
            LeftMenuFragmentInjector.injectOperationsModel(presenter, fileOperationsModel.get());
            LeftMenuFragmentInjector.injectWarningIndicatorModel(presenter, (WarningIndicatorModel)
                    warningIndicatorModel.get());
            LeftMenuFragmentInjector.injectResourceProvider(presenter, resourceProvider.get());
            LeftMenuFragmentInjector.injectHintModel(presenter, hintModel.get());
            LeftMenuFragmentInjector.injectMediaScanner(presenter, mediaScannerInteractor.get());
            LeftMenuFragmentInjector.injectMediaStoreManager(presenter, mediaStoreManager.get());
            LeftMenuFragmentInjector.injectFileBrowsingInteractor(presenter, fileBrowsingInteractor.get());
            return presenter;
        }

        /**
         * Settings page: device state, preferences, help manager, session cache, models, rate
         * manager, firmware, language, keep-screen-on, notifications manager, labels, app settings
         * and app update.
         */
        private com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter injectSettingsPresenter(com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, analyticsHelper.get());
            SettingsPresenter_MembersInjector.injectDeviceState(presenter, hummingBirdDeviceState.get());
            SettingsPresenter_MembersInjector.injectPreferences(presenter, appPreferences.get());
            SettingsPresenter_MembersInjector.injectHelpManager(presenter, helpManager.get());
            SettingsPresenter_MembersInjector.injectSessionCache(presenter, fileExplorerAppearanceInteractor.get());
            SettingsPresenter_MembersInjector.injectFileExplorerModel(presenter, fileExplorerModel.get());
            SettingsPresenter_MembersInjector.injectAppCache(presenter, rateAppManager.get());
            SettingsPresenter_MembersInjector.injectFileOperationsModel(presenter, fileOperationsModel.get());
            SettingsPresenter_MembersInjector.injectFirmwareModel(presenter, firmwareUpgradeManager.get());
            SettingsPresenter_MembersInjector.injectLanguageModel(presenter, languageModel.get());
            SettingsPresenter_MembersInjector.injectKeepScreenOnModel(presenter, keepScreenOnModel.get());
            SettingsPresenter_MembersInjector.injectStorageCleaner(presenter, notificationsManager.get());
            SettingsPresenter_MembersInjector.injectFirmwareLabelsInteractor(presenter, firmwareLabelsInteractor.get());
            // appSettings() is called on every injection rather than read from a Provider.
            // The settings, image viewer and info file presenters each make their own call.
            SettingsPresenter_MembersInjector.injectAppSettings(presenter, appSettings());
            SettingsPresenter_MembersInjector.injectAppUpdateModel(presenter, appUpdateManager.get());
            SettingsPresenter_MembersInjector.injectSessionCache(presenter, fileExplorerAppearanceInteractor.get());
            SettingsPresenter_MembersInjector.injectHummingBirdConfig(presenter, fileBrowsingInteractor.get());
            return presenter;
        }

        /**
         * About page: store manager, device state, operations model, firmware, license, resources
         * and app update.
         */
        private AboutPresenter injectAboutPresenter(AboutPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, analyticsHelper.get());
            AboutPresenterInjector.injectUserInfoRepository(presenter, storeManager.get());
            AboutPresenterInjector.injectDeviceStateModel(presenter, hummingBirdDeviceState.get());
            AboutPresenterInjector.injectFileOperationsModel(presenter, fileOperationsModel.get());
            AboutPresenterInjector.injectFirmwareUpdateInteractor(presenter, firmwareUpgradeManager.get());
            AboutPresenterInjector.injectLicenseInteractor(presenter, licenseInteractor.get());
            AboutPresenterInjector.injectAndroidSystemUtils(presenter, resourceProvider.get());
            AboutPresenterInjector.injectAppUpdateInteractor(presenter, appUpdateManager.get());
            return presenter;
        }

        /**
         * Extra about page: device state only.
         */
        private ExtraAboutPresenter injectExtraAboutPresenter(ExtraAboutPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, analyticsHelper.get());
            ExtraAboutPresenterInjector.injectDeviceState(presenter, hummingBirdDeviceState.get());
            return presenter;
        }

        /**
         * Language page: the analytics helper reaches it twice, once through the base injector and
         * once through its own, both times the same object.
         */
        private LanguagePresenter injectLanguagePresenter(LanguagePresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, analyticsHelper.get());
            LanguagePresenter_MembersInjector.injectModel(presenter, languageModel.get());
            LanguagePresenter_MembersInjector.injectAnalytics(presenter, analyticsHelper.get());
            LanguagePresenter_MembersInjector.injectLocaleHelper(presenter, resourceProvider.get());
            return presenter;
        }

        /**
         * Open-in page: its own injector receives the cache manager.
         */
        private OpenInPresenter injectOpenInPresenter(OpenInPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, analyticsHelper.get());
            OpenInPresenterInjector.injectEventBus(presenter, cacheManager.get());
            return presenter;
        }

        /**
         * Image viewer: explorer model, preferences, cache manager, device info helper and a new
         * AppSettings.
         */
        private ImageViewerPresenter injectImageViewerPresenter(ImageViewerPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, analyticsHelper.get());
            ImageViewerPresenterInjector.injectFileExplorerModel(presenter, fileExplorerModel.get());
            ImageViewerPresenterInjector.injectFileCache(presenter, appPreferences.get());
            ImageViewerPresenterInjector.injectFileRepository(presenter, cacheManager.get());
            ImageViewerPresenterInjector.injectDeviceInfoHelper(presenter, deviceInfoHelper.get());
            ImageViewerPresenterInjector.injectAppSettings(presenter, appSettings());
            return presenter;
        }

        /**
         * Video viewer: preferences only.
         */
        private VideoViewerPresenter injectVideoViewerPresenter(VideoViewerPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, analyticsHelper.get());
            VideoPresenterMembersInjector.injectPreferences(presenter, appPreferences.get());
            return presenter;
        }

        /**
         * Text viewer: preferences and the plain HTTP client, not the cached one.
         */
        private TextViewerPresenter injectTextViewerPresenter(TextViewerPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, analyticsHelper.get());
            TextViewerPresenterMembersInjector.injectAppPreferences(presenter, appPreferences.get());
            TextViewerPresenterMembersInjector.injectOkHttpClient(presenter, okHttpClient.get());
            return presenter;
        }

        /**
         * Info toolbar: base members only.
         */
        private InfoToolbarPresenter injectInfoToolbarPresenter(InfoToolbarPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, analyticsHelper.get());
            return presenter;
        }

        /**
         * The app settings here come from appSettings() like the settings and image viewer
         * pages. They do not come from a shared Provider.
         */
        private InfoFilePresenter injectInfoFilePresenter(InfoFilePresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, analyticsHelper.get());
            InfoFilePresenterInjector.injectDeviceState(presenter, hummingBirdDeviceState.get());
            InfoFilePresenterInjector.injectSystemInfo(presenter, resourceProvider.get());
            InfoFilePresenterInjector.injectOrientationUseCase(presenter, appSettings());
            return presenter;
        }

        /**
         * Device info page: device state, firmware, operations model, preferences and error
         * interactor.
         */
        private DeviceInfoPresenter injectDeviceInfoPresenter(DeviceInfoPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, analyticsHelper.get());
            DeviceInfoPresenterInjector.injectDeviceState(presenter, hummingBirdDeviceState.get());
            DeviceInfoPresenterInjector.injectFirmwareUpdate(presenter, firmwareUpgradeManager.get());
            DeviceInfoPresenterInjector.injectFileOperations(presenter, fileOperationsModel.get());
            DeviceInfoPresenterInjector.injectSettings(presenter, appPreferences.get());
            DeviceInfoPresenterInjector.injectJobErrors(presenter, errorInteractor.get());
            return presenter;
        }

        /**
         * Operations list: operations model, device state and resources.
         */
        private OperationsListPresenter injectOperationsListPresenter(OperationsListPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, analyticsHelper.get());
            OperationsListPresenterInjector.injectOperationsModel(presenter, fileOperationsModel.get());
            OperationsListPresenterInjector.injectDeviceStateModel(presenter, hummingBirdDeviceState.get());
            OperationsListPresenterInjector.injectResourceProvider(presenter, resourceProvider.get());
            return presenter;
        }



    /**
     * Handler set alias.
     */
    private Provider<Set<com.selnobex.eagle_eye.app.domain.operation.FileOperationHandler>> actionSet;

    /**
     * Operations model alias.
     */
    private Provider<FileOperationsModel> fileOperationModel;



    /**
     * Operation service runner alias.
     */
    private Provider<com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationServiceRunner> operationService;








    /**
     * Operation item presenter: operations model, resources and the firmware upgrade manager as
     * use case.
     */
    private com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenter injectOperationPresenter(
        com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenterMembersInjector.injectOperationModel(instance, fileOperationModel.get());
      com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenterMembersInjector.injectSystemHelper(instance, androidSystem.get());
      com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenterMembersInjector.injectUseCase(instance, fileRepository.get());
      return instance;
    }

    /**
     * Bottom views: the same six members as the explorer version, taken from this component.
     */
    private com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenter injectBottomViewsPresenter(
        com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenterInjector.injectExplorerModel(instance, fileExplorerModel.get());
      com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenterInjector.injectFileOperationsModel(instance, fileOperationModel.get());
      com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenterInjector.injectDeviceStateModel(instance, hummingBirdDeviceState.get());
      com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenterInjector.injectBottomPanelsModel(instance, bottomPanels.get());
      com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenterInjector.injectDomainModel(instance, fileRepository.get());
      com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenterInjector.injectBatteryAlertSource(instance, alertsDelegate.get());
      return instance;
    }

    /**
     * Sheet presenter: nine members, including a new sheet helper and the local device state.
     */
    private com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetPresenter injectFileActionsSheetPresenter(
        com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectOperationsModel(instance, fileOperationModel.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectExplorerModel(instance, fileExplorerModel.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectItemsFactory(instance, fileActionHelperProvider.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectDeviceStorage(instance, androidSystem.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectDeviceStateModel(instance, localDeviceState.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectAppSettings(instance, preferencesProvider2.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectThumbnailLoader(instance, dataProvider.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectFileStateInteractor(instance, operationEventProvider.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectSelectModeController(instance, fileExplorerAppearanceInteractor.get());
      return instance;
    }

    /**
     * Job offer: operations model, device state, preferences and error interactor.
     */
    private com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job.JobOfferPresenter injectJobOfferPresenter(
        com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job.JobOfferPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job.JobOfferPresenterMembersInjector.injectOperationsModel(instance, fileOperationModel.get());
      com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job.JobOfferPresenterMembersInjector.injectDeviceStateModel(instance, hummingBirdDeviceState.get());
      com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job.JobOfferPresenterMembersInjector.injectAppPreferences(instance, preferencesProvider2.get());
      com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job.JobOfferPresenterMembersInjector.injectErrorReporter(instance, actionDispatcher.get());
      return instance;
    }

    /**
     * Cancel operation dialog: operations model.
     */
    private com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation.CancelOperationPresenter injectCancelOperationPresenter(
        com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation.CancelOperationPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation.CloseDialogMembersInjector.injectFileOperations(instance, fileOperationModel.get());
      return instance;
    }

    /**
     * QR reader: the navigator as router.
     */
    private com.selnobex.eagle_eye.app.presentation.settings.page.qr.QrReaderPresenter injectQrReaderPresenter(
        com.selnobex.eagle_eye.app.presentation.settings.page.qr.QrReaderPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      com.selnobex.eagle_eye.app.presentation.settings.page.qr.QrReaderPresenterInjector.injectRouter(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * QR result: the navigator registry.
     */
    private com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultPresenter injectQrResultPresenter(
        com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultPresenterInjector.injectNavigatorRegistry(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Notifications page: a second new RxHelper and analytics again through its own injector, plus
     * navigator, resources and the notifications manager.
     */
    private com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenter injectNotificationsPresenter(
        com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenterMembersInjector.setRxHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenterMembersInjector.setNavigator(instance, navigatorProvider.get());
      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenterMembersInjector.setAnalytics(instance, analyticsHelper.get());
      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenterMembersInjector.setResources(instance, androidSystem.get());
      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenterMembersInjector.setRepository(instance, notificationSettings.get());
      return instance;
    }

    /**
     * Filter page: notifications manager, analytics and resources.
     */
    private com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterPresenter injectNotificationsFilterPresenter(
        com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterPresenterInjector.injectFilterRepository(instance, notificationSettings.get());
      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterPresenterInjector.injectAnalytics(instance, analyticsHelper.get());
      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterPresenterInjector.injectResources(instance, androidSystem.get());
      return instance;
    }

    /**
     * Details page: base members only.
     */
    private com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsPresenter injectNotificationDetailsPresenter(
        com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      return instance;
    }

    /**
     * Supported file presenter: the full common and viewer sets, then a new sheet helper.
     */
    private com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFilePresenter injectSupportedFilePresenter(
        com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFilePresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectHummingBirdDeviceState(instance, hummingBirdDeviceState.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileOperations(instance, fileOperationModel.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectDeviceAgent(instance, userInfoCache.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileInteractor(instance, fileRepository.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAppUpdateManager(instance, appRepository.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAppPreferences(instance, preferencesProvider2.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectLanguage(instance, languageModel.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectKeepScreenOn(instance, keepScreenOnModel.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAndroidSystemHelper(instance, keepScreenOnManager.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectSystemSettings(instance, androidSystem.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileExplorer(instance, fileExplorerModel.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileUseCase(instance, fileExplorerAppearanceInteractor.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileBrowsingInteractor(instance, fileBrowsingInteractor.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectErrorInteractor(instance, actionDispatcher.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectSettingsStore(instance, rateAppManager.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectDeviceInfoHelper(instance, helperProvider.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectConnectivityChecker(instance, connectivityChecker.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectOperationService(instance, operationService.get());


      com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterMembersInjector.injectAppPreferences(instance, preferencesProvider2.get());
      com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterMembersInjector.injectFileOperations(instance, fileOperationModel.get());
      com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterMembersInjector.injectCacheManager(instance, cacheManager.get());
      com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterMembersInjector.injectFileExplorerModel(instance, fileExplorerModel.get());
      com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterMembersInjector.injectDeviceState(instance, localDeviceState.get());


      com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFilePresenterInjector.injectHelper(instance, fileActionHelperProvider.get());
      return instance;
    }
        /**
         * Appearance interactor alias read by the sharing presenter.
         */
        private Provider<FileExplorerAppearanceInteractor> fileExplorerAppearance;
        /**
         * Browsing interactor alias read by the sharing presenter.
         */
        private Provider<FileBrowsingInteractor> fileBrowsing;

        /**
         * Toolbar: sheet helper, operations model and explorer model.
         */
        private SupportedFileToolbarPresenter injectSupportedFileToolbarPresenter(SupportedFileToolbarPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            SupportedFileToolbarPresenterInjector.injectFileHelper(instance,
                    AppComponentImpl.this.fileActionHelperProvider.get());
            SupportedFileToolbarPresenterInjector.injectFileOperations(instance, fileOperationsModel.get());
            SupportedFileToolbarPresenterInjector.injectFileExplorer(instance, fileExplorerModel.get());
            return instance;
        }

        /**
         * Registration update page: user cache, device state and resources.
         */
        private UpdateRegistrationPresenter injectUpdateRegistrationPresenter(UpdateRegistrationPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            UpdateRegistrationPresenterInjector.injectUserStore(instance, AppComponentImpl.this.userInfoCache.get());
            UpdateRegistrationPresenterInjector.injectDeviceState(instance,
                    AppComponentImpl.this.hummingBirdDeviceState.get());
            UpdateRegistrationPresenterInjector.injectSystemInfo(instance,
                    AppComponentImpl.this.androidSystem.get());
            return instance;
        }

        /**
         * Social media page: resources, app enabled checker and connectivity.
         */
        private SocialMediaPresenter injectSocialMediaPresenter(SocialMediaPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            SocialMediaPresenterInjector.injectResources(instance,
                    AppComponentImpl.this.androidSystem.get());
            SocialMediaPresenterInjector.injectAppInstallChecker(instance,
                    AppComponentImpl.this.appEnabledChecker.get());
            SocialMediaPresenterInjector.injectConnectionChecker(instance,
                    AppComponentImpl.this.connectivityChecker.get());
            return instance;
        }

        /**
         * Account page: resources and connectivity.
         */
        private SocialMediaAccountPresenter injectSocialMediaAccountPresenter(SocialMediaAccountPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            SocialMediaAccountPresenterInjector.injectSystemInfo(instance,
                    AppComponentImpl.this.androidSystem.get());
            SocialMediaAccountPresenterInjector.injectNetworkConnectivity(instance,
                    AppComponentImpl.this.connectivityChecker.get());
            return instance;
        }

        /**
         * Posting page: seven members, including a new ReduceImageInteractor from
         * createSharingHelper().
         */
        private SocialMediaPostingPresenter injectSocialMediaPostingPresenter(SocialMediaPostingPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaPresenterInjector.injectAndroidSystem(instance,
                    AppComponentImpl.this.androidSystem.get());
            com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaPresenterInjector.injectDeviceStorage(instance,
                    AppComponentImpl.this.appEnabledChecker.get());
            com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaPresenterInjector.injectDataRepository(instance, cacheManager.get());
            com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaPresenterInjector.injectUseCase(instance, createSharingHelper());
            com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaPresenterInjector.injectHummingBirdState(instance,
                    AppComponentImpl.this.hummingBirdDeviceState.get());
            com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaPresenterInjector.injectLocalDeviceState(instance,
                    AppComponentImpl.this.localDeviceState.get());
            com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaPresenterInjector.injectSystemManager(instance,
                    AppComponentImpl.this.connectivityChecker.get());
            return instance;
        }

        /**
         * Sharing presenter: the common set, read through the page aliases fileExplorerAppearance
         * and fileBrowsing.
         */
        private SharingPresenter injectSharingPresenter(SharingPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            PresenterMembersInjector.injectHummingBirdDeviceState(instance, AppComponentImpl.this.hummingBirdDeviceState.get());
            PresenterMembersInjector.injectFileOperations(instance, fileOperationsModel.get());
            PresenterMembersInjector.injectDeviceAgent(instance, AppComponentImpl.this.userInfoCache.get());
            PresenterMembersInjector.injectFileInteractor(instance,
                    AppComponentImpl.this.fileRepository.get());
            PresenterMembersInjector.injectAppUpdateManager(instance,
                    AppComponentImpl.this.appRepository.get());
            PresenterMembersInjector.injectAppPreferences(instance,
                    AppComponentImpl.this.preferencesProvider2.get());
            PresenterMembersInjector.injectLanguage(instance, AppComponentImpl.this.languageModel.get());
            PresenterMembersInjector.injectKeepScreenOn(instance, AppComponentImpl.this.keepScreenOnModel.get());
            PresenterMembersInjector.injectAndroidSystemHelper(instance,
                    AppComponentImpl.this.keepScreenOnManager.get());
            PresenterMembersInjector.injectSystemSettings(instance,
                    AppComponentImpl.this.androidSystem.get());
            PresenterMembersInjector.injectFileExplorer(instance, fileExplorerModel.get());
            PresenterMembersInjector.injectFileUseCase(instance, fileExplorerAppearance.get());
            PresenterMembersInjector.injectFileBrowsingInteractor(instance, fileBrowsing.get());
            PresenterMembersInjector.injectErrorInteractor(instance,
                    AppComponentImpl.this.actionDispatcher.get());
            PresenterMembersInjector.injectSettingsStore(instance, rateAppManager.get());
            PresenterMembersInjector.injectDeviceInfoHelper(instance,
                    AppComponentImpl.this.helperProvider.get());
            PresenterMembersInjector.injectConnectivityChecker(instance,
                    AppComponentImpl.this.connectivityChecker.get());
            PresenterMembersInjector.injectOperationService(instance, operationService.get());
            return instance;
        }

        /**
         * SocialMediaDetailsPresenter needs the LocalDeviceStateModel and AppPreferences but not the
         * HummingBird device state.
         */
        private SocialMediaDetailsPresenter injectSocialMediaDetailsPresenter(SocialMediaDetailsPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            SocialMediaDetailsPresenterInjector.injectSystemInfo(instance,
                    AppComponentImpl.this.androidSystem.get());
            SocialMediaDetailsPresenterInjector.injectRepository(instance, cacheManager.get());
            SocialMediaDetailsPresenterInjector.injectUseCase(instance, createSharingHelper());
            SocialMediaDetailsPresenterInjector.injectDeviceState(instance,
                    AppComponentImpl.this.localDeviceState.get());
            SocialMediaDetailsPresenterInjector.injectDataSource(instance,
                    AppComponentImpl.this.preferencesProvider2.get());
            return instance;
        }

        /**
         * Share dialog: resources and cache manager.
         */
        private SocialShareDialogPresenter injectSocialShareDialogPresenter(SocialShareDialogPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            SharingDialogInjector.injectResourceHelper(instance,
                    AppComponentImpl.this.androidSystem.get());
            SharingDialogInjector.injectFileCache(instance, cacheManager.get());
            return instance;
        }

        /**
         * Gallery page: resources.
         */
        private CreateGalleryPresenter injectCreateGalleryPresenter(CreateGalleryPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            CreateGalleryPresenterMembersInjector.injectResources(instance,
                    AppComponentImpl.this.androidSystem.get());
            return instance;
        }

        /**
         * Active jobs: device state and resources.
         */
        private ActiveJobsPresenter injectActiveJobsPresenter(ActiveJobsPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            ActiveJobsPresenterInjector.setDeviceState(view, hummingBirdDeviceState.get());
            ActiveJobsPresenterInjector.setSettings(view, androidSystem.get());
            return view;
        }

        /**
         * Report problem: resources, device state and operations model.
         */
        private ReportProblemPresenter injectAppErrorMessageManager(ReportProblemPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            ReportProblemPresenterInjector.setResourceProvider(view, androidSystem.get());
            ReportProblemPresenterInjector.setDeviceState(view, hummingBirdDeviceState.get());
            ReportProblemPresenterInjector.setFileOperations(view, fileOperationsModel.get());
            return view;
        }

        /**
         * Power presenter: device state and operations model.
         */
        private ClonePowerPresenter injectSafelyRemovePresenter(ClonePowerPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            ClonePowerMembersInjector.injectDeviceState(view, hummingBirdDeviceState.get());
            ClonePowerMembersInjector.injectFileOperations(view, fileOperationsModel.get());
            return view;
        }

        /**
         * Copies page: resources, preferences, device state, store manager and operations model.
         */
        private CopiesSettingsPresenter injectCopiesSettingsPresenter(CopiesSettingsPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            CopiesSettingsMembersInjector.injectSystemResources(view, androidSystem.get());
            CopiesSettingsMembersInjector.injectCopiesPreferences(view, preferencesProvider2.get());
            CopiesSettingsMembersInjector.injectDeviceState(view, hummingBirdDeviceState.get());
            CopiesSettingsMembersInjector.injectCopiesSyncManager(view, dataSource2.get());
            CopiesSettingsMembersInjector.injectFileOperations(view, fileOperationsModel.get());
            return view;
        }

        /**
         * Completed tasks: operations model.
         */
        private CompletedTasksPresenter injectCompletedTasksPresenter(CompletedTasksPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            CompletedTasksDialogInjector.setModel(view, fileOperationsModel.get());
            return view;
        }

        /**
         * Clone page: resources and job history.
         */
        private ClonePresenter injectClonePresenter(ClonePresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            ClonePresenterInjector.injectSettings(view, androidSystem.get());
            ClonePresenterInjector.injectHistoryRepository(view, clonePolicy.get());
            return view;
        }

        private SocialFileReducePresenter injectSocialFileReducePresenter(SocialFileReducePresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        /**
         * Sort: explorer model and browsing interactor.
         */
        private SortPresenter injectSortPresenter(SortPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            SortPresenterInjector.injectExplorerModel(view, fileExplorerModel.get());
            SortPresenterInjector.injectSortSettingsInteractor(view, fileBrowsingInteractor.get());
            return view;
        }

        private CloneDestinationPresenter injectCloneDestinationPresenter(CloneDestinationPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        private RenamePresenter injectRenameDialogPresenter(RenamePresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        private InputPresenter injectInputDialogPresenter(InputPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        private LetterBoxPresenter injectLetterBoxDialogPresenter(LetterBoxPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        private FirmwareSettingsPresenter injectFirmwareSettingsPresenter(FirmwareSettingsPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        private CloneInfoPresenter injectCloneInfoPresenterPresenter(CloneInfoPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            // Clone info: resources.
            CloneInfoPresenterInjector.injectSystem(view, androidSystem.get());
            return view;
        }

        private ChoicePresenter injectChoicePresenter(ChoicePresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        private CloneDisableDialogPresenter injectDisableStoreDialogPresenter(CloneDisableDialogPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        private IngestEmptyPresenter injectMissingGoProDialogPresenter(IngestEmptyPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            // Operations model for the ingest-empty presenter.
            IngestEmptyPresenterInjector.injectFileOperationsModel(view, fileOperationsModel.get());
            return view;
        }

        /**
         * Details presenter: resources and preferences.
         */
        private InstagramDetailsPresenter injectInstagramDetailsPresenter(InstagramDetailsPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            InstagramDetailsPresenterInjector.injectResourceManager(view, androidSystem.get());
            InstagramDetailsPresenterInjector.injectThemeManager(view, preferencesProvider2.get());
            return view;
        }

        private ActionsPresenter injectActionsPresenter(ActionsPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        /**
         * File operation presenters get both the operations model and device state. The selected
         * files set comes from createOperationHandlers().
         */
        private FileOperationPresenter injectFileOperationPresenter(FileOperationPresenter view) {
            BasePresenterMembersInjector.injectCommonHelper(view, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(view, eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            FileOperationStateInjector.setFileOperations(view, fileOperationsModel.get());
            FileOperationStateInjector.setDeviceState(view, hummingBirdDeviceState.get());
            // createOperationHandlers() is called on every injection rather than read from a field.
            FileOperationStateInjector.setSelectedFiles(view, createOperationHandlers());
            return view;
        }

        /**
         * The dialogs and holders below have no members to set.
         */
        @Override
        public void inject(DisconnectDialog view) {
        }

        @Override
        public void inject(UpgradeProgressDialog view) {
        }

        @Override
        public void inject(BottomPanelsViewsHolder view) {
        }

        @Override
        public void inject(LetterBoxDialog view) {
        }

        @Override
        public void inject(SharingProgressDialog view) {
        }

    /**
     * Welcome component; as an inner class of PageComponent it reads that component's page
     * providers along with the outer ones.
     */
    private final class WelcomeComponentImpl implements WelcomeComponent {
      /**
       * PolicyStateHolder provider cached per welcome component; the root, policies and
       * registration presenters injected through the same component share it.
       */
      private Provider<PolicyStateHolder> welcomeModel;
            /**
             * Module instance created in initialize.
             */
            private DomainModule welcomeModule;

            /**
             * Private; only welcomeComponent() constructs it.
             */
            private WelcomeComponentImpl() {
                initialize();
            }

            private void initialize() {
                // A fresh DomainModule per WelcomeComponentImpl, so the PolicyStateHolder provider
                // built from it is not shared with other WelcomeComponentImpl instances.
                this.welcomeModule = new DomainModule();
                this.welcomeModel = DoubleCheck.provider(BusinessModelFactory.create(this.welcomeModule));
            }

            /**
             * Each inject overload routes to the injectFields overload for the same static type.
             */
            @Override
            public void inject(WelcomeActivity activity) {
                injectFields(activity);
            }

            @Override
            public void inject(WelcomeRootFragment fragment) {
                injectFields(fragment);
            }

      @Override
      public void inject(PoliciesFragment fragment) {
        injectFields(fragment);
      }

      @Override
      public void inject(RegistrationFragment fragment) {
        injectFields(fragment);
      }

      @Override
      public void inject(TutorialFragment fragment) {
        injectFields(fragment);
      }

      @Override
      public void inject(TelemetryFragment fragment) {
        injectFields(fragment);
      }

      @Override
      public void inject(WelcomeCardFragment fragment) {
        injectFields(fragment);
      }

      @Override
      public void inject(WelcomePresenter presenter) {
        injectFields(presenter);
      }

      @Override
      public void inject(RootPresenter presenter) {
        injectFields(presenter);
      }

      @Override
      public void inject(WelcomeCardPresenter presenter) {
        injectFields(presenter);
      }

      @Override
      public void inject(PoliciesPresenter presenter) {
        injectFields(presenter);
      }

      @Override
      public void inject(RegistrationPresenter presenter) {
        injectFields(presenter);
      }

      @Override
      public void inject(TutorialPresenter presenter) {
        injectFields(presenter);
      }

      @Override
      public void inject(TelemetryPresenter presenter) {
        injectFields(presenter);
      }

      /**
       * Welcome presenter: the common set from the page component, then device state, user cache
       * and preferences as its connection checker.
       */
      private WelcomePresenter injectFields(WelcomePresenter presenter) {
        BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
        BasePresenterMembersInjector.injectEventBus(presenter, AppComponentImpl.this.eventBus.get());
        BasePresenterMembersInjector.injectAnalytics(presenter, AppComponentImpl.this.analyticsHelper.get());
        PresenterMembersInjector.injectHummingBirdDeviceState(presenter, hummingBirdDeviceState.get());
        PresenterMembersInjector.injectFileOperations(presenter, fileOperationsModel.get());
        PresenterMembersInjector.injectDeviceAgent(presenter, AppComponentImpl.this.userInfoCache.get());
        PresenterMembersInjector.injectFileInteractor(presenter, AppComponentImpl.this.fileRepository.get());
        PresenterMembersInjector.injectAppUpdateManager(presenter, AppComponentImpl.this.appRepository.get());
        PresenterMembersInjector.injectAppPreferences(presenter, AppComponentImpl.this.preferencesProvider2.get());
        PresenterMembersInjector.injectLanguage(presenter, AppComponentImpl.this.languageModel.get());
        PresenterMembersInjector.injectKeepScreenOn(presenter, AppComponentImpl.this.keepScreenOnModel.get());
        PresenterMembersInjector.injectAndroidSystemHelper(presenter, AppComponentImpl.this.keepScreenOnManager.get());
        PresenterMembersInjector.injectSystemSettings(presenter, AppComponentImpl.this.androidSystem.get());
        PresenterMembersInjector.injectFileExplorer(presenter, fileExplorerModel.get());
        PresenterMembersInjector.injectFileUseCase(presenter, fileExplorerAppearanceInteractor.get());
        PresenterMembersInjector.injectFileBrowsingInteractor(presenter, fileBrowsingInteractor.get());
        PresenterMembersInjector.injectErrorInteractor(presenter, AppComponentImpl.this.actionDispatcher.get());
        PresenterMembersInjector.injectSettingsStore(presenter, rateAppManager.get());
        PresenterMembersInjector.injectDeviceInfoHelper(presenter, AppComponentImpl.this.helperProvider.get());
        PresenterMembersInjector.injectConnectivityChecker(presenter, AppComponentImpl.this.connectivityChecker.get());
        PresenterMembersInjector.injectOperationService(presenter, operationService.get());
        WelcomePresenterInjector.injectDeviceState(presenter, AppComponentImpl.this.hummingBirdDeviceState.get());
        WelcomePresenterInjector.injectRegistrationRepository(presenter, AppComponentImpl.this.userInfoCache.get());
        WelcomePresenterInjector.injectConnectionChecker(presenter, AppComponentImpl.this.preferencesProvider2.get());
        return presenter;
      }

      /**
       * Root: preferences, store manager and the policy holder.
       */
      private RootPresenter injectFields(RootPresenter presenter) {
        BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
        BasePresenterMembersInjector.injectEventBus(presenter, AppComponentImpl.this.eventBus.get());
        BasePresenterMembersInjector.injectAnalytics(presenter, AppComponentImpl.this.analyticsHelper.get());
        RootPresenterInjector.injectSettings(presenter, AppComponentImpl.this.preferencesProvider2.get());
        RootPresenterInjector.injectRegistrationStore(presenter, AppComponentImpl.this.dataSource2.get());
        RootPresenterInjector.injectPoliciesUseCase(presenter, welcomeModel.get());
        return presenter;
      }

      /**
       * Welcome card: base members only.
       */
      private WelcomeCardPresenter injectFields(WelcomeCardPresenter presenter) {
        BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
        BasePresenterMembersInjector.injectEventBus(presenter, AppComponentImpl.this.eventBus.get());
        BasePresenterMembersInjector.injectAnalytics(presenter, AppComponentImpl.this.analyticsHelper.get());
        return presenter;
      }

      /**
       * Policies: the shared policy holder.
       */
      private PoliciesPresenter injectFields(PoliciesPresenter presenter) {
        BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
        BasePresenterMembersInjector.injectEventBus(presenter, AppComponentImpl.this.eventBus.get());
        BasePresenterMembersInjector.injectAnalytics(presenter, AppComponentImpl.this.analyticsHelper.get());
        PoliciesPresenterInjector.injectPolicyManager(presenter, welcomeModel.get());
        return presenter;
      }

      /**
       * Registration: user cache, device state and the policy holder as preferences.
       */
      private RegistrationPresenter injectFields(RegistrationPresenter presenter) {
        BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
        BasePresenterMembersInjector.injectEventBus(presenter, AppComponentImpl.this.eventBus.get());
        BasePresenterMembersInjector.injectAnalytics(presenter, AppComponentImpl.this.analyticsHelper.get());
        RegistrationPresenter_MembersInjector.setRegisterUseCase(presenter, AppComponentImpl.this.userInfoCache.get());
        RegistrationPresenter_MembersInjector.setDeviceState(presenter, AppComponentImpl.this.hummingBirdDeviceState.get());
        RegistrationPresenter_MembersInjector.setPreferences(presenter, welcomeModel.get());
        return presenter;
      }

      /**
       * Tutorial: preferences.
       */
      private TutorialPresenter injectFields(TutorialPresenter presenter) {
        BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
        BasePresenterMembersInjector.injectEventBus(presenter, AppComponentImpl.this.eventBus.get());
        BasePresenterMembersInjector.injectAnalytics(presenter, AppComponentImpl.this.analyticsHelper.get());
        TutorialPresenterMembersInjector.setSettings(presenter, AppComponentImpl.this.preferencesProvider2.get());
        return presenter;
      }

      /**
       * Telemetry: preferences.
       */
      private TelemetryPresenter injectFields(TelemetryPresenter presenter) {
        BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
        BasePresenterMembersInjector.injectEventBus(presenter, AppComponentImpl.this.eventBus.get());
        BasePresenterMembersInjector.injectAnalytics(presenter, AppComponentImpl.this.analyticsHelper.get());
        TelemetryPresenterInjector.injectSettings(presenter, AppComponentImpl.this.preferencesProvider2.get());
        return presenter;
      }

      /**
       * These fragments each receive the navigator twice, once as base presenter and once through
       * their own injector.
       */
      private PoliciesFragment injectFields(PoliciesFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, AppComponentImpl.this.navigatorProvider.get());
        PoliciesFragmentInjector.injectRouter(fragment, AppComponentImpl.this.navigatorProvider.get());
        return fragment;
      }

      private RegistrationFragment injectFields(RegistrationFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, AppComponentImpl.this.navigatorProvider.get());
        RegistrationFragment_MembersInjector.injectRouter(fragment, AppComponentImpl.this.navigatorProvider.get());
        return fragment;
      }

      private TutorialFragment injectFields(TutorialFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, AppComponentImpl.this.navigatorProvider.get());
        TutorialFragmentMembersInjector.setAnalyticsHelper(fragment, AppComponentImpl.this.analyticsHelper.get());
        TutorialFragmentMembersInjector.setNavigator(fragment, AppComponentImpl.this.navigatorProvider.get());
        return fragment;
      }

      private TelemetryFragment injectFields(TelemetryFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, AppComponentImpl.this.navigatorProvider.get());
        TelemetryNavigatorInjector.injectNavigator(fragment, AppComponentImpl.this.navigatorProvider.get());
        return fragment;
      }

      private WelcomeCardFragment injectFields(WelcomeCardFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, AppComponentImpl.this.navigatorProvider.get());
        WelcomeCardMembersInjector.injectRouter(fragment, AppComponentImpl.this.navigatorProvider.get());
        return fragment;
      }

      private WelcomeRootFragment injectFields(WelcomeRootFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, AppComponentImpl.this.navigatorProvider.get());
        RootNavigatorInjector.injectNavigator(fragment, AppComponentImpl.this.navigatorProvider.get());
        return fragment;
      }

      /**
       * Welcome activity: navigator and analytics.
       */
      private WelcomeActivity injectFields(WelcomeActivity activity) {
        ActivityMembersInjector.injectNavigator(activity, AppComponentImpl.this.navigatorProvider.get());
        WelcomeActivityInjector.injectAnalytics(activity, AppComponentImpl.this.analyticsHelper.get());
        return activity;
      }
    }
  }

  /**
   * Builder whose module fields start null.
   */
  public static final class AppComponentBuilder {
    /**
     * Required; set only through applicationModule().
     */
    private ApplicationModule contextModule;

    /**
     * Defaulted in build(); there is no setter for it.
     */
    private GsonModule gsonModule;

    /**
     * Set through networkModule() or defaulted in build().
     */
    private NetworkModule2 networkModule;

    /**
     * Defaulted in build(); there is no setter for it.
     */
    private NetworkModule okHttpModule;

    /**
     * Defaulted in build(); there is no setter for it.
     */
    private NetworkServiceModule apiModule;

    /**
     * Defaulted in build(); there is no setter for it.
     */
    private EventBusModule eventBusModule;

    /**
     * Defaulted in build(); there is no setter for it.
     */
    private DatabaseModule databaseModule;

    /**
     * Defaulted in build(); there is no setter for it.
     */
    private DatabaseModule2 roomModule;

    /**
     * Private; obtained through builder().
     */
    private AppComponentBuilder() {
    }

    public ApplicationComponent build() {
      // ApplicationModule has no default. Calling build() without applicationModule throws
      // IllegalStateException, and the message ends with " must be set".
      if (contextModule == null) {
        // Example message: com.selnobex.eagle_eye.app.domain.common.di.module.ApplicationModule
        // must be set.
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Every optional module missing at build time becomes a new default instance.
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      // A NetworkModule2 passed through networkModule is kept. Only a missing one is replaced by a
      // new default instance.
      if (networkModule == null) {
        this.networkModule = new NetworkModule2();
      }
      if (okHttpModule == null) {
        this.okHttpModule = new NetworkModule();
      }
      if (apiModule == null) {
        this.apiModule = new NetworkServiceModule();
      }
      if (eventBusModule == null) {
        this.eventBusModule = new EventBusModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (roomModule == null) {
        this.roomModule = new DatabaseModule2();
      }
      // The builder is passed to the constructor and read only during initialize.
      return new AppComponentImpl(this);
    }

    /**
     * A null argument is rejected here by checkNotNull, so the error surfaces at this call rather
     * than in build().
     */
    public AppComponentBuilder applicationModule(ApplicationModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Replaces the default NetworkModule2; a null argument is rejected here.
     */
    public AppComponentBuilder networkModule(NetworkModule2 networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}

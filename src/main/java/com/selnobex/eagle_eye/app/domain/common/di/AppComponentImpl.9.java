/*
 * Fills already constructed page presenters with their dependencies through field injection.
 * AppComponentImpl holds application-wide dependencies as fields, most wrapped in Provider, and
 * its inner PageComponent adds page-level providers and factories while reading the outer fields
 * directly. Each inject method first sets the three base members (a new RxHelper, the event bus
 * and analytics), then the members for its own page, and returns the presenter it was given. Every
 * value is taken from a provider's get() at the moment of injection, so a provider field must be
 * assigned before any presenter that needs it is injected.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager;
import com.selnobex.eagle_eye.app.data.local.LocalCopyMoveProcessorFactory;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.data.operations.RenameOperationProcessorFactory;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.data.usb.USBConnectionManager;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.cache.HelpManager;
import com.selnobex.eagle_eye.app.domain.cache.NotificationsManager;
import com.selnobex.eagle_eye.app.domain.cache.RateAppManager;
import com.selnobex.eagle_eye.app.domain.common.di.module.HttpClientBuilderFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsLocalFactory;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.FirmwareLabelsInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.LicenseInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.MediaScannerInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HintModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.KeepScreenOnModel;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.domain.model.state.TCPConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.WarningIndicatorModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.FileOperationsDelegateFactory;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.MenuPresenter;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.MenuPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.info.page.device.DeviceInfoPresenter;
import com.selnobex.eagle_eye.app.presentation.info.page.device.DeviceInfoPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFilePresenter;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFilePresenterInjector;
import com.selnobex.eagle_eye.app.presentation.info.screen.toolbar.InfoToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguagePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguagePresenter_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text.TextViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text.TextViewerPresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoPresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoViewerPresenter;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import okhttp3.y;

/**
 * Holds the application-wide dependencies; almost every field is a Provider, so no value is
 * produced while the component is built, only when an inject method calls get(). PageComponent
 * dereferences these fields without any null check, so a field that is still null when a page is
 * injected makes that inject method throw a NullPointerException partway through, leaving the
 * presenter half filled.
 */
public final class AppComponentImpl implements ApplicationComponent {
    /**
     * Read by the menu, about, language, info file and operations list presenters; the about
     * presenter takes it in its androidSystemUtils slot and the language presenter in its
     * localeHelper slot.
     */
    private Provider<ResourceProvider> resourceProvider;
    /**
     * Given to seven of the thirteen presenters: menu, settings, about, extra about, info file,
     * device info and operations list.
     */
    private Provider<HummingBirdDeviceStateModel> hummingBirdDeviceState;
    /**
     * Every inject method hands this to the base injector, so every presenter injected here
     * receives whatever analyticsHelper.get() returns at that moment.
     */
    private Provider<AnalyticsHelper> analyticsHelper;
    /**
     * Every inject method passes eventBus.get() to the base injector; each presenter therefore
     * gets the event bus from one shared field.
     */
    private Provider<EventBus> eventBus;
    /**
     * Read only when injecting the device info presenter.
     */
    private Provider<ErrorInteractor> errorInteractor;
    /**
     * Read by the settings and language presenters.
     */
    private Provider<LanguageModel> languageModel;
    /**
     * Read only by the menu presenter, together with mediaScannerInteractor.
     */
    private Provider<MediaStoreManager> mediaStoreManager;
    private Provider<MediaScannerInteractor> mediaScannerInteractor;
    /**
     * Kept as a module object rather than wrapped in a Provider.
     */
    private NetworkModule networkModule;
    /**
     * Read only by the settings presenter.
     */
    private Provider<FirmwareLabelsInteractor> firmwareLabelsInteractor;
    /**
     * Read by the settings and device info presenters, and by the about presenter in its
     * firmwareUpdateInteractor slot.
     */
    private Provider<FirmwareUpgradeManager> firmwareUpgradeManager;
    /**
     * Read by the settings presenter in its appUpdateModel slot and by the about presenter in its
     * appUpdateInteractor slot.
     */
    private Provider<AppUpdateManager> appUpdateManager;
    /**
     * Read only by the settings presenter, as are notificationsManager and
     * firmwareLabelsInteractor.
     */
    private Provider<KeepScreenOnModel> keepScreenOnModel;
    /**
     * Read only by the menu presenter.
     */
    private Provider<HintModel> hintModel;
    private Provider<NotificationsManager> notificationsManager;
    /**
     * Read only by the about presenter.
     */
    private Provider<LicenseInteractor> licenseInteractor;
    private Provider<Context> context;
    private Provider rawProvider;
    private Provider<com.google.b.f_2> gson;
    /**
     * Read by six presenters; the settings presenter takes it in its sessionCache slot and the
     * image viewer presenter in its fileCache slot, so those slot names do not match the type they
     * receive.
     */
    private Provider<AppPreferences> appPreferences;
    private Provider<USBConnectionManager> usbConnectionManager;
    /**
     * Read only by the image viewer presenter.
     */
    private Provider<DeviceInfoHelper> deviceInfoHelper;
    private Provider<TCPConnectionModel> tcpConnectionModel;
    private Provider<ConnectionStateManager> connectionStateManager;
    /**
     * Held as a plain factory object, not a Provider.
     */
    private HttpClientBuilderFactory httpClientBuilderFactory;
    /**
     * Supplies an instance of type y; only the text viewer presenter reads it.
     */
    private Provider<y> okHttpClient;
    /**
     * Read only by the about presenter, which takes it in its userInfoRepository slot.
     */
    private Provider<StoreManager> storeManager;
    /**
     * Read only by the menu presenter.
     */
    private Provider<WarningIndicatorModel> warningIndicatorModel;

    // Subcomponent that injects the presenters of the pages.
    private final class PageComponent implements UiComponent {
        /**
         * PageComponent is a non-static inner class, so it exists only together with an enclosing
         * AppComponentImpl and reads that instance's provider fields by their plain names. The
         * fields declared from here on hold page-level dependencies. fileModule and viewModule are
         * kept as module objects rather than Providers.
         */
        private OperationsLocalFactory fileModule;
        private OperationModule viewModule;
        /**
         * Read by the menu, settings, about, device info and operations list presenters; the
         * operations list presenter takes it in its operationsModel slot.
         */
        private Provider<FileOperationsModel> fileOperationsModel;
        /**
         * Read by the open-in presenter and by the image viewer presenter, which takes it in its
         * fileRepository slot.
         */
        private Provider<CacheManager> cacheManager;
        /**
         * Read by the menu, settings and image viewer presenters.
         */
        private Provider<FileExplorerModel> fileExplorerModel;
        private FileOperationsDelegateFactory fileOperationsDelegateFactory;
        private Provider<AlertsDelegate> alertsDelegate;
        /**
         * Read only by the settings presenter.
         */
        private Provider<FileExplorerAppearanceInteractor> fileExplorerAppearanceInteractor;
        private Provider<FileNameConflictsManager> fileNameConflictsManager;
        /**
         * Read by the menu and settings presenters.
         */
        private Provider<FileBrowsingInteractor> fileBrowsingInteractor;
        /**
         * Read only by the settings presenter, like helpManager below, so these two values reach
         * presenters only through a PageComponent.
         */
        private Provider<RateAppManager> rateAppManager;
        private Provider<HelpManager> helpManager;
        private LocalCopyMoveProcessorFactory localCopyMoveProcessorFactory;
        private RenameOperationProcessorFactory renameOperationProcessorFactory;

        /**
         * Menu injection mixes outer providers (preferences, device state, warning indicator,
         * hint, media scanner and media store) with page-level ones (file explorer model, file
         * operations model, file browsing interactor), so both the outer and the page-level fields
         * must be assigned before it runs. Because it returns the same presenter it was given, a
         * caller can inject and use the presenter in one expression.
         */
        private MenuPresenter injectMenuPresenter(MenuPresenter presenter) {
            // Each presenter gets a freshly constructed RxHelper rather than a provided one, so no
            // two presenters injected here share a helper instance.
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            // In every inject method of this class the three BasePresenterMembersInjector calls
            // come before the page-specific ones.
            BasePresenterMembersInjector.injectEventBus(presenter, (EventBus) eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, (AnalyticsHelper) analyticsHelper.get());
            MenuPresenterInjector.injectPreferences(presenter, (AppPreferences) appPreferences.get());
            MenuPresenterInjector.injectFileExplorerModel(presenter, fileExplorerModel.get());
            MenuPresenterInjector.injectHummingBirdDeviceState(presenter, (HummingBirdDeviceStateModel) hummingBirdDeviceState.get());
            MenuPresenterInjector.injectFileOperationsModel(presenter, fileOperationsModel.get());
            MenuPresenterInjector.injectWarningIndicatorModel(presenter, (WarningIndicatorModel)
                    warningIndicatorModel.get());
            MenuPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProvider.get());
            MenuPresenterInjector.injectHintModel(presenter, (HintModel) hintModel.get());
            MenuPresenterInjector.injectMediaScannerInteractor(presenter, (MediaScannerInteractor) mediaScannerInteractor.get());
            MenuPresenterInjector.injectMediaStoreManager(presenter, (MediaStoreManager) mediaStoreManager.get());
            MenuPresenterInjector.injectFileBrowsingInteractor(presenter, fileBrowsingInteractor.get());
            return presenter;
        }

        /**
         * The settings presenter has the largest set of members in this class: sixteen
         * page-specific ones on top of the base three. It draws from both outer providers and
         * page-level ones such as helpManager, rateAppManager and
         * fileExplorerAppearanceInteractor.
         */
        private SettingsPresenter injectSettingsPresenter(SettingsPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, (EventBus) eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, (AnalyticsHelper) analyticsHelper.get());
            SettingsPresenter_MembersInjector.injectDeviceState(presenter, (HummingBirdDeviceStateModel) hummingBirdDeviceState.get());
            SettingsPresenter_MembersInjector.injectHelpManager(presenter, helpManager.get());
            // The sessionCache slot is filled with AppPreferences, the same provider other
            // presenters receive under other names.
            SettingsPresenter_MembersInjector.injectSessionCache(presenter, (AppPreferences) appPreferences.get());
            SettingsPresenter_MembersInjector.injectFileExplorerModel(presenter, fileExplorerModel.get());
            SettingsPresenter_MembersInjector.injectRateAppManager(presenter, rateAppManager.get());
            SettingsPresenter_MembersInjector.injectFileOperationsModel(presenter, fileOperationsModel.get());
            SettingsPresenter_MembersInjector.injectFirmwareUpgradeManager(presenter, (FirmwareUpgradeManager) firmwareUpgradeManager.get());
            SettingsPresenter_MembersInjector.injectLanguageModel(presenter, (LanguageModel) languageModel.get());
            SettingsPresenter_MembersInjector.injectKeepScreenOnModel(presenter, (KeepScreenOnModel) keepScreenOnModel.get());
            SettingsPresenter_MembersInjector.injectNotificationsManager(presenter, (NotificationsManager) notificationsManager.get());
            SettingsPresenter_MembersInjector.injectFirmwareLabelsInteractor(presenter, (FirmwareLabelsInteractor) firmwareLabelsInteractor.get());
            // appSettings() is called on every injection rather than read from a Provider.
            // The settings, image viewer and info file presenters each make their own call.
            SettingsPresenter_MembersInjector.injectAppSettings(presenter, appSettings());
            // The appUpdateModel slot receives the AppUpdateManager instance.
            SettingsPresenter_MembersInjector.injectAppUpdateModel(presenter, (AppUpdateManager) appUpdateManager.get());
            SettingsPresenter_MembersInjector.injectFileExplorerAppearanceInteractor(presenter, fileExplorerAppearanceInteractor.get());
            SettingsPresenter_MembersInjector.injectFileBrowsingInteractor(presenter, fileBrowsingInteractor.get());
            return presenter;
        }

        /**
         * Four about slots carry names that differ from the type passed in: userInfoRepository
         * receives StoreManager, firmwareUpdateInteractor receives FirmwareUpgradeManager,
         * androidSystemUtils receives ResourceProvider, and appUpdateInteractor receives
         * AppUpdateManager.
         */
        private AboutPresenter injectAboutPresenter(AboutPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, (EventBus) eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, (AnalyticsHelper) analyticsHelper.get());
            AboutPresenterInjector.injectUserInfoRepository(presenter, (StoreManager) storeManager.get());
            AboutPresenterInjector.injectDeviceState(presenter, (HummingBirdDeviceStateModel) hummingBirdDeviceState.get());
            // fileOperationsModel is the only page-level provider the about presenter reads.
            AboutPresenterInjector.injectFileOperationsModel(presenter, fileOperationsModel.get());
            AboutPresenterInjector.injectFirmwareUpdateInteractor(presenter, (FirmwareUpgradeManager) firmwareUpgradeManager.get());
            AboutPresenterInjector.injectLicenseInteractor(presenter, (LicenseInteractor) licenseInteractor.get());
            AboutPresenterInjector.injectAndroidSystemUtils(presenter, (ResourceProvider) resourceProvider.get());
            AboutPresenterInjector.injectAppUpdateInteractor(presenter, (AppUpdateManager) appUpdateManager.get());
            return presenter;
        }

        /**
         * Beyond the base members, the extra about presenter needs only the device state model.
         */
        private ExtraAboutPresenter injectExtraAboutPresenter(ExtraAboutPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, (EventBus) eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, (AnalyticsHelper) analyticsHelper.get());
            ExtraAboutPresenterInjector.injectDeviceState(presenter, (HummingBirdDeviceStateModel) hummingBirdDeviceState.get());
            return presenter;
        }

        /**
         * The language presenter takes the language model plus ResourceProvider in its
         * localeHelper slot.
         */
        private LanguagePresenter injectLanguagePresenter(LanguagePresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, (EventBus) eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, (AnalyticsHelper) analyticsHelper.get());
            LanguagePresenter_MembersInjector.injectModel(presenter, (LanguageModel) languageModel.get());
            // This calls analyticsHelper.get() a second time for the same presenter, once here and
            // once in the base injector above.
            LanguagePresenter_MembersInjector.injectAnalytics(presenter, (AnalyticsHelper) analyticsHelper.get());
            LanguagePresenter_MembersInjector.injectLocaleHelper(presenter, (ResourceProvider) resourceProvider.get());
            return presenter;
        }

        /**
         * The open-in presenter needs only the page-level cacheManager beyond the base members.
         */
        private OpenInPresenter injectOpenInPresenter(OpenInPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, (EventBus) eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, (AnalyticsHelper) analyticsHelper.get());
            OpenInPresenterInjector.injectCacheManager(presenter, cacheManager.get());
            return presenter;
        }

        /**
         * Only the image viewer presenter reads deviceInfoHelper. Its fileCache slot receives
         * AppPreferences and its fileRepository slot receives the page-level cacheManager.
         */
        private ImageViewerPresenter injectImageViewerPresenter(ImageViewerPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, (EventBus) eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, (AnalyticsHelper) analyticsHelper.get());
            ImageViewerPresenterInjector.injectFileExplorerModel(presenter, fileExplorerModel.get());
            ImageViewerPresenterInjector.injectFileCache(presenter, (AppPreferences) appPreferences.get());
            ImageViewerPresenterInjector.injectFileRepository(presenter, cacheManager.get());
            ImageViewerPresenterInjector.injectDeviceInfoHelper(presenter, (DeviceInfoHelper) deviceInfoHelper.get());
            ImageViewerPresenterInjector.injectAppSettings(presenter, appSettings());
            return presenter;
        }

        /**
         * The video viewer presenter needs only AppPreferences beyond the base members.
         */
        private VideoViewerPresenter injectVideoViewerPresenter(VideoViewerPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, (EventBus) eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, (AnalyticsHelper) analyticsHelper.get());
            VideoPresenterMembersInjector.injectPreferences(presenter, (AppPreferences) appPreferences.get());
            return presenter;
        }

        /**
         * The text viewer presenter is the only one here that reads okHttpClient; it also receives
         * AppPreferences.
         */
        private TextViewerPresenter injectTextViewerPresenter(TextViewerPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, (EventBus) eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, (AnalyticsHelper) analyticsHelper.get());
            TextViewerPresenterMembersInjector.injectAppPreferences(presenter, (AppPreferences) appPreferences.get());
            TextViewerPresenterMembersInjector.injectOkHttpClient(presenter, (y) okHttpClient.get());
            return presenter;
        }

        /**
         * The info toolbar presenter receives only the three base members and no page-specific
         * ones.
         */
        private InfoToolbarPresenter injectInfoToolbarPresenter(InfoToolbarPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, (EventBus) eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, (AnalyticsHelper) analyticsHelper.get());
            return presenter;
        }

        /**
         * The app settings here come from appSettings() like the settings and image viewer
         * pages. They do not come from a shared Provider.
         */
        private InfoFilePresenter injectInfoFilePresenter(InfoFilePresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, (EventBus) eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, (AnalyticsHelper) analyticsHelper.get());
            // Besides the base members, the info file presenter gets the device state model and
            // the resource provider, then app settings.
            InfoFilePresenterInjector.injectDeviceState(presenter, (HummingBirdDeviceStateModel) hummingBirdDeviceState.get());
            InfoFilePresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProvider.get());
            InfoFilePresenterInjector.injectAppSettings(presenter, appSettings());
            return presenter;
        }

        /**
         * Only the device info presenter reads errorInteractor. It combines outer providers with
         * the page-level fileOperationsModel.
         */
        private DeviceInfoPresenter injectDeviceInfoPresenter(DeviceInfoPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, (EventBus) eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, (AnalyticsHelper) analyticsHelper.get());
            DeviceInfoPresenterInjector.injectDeviceState(presenter, (HummingBirdDeviceStateModel) hummingBirdDeviceState.get());
            DeviceInfoPresenterInjector.injectFirmwareUpgradeManager(presenter, (FirmwareUpgradeManager) firmwareUpgradeManager.get());
            DeviceInfoPresenterInjector.injectFileOperationsModel(presenter, fileOperationsModel.get());
            DeviceInfoPresenterInjector.injectAppPreferences(presenter, (AppPreferences) appPreferences.get());
            DeviceInfoPresenterInjector.injectErrorInteractor(presenter, (ErrorInteractor) errorInteractor.get());
            return presenter;
        }

        /**
         * The operations list presenter gets the page-level file operations model together with
         * two outer providers: the device state model and the resource provider.
         */
        private OperationsListPresenter injectOperationsListPresenter(OperationsListPresenter presenter) {
            BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(presenter, (EventBus) eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(presenter, (AnalyticsHelper) analyticsHelper.get());
            OperationsListPresenterInjector.injectOperationsModel(presenter, fileOperationsModel.get());
            OperationsListPresenterInjector.injectDeviceStateModel(presenter, (HummingBirdDeviceStateModel) hummingBirdDeviceState.get());
            OperationsListPresenterInjector.injectResourceProvider(presenter, (ResourceProvider) resourceProvider.get());
            // Returns the same instance that was passed in, as every inject method in
            // PageComponent does.
            return presenter;
        }
    }
}

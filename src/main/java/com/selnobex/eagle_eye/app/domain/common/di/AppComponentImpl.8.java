/*
 * Injects dependencies into presenter objects, drawing on two pools of javax.inject providers:
 * app-wide ones held by the outer component and page-level ones held by the inner PageComponent.
 * Each private inject method takes a presenter the caller has already built and passes it to
 * static injector helpers, one dependency per call. It then returns that same presenter. Every
 * method starts with the same three base members: a newly constructed RxHelper, the event bus and
 * the analytics helper. The type-specific members follow. Providers are read with get() only when
 * an inject method runs, so any provider field it uses must already be assigned by then, or the
 * call fails with a NullPointerException.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import android.content.Context;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.interactor.MediaScannerInteractor;
import com.selnobex.eagle_eye.app.domain.common.di.module.AppModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.CoreModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.ExplorerModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.PageModule;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.KeepScreenOnModel;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.SaveFilesModel;
import com.selnobex.eagle_eye.app.domain.model.state.TCPConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.WarningIndicatorModel;

import java.util.Set;

import javax.inject.Provider;

/**
 * Outer component holding the app-wide providers; the inner PageComponent reaches them through
 * AppComponentImpl.this rather than keeping copies of its own.
 */
public final class AppComponentImpl implements ApplicationComponent {
    /**
     * Used by the NotSupported, Info and Operations presenters through
     * PresenterMembersInjector.injectResourceProvider.
     */
    private Provider<com.selnobex.eagle_eye.app.data.android.system.ResourceProvider> resourceProvider;
    /**
     * Passed to the NotSupported presenter through ViewerInjector and to the file explorer
     * presenter through HomeInjector.
     */
    private Provider<LocalDeviceStateModel> localDeviceState;
    /**
     * Given to the splash presenter and to every presenter that receives the shared
     * PresenterMembersInjector set.
     */
    private Provider<UserInfoCache> userInfoCache;
    /**
     * This device state provider is read more than any other app-wide model below: splash, home
     * and the full presenter set all use it. The operations presenter asks for it twice, once per
     * injector class.
     */
    private Provider<HummingBirdDeviceStateModel> hummingBirdDeviceState;
    /**
     * Read by every inject method as a base member; the file explorer presenter gets it a second
     * time as its analytics tracker through HomeInjector.
     */
    private Provider<com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper> analyticsHelper;
    /**
     * Read by every inject method for the base presenter members, so all presenters injected here
     * depend on it being assigned.
     */
    private Provider<org.greenrobot.eventbus.EventBus> eventBus;
    private Provider<com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor> errorInteractor;
    private Provider<LanguageModel> languageModel;
    private Provider<com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager> mediaStoreManager;
    private Provider<MediaScannerInteractor> mediaScannerInteractor;
    /**
     * Stored as a plain module reference, not a Provider, so nothing here calls get() on it.
     */
    private AppModule appModule;
    private Provider<com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager> firmwareUpgradeManager;
    private Provider<com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager> appUpdateManager;
    /**
     * Read by the FileOperationsPresenter method below.
     */
    private Provider<com.selnobex.eagle_eye.app.domain.common.helper.FileOperationHelper> fileOperationHelper;
    /**
     * The keep-screen-on model and its manager below travel together; each presenter in the shared
     * set receives both.
     */
    private Provider<KeepScreenOnModel> keepScreenOnModel;
    private Provider<com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager> keepScreenOnManager;
    private Provider<com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker> connectivityChecker;
    /**
     * Read by the file explorer presenter method below.
     */
    private Provider<SaveFilesModel> saveFilesModel;
    private Provider<Context> context;
    /**
     * Declared with the raw Provider type, so a get() on it yields Object and any use needs a
     * cast.
     */
    private Provider rawProvider;
    private Provider<com.google.b.f_2> gson;
    /**
     * Passed to the splash presenter once and to the NotSupported presenter twice, through two
     * different injector classes.
     */
    private Provider<com.selnobex.eagle_eye.app.data.preferences.AppPreferences> preferences;
    private Provider<com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper> deviceInfoHelper;
    private Provider<USBConnectionModel> usbConnectionModel;
    private Provider<TCPConnectionModel> tcpConnectionModel;
    private Provider<com.selnobex.eagle_eye.app.data.repository.DataRepository> dataRepository;
    /**
     * Like appModule, a plain module reference rather than a Provider.
     */
    private CoreModule coreModule;
    /**
     * Read by the settings toolbar presenter method below.
     */
    private Provider<WarningIndicatorModel> warningIndicatorModel;


    /**
     * Per-page component. As a non-static inner class it pairs its own page-level providers with
     * the enclosing component's app-wide ones. Each inject method writes into the instance it is
     * given and returns it, so a caller can inject and use the result in one expression.
     */
    private final class PageComponent implements UiComponent {
        /**
         * Module references held directly, like the outer appModule and coreModule; the inject
         * methods below never read them.
         */
        private OperationsModule operationsModule;
        private ExplorerModule explorerModule;
        /**
         * A whole Set of handlers behind one provider; the NotSupported presenter receives the set
         * as a single value.
         */
        private Provider<Set<com.selnobex.eagle_eye.app.domain.operation.OperationHandler>> operationHandlers;
        private PageModule pageModule;
        /**
         * Page-level provider that several presenters read, some more than once. The provider
         * decides whether repeated get() calls return the same object.
         */
        private Provider<FileOperationsModel> fileOperationsModel;
        /**
         * Read by the NotSupported presenter through ViewerInjector and by the file explorer
         * presenter through HomeInjector.
         */
        private Provider<com.selnobex.eagle_eye.app.domain.cache.CacheManager> cacheManager;
        /**
         * Page-level file explorer model. The splash, home and shared-set presenters read it, and
         * NotSupported reads it twice.
         */
        private Provider<FileExplorerModel> fileExplorerModel;
        private Provider<com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate> alertsDelegate;
        /**
         * Read by the file explorer presenter method below.
         */
        private Provider<com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor> fileStateInteractor;
        /**
         * Appearance and browsing interactors are requested together, both in the shared presenter
         * set and in the home presenter.
         */
        private Provider<com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor> fileExplorerAppearanceInteractor;
        private Provider<com.selnobex.eagle_eye.app.domain.cache.StorageManager> storageManager;
        private Provider<com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor> fileBrowsingInteractor;
        /**
         * Read through PresenterMembersInjector.injectRateAppManager by the NotSupported, Info and
         * Operations presenters.
         */
        private Provider<com.selnobex.eagle_eye.app.domain.cache.RateAppManager> rateAppManager;
        /**
         * Handed to presenters as their operation service through
         * PresenterMembersInjector.injectOperationService.
         */
        private Provider<com.selnobex.eagle_eye.app.presentation.common.android.service.operation.OperationServiceHelper> operationServiceHelper;
        /**
         * Held directly as a repository object, not through a provider, so no get() happens for
         * it.
         */
        private com.selnobex.eagle_eye.app.data.repository.PageRepository pageRepository;

        /**
         * Smallest presenter setup: the three base members, then the warning indicator model from
         * the outer component.
         */
        private com.selnobex.eagle_eye.app.presentation.settings.part.toolbar.SettingsToolbarPresenter injectSettingsToolbarPresenter(com.selnobex.eagle_eye.app.presentation.settings.part.toolbar.SettingsToolbarPresenter instance) {
            // The RxHelper is built with new on every call, so each presenter gets its own helper
            // and presenters never share one.
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, (org.greenrobot.eventbus.EventBus) AppComponentImpl.this.eventBus.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            // Set through the settings toolbar's own injector, after the base members, so the
            // presenter already has its event bus and analytics.
            com.selnobex.eagle_eye.app.presentation.settings.part.toolbar.SettingsToolbarMemberInjector.setWarningIndicator(instance, (WarningIndicatorModel) AppComponentImpl.this.warningIndicatorModel.get());
            // Returns the argument itself; no new presenter is created.
            return instance;
        }

        /**
         * Base members, then the file operation helper and the page's file operations model
         * through this presenter's own injector.
         */
        private com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.FileOperationsPresenter injectFileOperationsPresenter(com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.FileOperationsPresenter instance) {
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, (org.greenrobot.eventbus.EventBus) AppComponentImpl.this.eventBus.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            // Comes from the outer component, while the model on the next line comes from this
            // page component's provider.
            com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.FileOperationsPresenterInjector.setFileOperationHelper(instance, (com.selnobex.eagle_eye.app.domain.common.helper.FileOperationHelper) AppComponentImpl.this.fileOperationHelper.get());
            com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.FileOperationsPresenterInjector.setFileOperationsModel(instance, fileOperationsModel.get());
            // Same instance as the argument, now carrying five injected members.
            return instance;
        }

        /**
         * Base members, then five splash-specific ones: the file explorer, device state,
         * preferences, user info cache and USB connection model.
         */
        private com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenter injectSplashPresenter(com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenter instance) {
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, (org.greenrobot.eventbus.EventBus) AppComponentImpl.this.eventBus.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            // Only the file explorer model here is page-level; the other four splash dependencies
            // are read from the outer component.
            com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenterInjector.injectFileExplorer(instance, fileExplorerModel.get());
            com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenterInjector.injectHummingBirdDeviceState(instance, (HummingBirdDeviceStateModel) AppComponentImpl.this.hummingBirdDeviceState.get());
            com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenterInjector.injectPreferences(instance, (com.selnobex.eagle_eye.app.data.preferences.AppPreferences) AppComponentImpl.this.preferences.get());
            com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenterInjector.injectUserInfo(instance, (UserInfoCache) AppComponentImpl.this.userInfoCache.get());
            // The USB connection model is injected through the splash injector; the shared
            // presenter set below does not include it.
            com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenterInjector.injectUsbConnectionModel(instance, (USBConnectionModel) AppComponentImpl.this.usbConnectionModel.get());
            // Returns the presenter after eight injector calls in all.
            return instance;
        }

        /**
         * The largest setup comes in three stages: the three base members, then eighteen shared
         * members through PresenterMembersInjector, then six viewer members through
         * ViewerInjector. Preferences, the file operations model and the file explorer model each
         * go in twice, once through the shared injector and once through the viewer one.
         */
        private com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedPresenter injectNotSupportedPresenter(com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedPresenter instance) {
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, (org.greenrobot.eventbus.EventBus) AppComponentImpl.this.eventBus.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            // The eighteen shared calls from here to injectOperationService also appear, in the
            // same order, in the Info and Operations methods; changing one list without the others
            // makes those presenters diverge.
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectHummingBirdDeviceState(instance, (HummingBirdDeviceStateModel) AppComponentImpl.this.hummingBirdDeviceState.get());
            // First of two file operations model requests in this method; the second goes through
            // ViewerInjector.
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileOperations(instance, fileOperationsModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectUserInfoCache(instance, (UserInfoCache) AppComponentImpl.this.userInfoCache.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFirmwareUpgradeManager(instance, (com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager) AppComponentImpl.this.firmwareUpgradeManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAppUpdateManager(instance, (com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager) AppComponentImpl.this.appUpdateManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectPreferences(instance, (com.selnobex.eagle_eye.app.data.preferences.AppPreferences) AppComponentImpl.this.preferences.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectLanguage(instance, (LanguageModel) AppComponentImpl.this.languageModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectKeepScreenOn(instance, (KeepScreenOnModel) AppComponentImpl.this.keepScreenOnModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectKeepScreenOnManager(instance, (com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager) AppComponentImpl.this.keepScreenOnManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectResourceProvider(instance, (com.selnobex.eagle_eye.app.data.android.system.ResourceProvider) AppComponentImpl.this.resourceProvider.get());
            // File explorer model via the shared injector; ViewerInjector receives it again
            // further down.
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileExplorer(instance, fileExplorerModel.get());
            // Appearance and browsing interactors come from this page component, not the outer
            // one.
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileExplorerAppearance(instance, fileExplorerAppearanceInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileBrowsing(instance, fileBrowsingInteractor.get());
            // The error interactor is app-wide, unlike the rate-app manager on the next line,
            // which is page-level.
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectErrorInteractor(instance, (com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor) AppComponentImpl.this.errorInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectRateAppManager(instance, rateAppManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectDeviceInfoHelper(instance, (com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper) AppComponentImpl.this.deviceInfoHelper.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectConnectivityChecker(instance, (com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker) AppComponentImpl.this.connectivityChecker.get());
            // Last of the eighteen shared members; from here on the viewer-specific injector takes
            // over.
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectOperationService(instance, operationServiceHelper.get());
            // Viewer stage begins; preferences are requested again even though the shared stage
            // already injected them.
            com.selnobex.eagle_eye.app.presentation.viewer.ViewerInjector.injectPreferences(instance, (com.selnobex.eagle_eye.app.data.preferences.AppPreferences) AppComponentImpl.this.preferences.get());
            com.selnobex.eagle_eye.app.presentation.viewer.ViewerInjector.injectFileOperations(instance, fileOperationsModel.get());
            // The cache manager is not part of the shared set, so it reaches this presenter only
            // through the viewer stage.
            com.selnobex.eagle_eye.app.presentation.viewer.ViewerInjector.injectCacheManager(instance, cacheManager.get());
            com.selnobex.eagle_eye.app.presentation.viewer.ViewerInjector.injectFileExplorer(instance, fileExplorerModel.get());
            // The handler set is taken from this page's operationHandlers field, so it may depend
            // on which PageComponent runs this.
            com.selnobex.eagle_eye.app.presentation.viewer.ViewerInjector.injectOperationHandlers(instance, operationHandlers.get());
            // Local device state is the last viewer member and the only app-wide provider read in
            // the viewer stage apart from preferences.
            com.selnobex.eagle_eye.app.presentation.viewer.ViewerInjector.injectLocalDeviceState(instance, (LocalDeviceStateModel) AppComponentImpl.this.localDeviceState.get());
            // Returns the presenter after twenty-seven injector calls.
            return instance;
        }

        /**
         * Base members plus the same eighteen shared members as NotSupported, with no
         * presenter-specific stage, so this method is the plain shared setup.
         */
        private com.selnobex.eagle_eye.app.presentation.info.InfoPresenter injectInfoPresenter(com.selnobex.eagle_eye.app.presentation.info.InfoPresenter instance) {
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, (org.greenrobot.eventbus.EventBus) AppComponentImpl.this.eventBus.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            // From here to injectOperationService the sequence matches the NotSupported and
            // Operations methods call for call.
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectHummingBirdDeviceState(instance, (HummingBirdDeviceStateModel) AppComponentImpl.this.hummingBirdDeviceState.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileOperations(instance, fileOperationsModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectUserInfoCache(instance, (UserInfoCache) AppComponentImpl.this.userInfoCache.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFirmwareUpgradeManager(instance, (com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager) AppComponentImpl.this.firmwareUpgradeManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAppUpdateManager(instance, (com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager) AppComponentImpl.this.appUpdateManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectPreferences(instance, (com.selnobex.eagle_eye.app.data.preferences.AppPreferences) AppComponentImpl.this.preferences.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectLanguage(instance, (LanguageModel) AppComponentImpl.this.languageModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectKeepScreenOn(instance, (KeepScreenOnModel) AppComponentImpl.this.keepScreenOnModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectKeepScreenOnManager(instance, (com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager) AppComponentImpl.this.keepScreenOnManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectResourceProvider(instance, (com.selnobex.eagle_eye.app.data.android.system.ResourceProvider) AppComponentImpl.this.resourceProvider.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileExplorer(instance, fileExplorerModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileExplorerAppearance(instance, fileExplorerAppearanceInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileBrowsing(instance, fileBrowsingInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectErrorInteractor(instance, (com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor) AppComponentImpl.this.errorInteractor.get());
            // The rate-app manager is read from this page's provider, so its value depends on the
            // PageComponent instance running this method.
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectRateAppManager(instance, rateAppManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectDeviceInfoHelper(instance, (com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper) AppComponentImpl.this.deviceInfoHelper.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectConnectivityChecker(instance, (com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker) AppComponentImpl.this.connectivityChecker.get());
            // Final shared member; nothing specific to the info presenter follows.
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectOperationService(instance, operationServiceHelper.get());
            // Returns the presenter after twenty-one injector calls.
            return instance;
        }

        /**
         * The shared setup plus two calls through the operations injector, which again supply the
         * device state and file operations model it already received.
         */
        private com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenter injectOperationsPresenter(com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenter instance) {
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, (org.greenrobot.eventbus.EventBus) AppComponentImpl.this.eventBus.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            // Device state is requested here and again through OperationsPresenterInjector below,
            // two separate get() calls on one provider.
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectHummingBirdDeviceState(instance, (HummingBirdDeviceStateModel) AppComponentImpl.this.hummingBirdDeviceState.get());
            // First file operations model request; the operations-specific stage asks for it
            // again.
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileOperations(instance, fileOperationsModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectUserInfoCache(instance, (UserInfoCache) AppComponentImpl.this.userInfoCache.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFirmwareUpgradeManager(instance, (com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager) AppComponentImpl.this.firmwareUpgradeManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAppUpdateManager(instance, (com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager) AppComponentImpl.this.appUpdateManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectPreferences(instance, (com.selnobex.eagle_eye.app.data.preferences.AppPreferences) AppComponentImpl.this.preferences.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectLanguage(instance, (LanguageModel) AppComponentImpl.this.languageModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectKeepScreenOn(instance, (KeepScreenOnModel) AppComponentImpl.this.keepScreenOnModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectKeepScreenOnManager(instance, (com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager) AppComponentImpl.this.keepScreenOnManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectResourceProvider(instance, (com.selnobex.eagle_eye.app.data.android.system.ResourceProvider) AppComponentImpl.this.resourceProvider.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileExplorer(instance, fileExplorerModel.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileExplorerAppearance(instance, fileExplorerAppearanceInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileBrowsing(instance, fileBrowsingInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectErrorInteractor(instance, (com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor) AppComponentImpl.this.errorInteractor.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectRateAppManager(instance, rateAppManager.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectDeviceInfoHelper(instance, (com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper) AppComponentImpl.this.deviceInfoHelper.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectConnectivityChecker(instance, (com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker) AppComponentImpl.this.connectivityChecker.get());
            // End of the shared eighteen; the two operations-specific calls follow.
            com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectOperationService(instance, operationServiceHelper.get());
            // The operations injector gets its own device state reference, so the provider's
            // scoping decides whether it matches the shared one.
            com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenterInjector.injectDeviceStateModel(instance, (HummingBirdDeviceStateModel) AppComponentImpl.this.hummingBirdDeviceState.get());
            // Second get() on the page's file operations model for this presenter.
            com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenterInjector.injectFileOperationsModel(instance, fileOperationsModel.get());
            // Returns the presenter after twenty-three injector calls.
            return instance;
        }

        /**
         * Home presenter setup: base members, then twelve HomeInjector setters and none of the
         * shared PresenterMembersInjector set. It mixes page-level models and interactors with
         * app-wide device state, save-files, media and analytics providers.
         */
        private com.selnobex.eagle_eye.app.presentation.main.page.home.FileExplorerPresenter injectFileExplorerPresenter(com.selnobex.eagle_eye.app.presentation.main.page.home.FileExplorerPresenter instance) {
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, (org.greenrobot.eventbus.EventBus) AppComponentImpl.this.eventBus.get());
            com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            // Page-level file explorer model, the first of five page-level values this method
            // reads.
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setFileExplorerModel(instance, fileExplorerModel.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setHummingBirdDeviceStateModel(instance, (HummingBirdDeviceStateModel) AppComponentImpl.this.hummingBirdDeviceState.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setFileOperationsModel(instance, fileOperationsModel.get());
            // The save-files model is app-wide; this is the only inject method that reads it.
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setSaveFilesModel(instance, (SaveFilesModel) AppComponentImpl.this.saveFilesModel.get());
            // Page-level cache manager; NotSupported receives the same provider's value through
            // ViewerInjector.
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setCacheManager(instance, cacheManager.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setLocalDeviceStateModel(instance, (LocalDeviceStateModel) AppComponentImpl.this.localDeviceState.get());
            // The analytics helper goes in a second time, as the tracker, after the base stage
            // already injected it.
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setAnalyticsTracker(instance, (com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper) AppComponentImpl.this.analyticsHelper.get());
            // Media scanner interactor and media store manager both come from the outer component
            // and are injected one after the other.
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setMediaScannerInteractor(instance, (MediaScannerInteractor) AppComponentImpl.this.mediaScannerInteractor.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setMediaStoreManager(instance, (com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager) AppComponentImpl.this.mediaStoreManager.get());
            // File state interactor from this page component; no other inject method reads it.
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setFileStateInteractor(instance, fileStateInteractor.get());
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setFileExplorerAppearanceInteractor(instance, fileExplorerAppearanceInteractor.get());
            // The last setter, browsing interactor, is page-level, like the appearance interactor
            // before it.
            com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector.setFileBrowsingInteractor(instance, fileBrowsingInteractor.get());
            // Returns the presenter after fifteen injector calls.
            return instance;
        }
    }
}

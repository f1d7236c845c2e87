/*
 * Dependencies are wired into presenters by hand, in the style of generated dependency-injection
 * code. The outer class holds application-wide providers for resources, device state, analytics,
 * the event bus, firmware services and preferences. The inner page component adds providers for
 * file-explorer, file-operation and sharing state, and it reads both sets. Each private inject
 * method takes a presenter that already exists, fills the base-presenter members first, then the
 * members its own injector class defines, and returns that same object. No provider is assigned in
 * these lines, so every field read must be set before any inject method runs; otherwise get()
 * throws a NullPointerException.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import android.content.Context;
import com.selnobex.eagle_eye.app.data.android.system.AppEnabledChecker;
import com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker;
import com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.repository.FirmwareRepository;
import com.selnobex.eagle_eye.app.data.usb.USBConnectionManager;
import com.selnobex.eagle_eye.app.domain.common.di.module.HttpClientBuilderFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule2;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsLocalFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsStoreFactory;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.FileActionHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.FirmwareInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.SettingsInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.cache.RateAppManager;
import com.selnobex.eagle_eye.app.domain.manager.SharingManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.KeepScreenOnModel;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.TCPConnectionModel;
import com.selnobex.eagle_eye.app.domain.operation.FileOperationHandler;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationServiceRunner;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.FileOperationsDelegateFactory;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwarePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwarePresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.general.GeneralSettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.general.GeneralSettingsPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.registration.RegistrationPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.registration.RegistrationPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account.SocialMediaAccountPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account.SocialMediaAccountPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.sharing.SharingPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SharingDetailsPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaSharingPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaSharingPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.sharing.part.base.SharingPartPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.base.SharingDialogPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.base.SharingDialogPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar.ToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar.ToolbarPresenterInjector;

import java.util.Set;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Providers are only read through get(). Whether a dependency is shared between presenters or
 * rebuilt on each call depends on how each provider was set up, not on the inject methods below.
 */
public final class AppComponentImpl implements ApplicationComponent {
    /**
     * This provider supplies the ResourceProvider, whatever its name suggests. Every settings and
     * sharing presenter here that takes a resource provider reads it, and SharingPresenter also
     * receives it as its system settings.
     */
    private Provider<ResourceProvider> androidSystem;
    /**
     * Local device state goes to the social media sharing and details presenters.
     */
    private Provider<LocalDeviceStateModel> localDeviceState;
    /**
     * The UserInfoCache goes to RegistrationPresenter, and to SharingPresenter as its device
     * agent.
     */
    private Provider<UserInfoCache> userInfoCache;
    /**
     * HummingBird device state is read by RegistrationPresenter, SocialMediaSharingPresenter and
     * SharingPresenter.
     */
    private Provider<HummingBirdDeviceStateModel> hummingBirdDeviceState;
    /**
     * This provider is read once per inject call, as one of the three base members every presenter
     * in this class receives.
     */
    private Provider<AnalyticsHelper> analyticsHelper;
    /**
     * Like the analytics provider, this event bus is read on every inject call as a base member.
     */
    private Provider<EventBus> eventBus;
    /**
     * This provider supplies the ErrorInteractor. Only SharingPresenter receives it, as its error
     * interactor.
     */
    private Provider<ErrorInteractor> actionDispatcher;
    /**
     * Only SharingPresenter takes the language model.
     */
    private Provider<LanguageModel> languageModel;
    private NetworkModule2 appModule;
    /**
     * Only FirmwarePresenter takes the firmware interactor.
     */
    private Provider<FirmwareInteractor> firmwareInteractor;
    /**
     * This provider supplies the FirmwareUpgradeManager. FirmwarePresenter gets it as its firmware
     * upgrade manager, and SharingPresenter gets it as its file interactor.
     */
    private Provider<FirmwareUpgradeManager> fileRepository;
    /**
     * The AppUpdateManager goes to both FirmwarePresenter and SharingPresenter.
     */
    private Provider<AppUpdateManager> appRepository;
    /**
     * This is the only application-wide provider that ToolbarPresenter reads beyond the base
     * members.
     */
    private Provider<FileActionHelper> fileActionHelperProvider;
    /**
     * Keep-screen-on state is given only to SharingPresenter.
     */
    private Provider<KeepScreenOnModel> keepScreenOnModel;
    /**
     * This provider supplies the KeepScreenOnManager, which SharingPresenter receives as its
     * Android system helper.
     */
    private Provider<KeepScreenOnManager> keepScreenOnManager;
    /**
     * The connectivity checker goes to the social media, account, social media sharing and sharing
     * presenters; the last receives it as its connection checker.
     */
    private Provider<ConnectivityChecker> connectivityChecker;
    /**
     * Only GeneralSettingsPresenter takes the settings interactor.
     */
    private Provider<SettingsInteractor> settingsInteractor;
    /**
     * The app-enabled checker goes only to SocialMediaPresenter and SocialMediaSharingPresenter.
     */
    private Provider<AppEnabledChecker> appEnabledChecker;
    private Provider<Context> context;
    private Provider schedulerProvider;
    private Provider<com.google.b.f_2> gson;
    /**
     * These preferences go to the firmware, sharing and details presenters.
     */
    private Provider<AppPreferences> preferencesProvider2;
    private Provider<USBConnectionManager> usbConnectionManager;
    /**
     * The DeviceInfoHelper goes only to SharingPresenter.
     */
    private Provider<DeviceInfoHelper> helperProvider;
    private Provider<TCPConnectionModel> tcpConnectionModel;
    /**
     * The firmware repository goes only to FirmwarePresenter.
     */
    private Provider<FirmwareRepository> firmwareRepository;
    private HttpClientBuilderFactory networkModule;

    // Page-scoped component that injects the presenters of the settings, sharing and viewer pages.
    private final class PageComponent implements UiComponent {
        private OperationsLocalFactory fileModule;
        private OperationsStoreFactory dialogModule;
        private Provider<Set<FileOperationHandler>> actionSet;
        private OperationModule viewModule;
        /**
         * Page-level file operations state is given to ToolbarPresenter and SharingPresenter. It
         * is held per page component, so two page components can hold different models.
         */
        private Provider<FileOperationsModel> fileOperationsModel;
        /**
         * The sharing manager goes to the social media sharing, details and dialog presenters.
         */
        private Provider<SharingManager> sharingManager;
        /**
         * The file explorer model is read by ToolbarPresenter and SharingPresenter.
         */
        private Provider<FileExplorerModel> fileExplorerModel;
        private FileOperationsDelegateFactory mvpDelegate;
        private Provider<AlertsDelegate> alertsDelegate;
        /**
         * Explorer appearance, browsing, rate-app and operation-service providers are read only
         * when a SharingPresenter is injected.
         */
        private Provider<FileExplorerAppearanceInteractor> fileExplorerAppearance;
        private Provider<CacheManager> cacheManager;
        private Provider<FileBrowsingInteractor> fileBrowsing;
        private Provider<RateAppManager> rateAppManager;
        private Provider<FileOperationServiceRunner> operationService;

        /**
         * The toolbar receives the base members, the outer file action helper, and this page's
         * file operations and file explorer models. It therefore mixes application-wide and
         * page-scoped state.
         */
        private ToolbarPresenter injectToolbarPresenter(ToolbarPresenter instance) {
            // RxHelper is created with new on every call rather than taken from a provider, so no
            // two presenters injected here share one. Every inject method in this class follows
            // this pattern.
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            // The AppComponentImpl.this prefix reaches the outer instance's provider, which works
            // because PageComponent is an inner, non-static class.
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            ToolbarPresenterInjector.injectFileActionHelper(instance,
                    AppComponentImpl.this.fileActionHelperProvider.get());
            ToolbarPresenterInjector.injectFileOperationsModel(instance, fileOperationsModel.get());
            ToolbarPresenterInjector.injectFileExplorerModel(instance, fileExplorerModel.get());
            return instance;
        }

        /**
         * Beyond the base members, registration reads three application-wide providers: user info
         * cache, device state and resources.
         */
        private RegistrationPresenter injectRegistrationPresenter(RegistrationPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            RegistrationPresenterInjector.injectUserInfoCache(instance, AppComponentImpl.this.userInfoCache.get());
            RegistrationPresenterInjector.injectHummingBirdDeviceState(instance,
                    AppComponentImpl.this.hummingBirdDeviceState.get());
            RegistrationPresenterInjector.injectResourceProvider(instance,
                    AppComponentImpl.this.androidSystem.get());
            return instance;
        }

        /**
         * FirmwarePresenter takes six application-wide services and no page-scoped provider. They
         * are resources, the firmware upgrade and app update managers, the firmware interactor,
         * preferences and the firmware repository.
         */
        private FirmwarePresenter injectFirmwarePresenter(FirmwarePresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            FirmwarePresenterInjector.injectResourceProvider(instance,
                    AppComponentImpl.this.androidSystem.get());
            // The fileRepository field holds the FirmwareUpgradeManager, so that is what this
            // setter receives.
            FirmwarePresenterInjector.injectFirmwareUpgradeManager(instance,
                    AppComponentImpl.this.fileRepository.get());
            FirmwarePresenterInjector.injectAppUpdateManager(instance,
                    AppComponentImpl.this.appRepository.get());
            FirmwarePresenterInjector.injectFirmwareInteractor(instance,
                    AppComponentImpl.this.firmwareInteractor.get());
            FirmwarePresenterInjector.injectAppPreferences(instance,
                    AppComponentImpl.this.preferencesProvider2.get());
            FirmwarePresenterInjector.injectFirmwareRepository(instance,
                    AppComponentImpl.this.firmwareRepository.get());
            return instance;
        }

        /**
         * General settings need only the settings interactor and resources on top of the base
         * members.
         */
        private GeneralSettingsPresenter injectGeneralSettingsPresenter(GeneralSettingsPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            GeneralSettingsPresenterInjector.injectSettingsInteractor(instance, AppComponentImpl.this.settingsInteractor.get());
            GeneralSettingsPresenterInjector.injectResourceProvider(instance,
                    AppComponentImpl.this.androidSystem.get());
            return instance;
        }

        /**
         * The social media page takes resources, the app-enabled checker and the connectivity
         * checker.
         */
        private SocialMediaPresenter injectSocialMediaPresenter(SocialMediaPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            SocialMediaPresenterInjector.injectResourceProvider(instance,
                    AppComponentImpl.this.androidSystem.get());
            SocialMediaPresenterInjector.injectAppEnabledChecker(instance,
                    AppComponentImpl.this.appEnabledChecker.get());
            SocialMediaPresenterInjector.injectConnectivityChecker(instance,
                    AppComponentImpl.this.connectivityChecker.get());
            return instance;
        }

        /**
         * This method matches injectSocialMediaPresenter except that it omits the app-enabled
         * checker.
         */
        private SocialMediaAccountPresenter injectSocialMediaAccountPresenter(SocialMediaAccountPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            SocialMediaAccountPresenterInjector.injectResourceProvider(instance,
                    AppComponentImpl.this.androidSystem.get());
            SocialMediaAccountPresenterInjector.injectConnectivityChecker(instance,
                    AppComponentImpl.this.connectivityChecker.get());
            return instance;
        }

        /**
         * The social media sharing presenter mixes page-scoped and application-wide members. It
         * takes the page's sharing manager, a helper from createSharingHelper(), and both device
         * states, alongside resources, the app-enabled checker and connectivity.
         */
        private SocialMediaSharingPresenter injectSocialMediaSharingPresenter(SocialMediaSharingPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            SocialMediaSharingPresenterInjector.injectResourceProvider(instance,
                    AppComponentImpl.this.androidSystem.get());
            SocialMediaSharingPresenterInjector.injectAppEnabledChecker(instance,
                    AppComponentImpl.this.appEnabledChecker.get());
            SocialMediaSharingPresenterInjector.injectSharingManager(instance, sharingManager.get());
            // The sharing helper comes from calling createSharingHelper() at injection time, not
            // from a stored provider. Each call gets whatever that method returns at that moment.
            SocialMediaSharingPresenterInjector.injectSharingHelper(instance, createSharingHelper());
            SocialMediaSharingPresenterInjector.injectHummingBirdDeviceState(instance,
                    AppComponentImpl.this.hummingBirdDeviceState.get());
            SocialMediaSharingPresenterInjector.injectLocalDeviceState(instance,
                    AppComponentImpl.this.localDeviceState.get());
            SocialMediaSharingPresenterInjector.injectConnectivityChecker(instance,
                    AppComponentImpl.this.connectivityChecker.get());
            return instance;
        }

        /**
         * This is the widest injection here. After the three base members it fills eighteen
         * members through PresenterMembersInjector: twelve from application-wide providers and six
         * from this page component.
         */
        private SharingPresenter injectSharingPresenter(SharingPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            PresenterMembersInjector.injectHummingBirdDeviceState(instance, AppComponentImpl.this.hummingBirdDeviceState.get());
            PresenterMembersInjector.injectFileOperations(instance, fileOperationsModel.get());
            // The device agent member receives the UserInfoCache, not a separate agent type.
            PresenterMembersInjector.injectDeviceAgent(instance, AppComponentImpl.this.userInfoCache.get());
            // The file interactor member receives the FirmwareUpgradeManager from the
            // fileRepository provider.
            PresenterMembersInjector.injectFileInteractor(instance,
                    AppComponentImpl.this.fileRepository.get());
            PresenterMembersInjector.injectAppUpdateManager(instance,
                    AppComponentImpl.this.appRepository.get());
            PresenterMembersInjector.injectAppPreferences(instance,
                    AppComponentImpl.this.preferencesProvider2.get());
            PresenterMembersInjector.injectLanguage(instance, AppComponentImpl.this.languageModel.get());
            PresenterMembersInjector.injectKeepScreenOn(instance, AppComponentImpl.this.keepScreenOnModel.get());
            // The Android system helper member gets the KeepScreenOnManager, and the next setter
            // gets the ResourceProvider as system settings. When changing either side, match them
            // by type rather than by name.
            PresenterMembersInjector.injectAndroidSystemHelper(instance,
                    AppComponentImpl.this.keepScreenOnManager.get());
            PresenterMembersInjector.injectSystemSettings(instance,
                    AppComponentImpl.this.androidSystem.get());
            // Four page-scoped providers are read in a row here: explorer model, appearance,
            // browsing and, after the error interactor, the rate-app manager.
            PresenterMembersInjector.injectFileExplorer(instance, fileExplorerModel.get());
            PresenterMembersInjector.injectFileExplorerAppearance(instance, fileExplorerAppearance.get());
            PresenterMembersInjector.injectFileBrowsingInteractor(instance, fileBrowsing.get());
            PresenterMembersInjector.injectErrorInteractor(instance,
                    AppComponentImpl.this.actionDispatcher.get());
            PresenterMembersInjector.injectRateAppManager(instance, rateAppManager.get());
            PresenterMembersInjector.injectDeviceInfoHelper(instance,
                    AppComponentImpl.this.helperProvider.get());
            PresenterMembersInjector.injectConnectionChecker(instance,
                    AppComponentImpl.this.connectivityChecker.get());
            // The operation service runner comes from this page component, so it follows the
            // page's provider and not an application-wide one.
            PresenterMembersInjector.injectOperationService(instance, operationService.get());
            return instance;
        }

        /**
         * The sharing part presenter receives only the three base members that every presenter
         * here shares; there is no part-specific injector call.
         */
        private SharingPartPresenter injectSharingPartPresenter(SharingPartPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            return instance;
        }

        /**
         * SocialMediaDetailsPresenter needs the LocalDeviceStateModel and AppPreferences but not the
         * HummingBird device state.
         */
        private SocialMediaDetailsPresenter injectSharingDetailsPresenter(SocialMediaDetailsPresenter instance) {
            // The method name and SharingDetailsPresenterInjector say sharing details, while the
            // type injected is SocialMediaDetailsPresenter. Its helper comes from
            // createSharingHelper(), as in injectSocialMediaSharingPresenter.
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            SharingDetailsPresenterInjector.injectResourceProvider(instance,
                    AppComponentImpl.this.androidSystem.get());
            // The sharing manager comes from this page component, so the details presenter sees
            // the same provider as the sharing and dialog presenters of the same page.
            SharingDetailsPresenterInjector.injectSharingManager(instance, sharingManager.get());
            SharingDetailsPresenterInjector.injectSharingHelper(instance, createSharingHelper());
            SharingDetailsPresenterInjector.injectLocalDeviceState(instance,
                    AppComponentImpl.this.localDeviceState.get());
            SharingDetailsPresenterInjector.injectAppPreferences(instance,
                    AppComponentImpl.this.preferencesProvider2.get());
            return instance;
        }

        /**
         * The dialog presenter takes resources and the page's sharing manager, and no sharing
         * helper.
         */
        private SharingDialogPresenter injectSharingDialogPresenter(SharingDialogPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            SharingDialogPresenterInjector.injectResourceProvider(instance,
                    AppComponentImpl.this.androidSystem.get());
            SharingDialogPresenterInjector.injectSharingManager(instance, sharingManager.get());
            return instance;
        }

        /**
         * Gallery creation needs only the resource provider beyond the base members.
         */
        private CreateGalleryPresenter injectCreateGalleryPresenter(CreateGalleryPresenter instance) {
            BasePresenterMembersInjector.injectCommonHelper(instance,
                    new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalytics(instance,
                    AppComponentImpl.this.analyticsHelper.get());
            // This is the last setter in the class, and the instance is returned unchanged so
            // callers can use it directly.
            CreateGalleryPresenterInjector.injectResourceProvider(instance,
                    AppComponentImpl.this.androidSystem.get());
            return instance;
        }
    }
}

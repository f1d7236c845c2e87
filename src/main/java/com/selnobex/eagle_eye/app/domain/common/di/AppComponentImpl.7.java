/*
 * Connects presentation objects that were built elsewhere to their collaborators. It takes values
 * from javax.inject Provider fields and passes them to static injector helpers. The outer class
 * keeps application-wide providers. The inner PageComponent keeps its own providers for
 * file-explorer, operation and cache objects, and reads the outer ones through
 * AppComponentImpl.this. Each private inject method receives an existing instance, sets its
 * members in a fixed order from general base-presenter members to type-specific ones, and returns
 * that same instance. Each get() runs when the method is called, so every provider a method reads
 * must already be assigned, or that call throws NullPointerException.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import android.content.Context;
import com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.android.system.SystemStateProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.source.DirectoryDataSource;
import com.selnobex.eagle_eye.app.data.source.FileDataSource;
import com.selnobex.eagle_eye.app.domain.cache.AppCache;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.cache.DeviceCache;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.LaunchManager;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule2;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsLocalFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.StorageModule;
import com.selnobex.eagle_eye.app.domain.common.helper.AppHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsTracker;
import com.selnobex.eagle_eye.app.domain.interactor.AppInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.files.FileListInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HintModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.KeepScreenOnModel;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.domain.model.state.SaveFilesModel;
import com.selnobex.eagle_eye.app.domain.model.state.TCPConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.WarningIndicatorModel;
import com.selnobex.eagle_eye.app.domain.operation.OperationHandler;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ComponentFieldInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.FirmwareInstallDialogInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.MergeDialogInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.RequiredDialogInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationServiceRunner;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.HintPresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.PresenterDelegate;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenterMembersInjector;
import org.greenrobot.eventbus.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    /**
     * These are application-level providers, read by every inject method below through
     * AppComponentImpl.this. Each get() is called during injection, so whether two presenters
     * receive the same object depends on how the provider in the field is bound, not on this
     * class.
     */
    private Provider<ResourceProvider> resourceProvider;
    private Provider<UserInfoCache> userInfoCache;
    private Provider<HummingBirdDeviceStateModel> deviceStateModel;
    private Provider<AnalyticsTracker> analyticsTracker;
    private Provider<EventBus> eventBus;
    private Provider<AppInteractor> appInteractor;
    private Provider<LanguageModel> languageModel;
    private NetworkModule2 networkModule;
    private Provider<DeviceCache> deviceCache;
    private Provider<AppCache> appCache;
    private Provider<KeepScreenOnModel> keepScreenOnModel;
    private Provider<KeepScreenOnManager> keepScreenOnManager;
    private Provider<SystemStateProvider> systemStateProvider;
    private Provider<SaveFilesModel> saveFilesModel;
    private Provider<HintModel> hintModel;
    private Provider<Context> context;
    private Provider rawBindingProvider;
    private Provider<com.google.b.f_2> jsonConverter;
    private Provider<AppPreferences> appPreferences;
    private Provider<AppHelper> appHelper;
    private Provider<USBConnectionModel> usbConnectionModel;
    private Provider<TCPConnectionModel> tcpConnectionModel;
    private Provider<FileDataSource> fileDataSource;
    private StorageModule storageModule;
    private Provider<WarningIndicatorModel> warningIndicatorModel;

    /**
     * Subcomponent that injects presenters and dialogs.
     */
    private final class PageComponent implements UiComponent {
        /**
         * Providers held per PageComponent instance, read through this. Two PageComponents built
         * inside one AppComponentImpl share the outer provider fields but each has its own set of
         * these.
         */
        private OperationsLocalFactory operationsLocalFactory;
        private Provider<Set<OperationHandler>> operationHandlers;
        private OperationModule operationModule;
        private Provider<FileOperationsModel> fileOperationsModel;
        private Provider<LaunchManager> launchManager;
        private Provider<FileExplorerModel> fileExplorerModel;
        private Provider<PresenterDelegate> presenterDelegate;
        private Provider<FileListInteractor> fileListInteractor;
        private Provider<FileExplorerAppearanceInteractor> fileExplorerAppearanceInteractor;
        private Provider<FileNameConflictsManager> fileNameConflictsManager;
        private Provider<FileBrowsingInteractor> fileBrowsingInteractor;
        private Provider<CacheManager> cacheManager;
        private Provider<FileOperationServiceRunner> fileOperationServiceRunner;
        private DirectoryDataSource directoryDataSource;

        /**
         * Sets a single member on the dialog and returns the same reference it received, so
         * callers can chain the call or ignore the result.
         */
        private com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.FirmwareInstallDialog injectFirmwareInstallDialog(com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.FirmwareInstallDialog instance) {
            // analyticsTracker lives on the enclosing component, so this method reads no
            // page-level field and does not depend on which PageComponent providers have been
            // assigned.
            FirmwareInstallDialogInjector.injectAnalyticsTracker(instance, AppComponentImpl.this.analyticsTracker.get());
            return instance;
        }

        /**
         * Reads one page-level provider and one app-level provider, so both this PageComponent and
         * its enclosing component must have those fields set before the dialog is injected.
         */
        private com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.RequiredDialog injectRequiredDialog(com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.RequiredDialog instance) {
            // cacheManager is the same page-level provider that also feeds the presenters below,
            // so a dialog and a presenter injected by one PageComponent draw from a single
            // provider.
            RequiredDialogInjector.injectCacheManager(instance, this.cacheManager.get());
            RequiredDialogInjector.injectAnalyticsTracker(instance, AppComponentImpl.this.analyticsTracker.get());
            return instance;
        }

        /**
         * The only dependency comes from the page-level fileNameConflictsManager provider; if that
         * field is null, get() throws before anything is set on the dialog.
         */
        private com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.MergeDialog injectMergeDialog(com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.MergeDialog instance) {
            MergeDialogInjector.injectFileNameConflictsManager(instance, this.fileNameConflictsManager.get());
            return instance;
        }

        /**
         * Uses the general ComponentFieldInjector instead of a dialog-specific helper and receives
         * only the app-level preferences provider.
         */
        private com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.HuaweiWorkaroundDialogFragment injectHuaweiWorkaroundDialogFragment(com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.HuaweiWorkaroundDialogFragment instance) {
            ComponentFieldInjector.injectAppPreferences(instance, AppComponentImpl.this.appPreferences.get());
            return instance;
        }

        /**
         * Sets 25 members in three layers: three base-presenter members, then eighteen shared
         * presenter members, then four launcher-specific ones. The order matches the other
         * presenter methods, so the shared blocks can be compared side by side.
         */
        private com.selnobex.eagle_eye.app.presentation.launcher.LauncherPresenter injectLauncherPresenter(com.selnobex.eagle_eye.app.presentation.launcher.LauncherPresenter instance) {
            // A new RxHelper is built for every presenter injected here instead of coming from a
            // provider, so presenters never share one through this path.
            BasePresenterMembersInjector.injectRxHelper(instance, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.this.analyticsTracker.get());
            // Starts the eighteen-member block that is repeated unchanged in the Splash, Main and
            // Settings methods. Any change to this block has to be copied into those three methods
            // to keep the presenters wired alike.
            PresenterMembersInjector.injectDeviceStateModel(instance, AppComponentImpl.this.deviceStateModel.get());
            // In this block, fileOperationsModel, fileExplorerModel, the two file-explorer
            // interactors, cacheManager and fileOperationServiceRunner come from this
            // PageComponent's own providers. The other twelve members come from the enclosing
            // component.
            PresenterMembersInjector.injectFileOperationsModel(instance, this.fileOperationsModel.get());
            PresenterMembersInjector.injectUserInfoCache(instance, AppComponentImpl.this.userInfoCache.get());
            PresenterMembersInjector.injectDeviceCache(instance, AppComponentImpl.this.deviceCache.get());
            PresenterMembersInjector.injectAppCache(instance, AppComponentImpl.this.appCache.get());
            PresenterMembersInjector.injectAppPreferences(instance, AppComponentImpl.this.appPreferences.get());
            PresenterMembersInjector.injectLanguageModel(instance, AppComponentImpl.this.languageModel.get());
            PresenterMembersInjector.injectKeepScreenOnModel(instance, AppComponentImpl.this.keepScreenOnModel.get());
            PresenterMembersInjector.injectKeepScreenOnManager(instance, AppComponentImpl.this.keepScreenOnManager.get());
            PresenterMembersInjector.injectResourceProvider(instance, AppComponentImpl.this.resourceProvider.get());
            PresenterMembersInjector.injectFileExplorerModel(instance, this.fileExplorerModel.get());
            PresenterMembersInjector.injectFileExplorerAppearanceInteractor(instance, this.fileExplorerAppearanceInteractor.get());
            PresenterMembersInjector.injectFileBrowsingInteractor(instance, this.fileBrowsingInteractor.get());
            PresenterMembersInjector.injectAppInteractor(instance, AppComponentImpl.this.appInteractor.get());
            PresenterMembersInjector.injectCacheManager(instance, this.cacheManager.get());
            PresenterMembersInjector.injectAppHelper(instance, AppComponentImpl.this.appHelper.get());
            PresenterMembersInjector.injectSystemStateProvider(instance, AppComponentImpl.this.systemStateProvider.get());
            PresenterMembersInjector.injectFileOperationServiceRunner(instance, this.fileOperationServiceRunner.get());
            // Launcher-only members: usbConnectionModel and saveFilesModel come from the enclosing
            // component, and launchManager comes from this PageComponent.
            LauncherPresenterInjector.injectUsbConnectionModel(instance, AppComponentImpl.this.usbConnectionModel.get());
            LauncherPresenterInjector.injectSaveFilesModel(instance, AppComponentImpl.this.saveFilesModel.get());
            LauncherPresenterInjector.injectLaunchManager(instance, this.launchManager.get());
            // resourceProvider.get() is called a second time for the launcher-specific setter. The
            // two calls return the same object only if the provider is bound to hand out one
            // instance.
            LauncherPresenterInjector.injectResourceProvider(instance, AppComponentImpl.this.resourceProvider.get());
            return instance;
        }

        /**
         * Uses the same base block and shared presenter block as the launcher method, 21 members
         * in all, with no type-specific members after them.
         */
        private com.selnobex.eagle_eye.app.presentation.splash.SplashPresenter injectSplashPresenter(com.selnobex.eagle_eye.app.presentation.splash.SplashPresenter instance) {
            BasePresenterMembersInjector.injectRxHelper(instance, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.this.analyticsTracker.get());
            PresenterMembersInjector.injectDeviceStateModel(instance, AppComponentImpl.this.deviceStateModel.get());
            PresenterMembersInjector.injectFileOperationsModel(instance, this.fileOperationsModel.get());
            PresenterMembersInjector.injectUserInfoCache(instance, AppComponentImpl.this.userInfoCache.get());
            PresenterMembersInjector.injectDeviceCache(instance, AppComponentImpl.this.deviceCache.get());
            PresenterMembersInjector.injectAppCache(instance, AppComponentImpl.this.appCache.get());
            PresenterMembersInjector.injectAppPreferences(instance, AppComponentImpl.this.appPreferences.get());
            PresenterMembersInjector.injectLanguageModel(instance, AppComponentImpl.this.languageModel.get());
            PresenterMembersInjector.injectKeepScreenOnModel(instance, AppComponentImpl.this.keepScreenOnModel.get());
            PresenterMembersInjector.injectKeepScreenOnManager(instance, AppComponentImpl.this.keepScreenOnManager.get());
            PresenterMembersInjector.injectResourceProvider(instance, AppComponentImpl.this.resourceProvider.get());
            PresenterMembersInjector.injectFileExplorerModel(instance, this.fileExplorerModel.get());
            PresenterMembersInjector.injectFileExplorerAppearanceInteractor(instance, this.fileExplorerAppearanceInteractor.get());
            PresenterMembersInjector.injectFileBrowsingInteractor(instance, this.fileBrowsingInteractor.get());
            PresenterMembersInjector.injectAppInteractor(instance, AppComponentImpl.this.appInteractor.get());
            PresenterMembersInjector.injectCacheManager(instance, this.cacheManager.get());
            PresenterMembersInjector.injectAppHelper(instance, AppComponentImpl.this.appHelper.get());
            PresenterMembersInjector.injectSystemStateProvider(instance, AppComponentImpl.this.systemStateProvider.get());
            PresenterMembersInjector.injectFileOperationServiceRunner(instance, this.fileOperationServiceRunner.get());
            return instance;
        }

        /**
         * Sets the shared 21-member sequence and then one hint-model member, 22 in all.
         * SettingsPresenter is injected with exactly the same sequence.
         */
        private com.selnobex.eagle_eye.app.presentation.main.MainPresenter injectMainPresenter(com.selnobex.eagle_eye.app.presentation.main.MainPresenter instance) {
            BasePresenterMembersInjector.injectRxHelper(instance, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.this.analyticsTracker.get());
            PresenterMembersInjector.injectDeviceStateModel(instance, AppComponentImpl.this.deviceStateModel.get());
            PresenterMembersInjector.injectFileOperationsModel(instance, this.fileOperationsModel.get());
            PresenterMembersInjector.injectUserInfoCache(instance, AppComponentImpl.this.userInfoCache.get());
            PresenterMembersInjector.injectDeviceCache(instance, AppComponentImpl.this.deviceCache.get());
            PresenterMembersInjector.injectAppCache(instance, AppComponentImpl.this.appCache.get());
            PresenterMembersInjector.injectAppPreferences(instance, AppComponentImpl.this.appPreferences.get());
            PresenterMembersInjector.injectLanguageModel(instance, AppComponentImpl.this.languageModel.get());
            PresenterMembersInjector.injectKeepScreenOnModel(instance, AppComponentImpl.this.keepScreenOnModel.get());
            PresenterMembersInjector.injectKeepScreenOnManager(instance, AppComponentImpl.this.keepScreenOnManager.get());
            PresenterMembersInjector.injectResourceProvider(instance, AppComponentImpl.this.resourceProvider.get());
            PresenterMembersInjector.injectFileExplorerModel(instance, this.fileExplorerModel.get());
            PresenterMembersInjector.injectFileExplorerAppearanceInteractor(instance, this.fileExplorerAppearanceInteractor.get());
            PresenterMembersInjector.injectFileBrowsingInteractor(instance, this.fileBrowsingInteractor.get());
            PresenterMembersInjector.injectAppInteractor(instance, AppComponentImpl.this.appInteractor.get());
            PresenterMembersInjector.injectCacheManager(instance, this.cacheManager.get());
            PresenterMembersInjector.injectAppHelper(instance, AppComponentImpl.this.appHelper.get());
            PresenterMembersInjector.injectSystemStateProvider(instance, AppComponentImpl.this.systemStateProvider.get());
            PresenterMembersInjector.injectFileOperationServiceRunner(instance, this.fileOperationServiceRunner.get());
            // Comes after the shared block. hintModel is the one app-level provider used by Main
            // and Settings that Splash and Launcher do not receive.
            HintPresenterMembersInjector.injectHintModel(instance, AppComponentImpl.this.hintModel.get());
            return instance;
        }

        /**
         * Follows a narrower path than the other presenters. After the three base members it sets
         * nine members through ToolbarPresenterMembersInjector and skips the shared presenter
         * block, so it receives no userInfoCache, deviceCache, appCache, cacheManager, language or
         * keep-screen-on members, or service runner.
         */
        private com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenter injectToolbarPresenter(com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenter instance) {
            // The base members come first, as in every presenter method in this class.
            BasePresenterMembersInjector.injectRxHelper(instance, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.this.analyticsTracker.get());
            // Of the nine toolbar members, four come from this PageComponent: fileExplorerModel,
            // fileOperationsModel and the two file-explorer interactors. The other five come from
            // the enclosing component.
            ToolbarPresenterMembersInjector.injectFileExplorerModel(instance, this.fileExplorerModel.get());
            ToolbarPresenterMembersInjector.injectFileOperationsModel(instance, this.fileOperationsModel.get());
            // Among the methods shown, only this one reads warningIndicatorModel, so that field
            // matters only for toolbar injection.
            ToolbarPresenterMembersInjector.injectWarningIndicatorModel(instance, AppComponentImpl.this.warningIndicatorModel.get());
            ToolbarPresenterMembersInjector.injectAppPreferences(instance, AppComponentImpl.this.appPreferences.get());
            ToolbarPresenterMembersInjector.injectDeviceStateModel(instance, AppComponentImpl.this.deviceStateModel.get());
            // analyticsTracker.get() runs twice for this presenter, once for the base setter and
            // once here. The two setters get the same object only if the provider returns a single
            // instance.
            ToolbarPresenterMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.this.analyticsTracker.get());
            ToolbarPresenterMembersInjector.injectAppInteractor(instance, AppComponentImpl.this.appInteractor.get());
            ToolbarPresenterMembersInjector.injectFileExplorerAppearanceInteractor(instance, this.fileExplorerAppearanceInteractor.get());
            ToolbarPresenterMembersInjector.injectFileBrowsingInteractor(instance, this.fileBrowsingInteractor.get());
            return instance;
        }

        /**
         * Uses the same member sequence as injectMainPresenter, including the final hint model, so
         * the two methods need to change together to keep both presenters wired alike.
         */
        private com.selnobex.eagle_eye.app.presentation.settings.SettingsPresenter injectSettingsPresenter(com.selnobex.eagle_eye.app.presentation.settings.SettingsPresenter instance) {
            BasePresenterMembersInjector.injectRxHelper(instance, new RxHelper());
            BasePresenterMembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
            BasePresenterMembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.this.analyticsTracker.get());
            PresenterMembersInjector.injectDeviceStateModel(instance, AppComponentImpl.this.deviceStateModel.get());
            PresenterMembersInjector.injectFileOperationsModel(instance, this.fileOperationsModel.get());
            PresenterMembersInjector.injectUserInfoCache(instance, AppComponentImpl.this.userInfoCache.get());
            PresenterMembersInjector.injectDeviceCache(instance, AppComponentImpl.this.deviceCache.get());
            PresenterMembersInjector.injectAppCache(instance, AppComponentImpl.this.appCache.get());
            PresenterMembersInjector.injectAppPreferences(instance, AppComponentImpl.this.appPreferences.get());
            PresenterMembersInjector.injectLanguageModel(instance, AppComponentImpl.this.languageModel.get());
            PresenterMembersInjector.injectKeepScreenOnModel(instance, AppComponentImpl.this.keepScreenOnModel.get());
            PresenterMembersInjector.injectKeepScreenOnManager(instance, AppComponentImpl.this.keepScreenOnManager.get());
            PresenterMembersInjector.injectResourceProvider(instance, AppComponentImpl.this.resourceProvider.get());
            PresenterMembersInjector.injectFileExplorerModel(instance, this.fileExplorerModel.get());
            PresenterMembersInjector.injectFileExplorerAppearanceInteractor(instance, this.fileExplorerAppearanceInteractor.get());
            PresenterMembersInjector.injectFileBrowsingInteractor(instance, this.fileBrowsingInteractor.get());
            PresenterMembersInjector.injectAppInteractor(instance, AppComponentImpl.this.appInteractor.get());
            PresenterMembersInjector.injectCacheManager(instance, this.cacheManager.get());
            PresenterMembersInjector.injectAppHelper(instance, AppComponentImpl.this.appHelper.get());
            PresenterMembersInjector.injectSystemStateProvider(instance, AppComponentImpl.this.systemStateProvider.get());
            PresenterMembersInjector.injectFileOperationServiceRunner(instance, this.fileOperationServiceRunner.get());
            // As in the main presenter, the hint model is set last, after every shared presenter
            // member has been assigned.
            HintPresenterMembersInjector.injectHintModel(instance, AppComponentImpl.this.hintModel.get());
            return instance;
        }
    }
}

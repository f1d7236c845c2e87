/*
 * Wires the app's objects by hand. The outer AppComponentImpl keeps one javax.inject.Provider per
 * app-wide service or state model, and the inner ActivityComponentImpl adds providers for the
 * file-explorer screen. Each inject method takes an object that already exists and calls get() on
 * the providers it needs. It passes each result to a static setter helper and returns the same
 * object. Because the inner classes are not static, objects filled by one ActivityComponentImpl
 * draw on the outer providers and on that component's own providers. The providers must be in
 * place before any inject method runs.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import android.content.Context;

import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver;
import com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker;
import com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.data.operations.DeleteFileOperationProcessorFactory;
import com.selnobex.eagle_eye.app.data.operations.MakeFolderOperationProcessorFactory;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.usb.USBConnectionManager;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.cache.RateAppManager;
import com.selnobex.eagle_eye.app.domain.common.di.module.ExplorerModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.HttpClientBuilderFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule2;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsLocalFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsQueueFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsRepositoryFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsStoreFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsWebdavFactory;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.MediaScannerInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.interactor.explorer.FileExplorer;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.BottomPanelsModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HintModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.KeepScreenOnModel;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.SaveFilesModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.WarningIndicatorModel;
import com.selnobex.eagle_eye.app.domain.operation.FileOperationHandler;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragmentInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationServiceRunner;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationStateInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolderInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.BreadCrumbsView;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.BreadCrumbsViewMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.FileOperationsDelegateFactory;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuAnalyticsInjector;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuFragment;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuFragmentInjector;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomPanelsViewsHolder;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePanel_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter_Factory;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ExplorerToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarDelegateInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.upload.UploadPresenterInjector;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;

/**
 * Implements ApplicationComponent. It holds only Provider fields and a few plain module objects;
 * the injection work is done by the nested ActivityComponentImpl, which reads these fields.
 */
public final class AppComponentImpl implements ApplicationComponent{

  /**
   * Unlike most fields here, networkModule and appModule hold module objects directly rather than
   * Provider wrappers, so nothing is fetched through get() for them.
   */
  private HttpClientBuilderFactory
      networkModule;
  private NetworkModule2 appModule;
  private javax.inject.Provider<Context> context;
  private javax.inject.Provider<EventBus> eventBus;
  private javax.inject.Provider<AnalyticsHelper>
      analyticsHelper;
  private javax.inject.Provider<ResourceProvider> androidSystem;
  private javax.inject.Provider<Gson> gson;
  /**
   * Raw Provider with no type argument, so its get() returns Object and any caller would have to
   * cast the result.
   */
  private javax.inject.Provider dProvider;
  private javax.inject.Provider<AppPreferences>
      preferencesProvider2;
  /**
   * Supplies the FirmwareUpgradeManager. UploadPresenter gets it through
   * injectFirmwareUpgradeManager, and BottomViewsPresenter gets it through injectDomainModel.
   */
  private javax.inject.Provider<FirmwareUpgradeManager>
      fileRepository;
  private javax.inject.Provider<AppUpdateManager> appRepository;
  /**
   * Supplies the ForegroundObserver that injectUploadPresenter passes to
   * UploadPresenterInjector.injectAccessoryState.
   */
  private javax.inject.Provider<ForegroundObserver>
      androidSystemProvider;
  /**
   * Supplies the KeepScreenOnManager that UploadPresenter receives through
   * injectAndroidSystemHelper.
   */
  private javax.inject.Provider<KeepScreenOnManager>
      gSystemProvider;
  private javax.inject.Provider<ConnectivityChecker>
      cSystemProvider;
  private javax.inject.Provider<DeviceInfoHelper>
      helperProvider;
  private javax.inject.Provider<NavigatorRegistry>
      navigatorProvider;
  /**
   * Supplies the MediaStoreManager. FileExplorerPresenter gets it through setSystemProvider and
   * LeftMenuPresenter through injectMediaStore.
   */
  private javax.inject.Provider<MediaStoreManager>
      systemPreferences;
  /**
   * Supplies the ErrorInteractor. UploadPresenter gets it as its file interactor and
   * ToolbarPresenter as its error interactor.
   */
  private javax.inject.Provider<ErrorInteractor> actionDispatcher;
  private javax.inject.Provider<UserInfoCache> agProvider;
  private javax.inject.Provider<USBConnectionManager> usbConnectionManager;
  private javax.inject.Provider<LocalDeviceStateModel> localDeviceState;
  private javax.inject.Provider<BottomPanelsModel> bottomPanels;
  /**
   * Used by every presenter inject method in ActivityComponentImpl except
   * injectAcceptDeclinePresenter.
   */
  private javax.inject.Provider<HummingBirdDeviceStateModel>
      hummingBirdDeviceState;
  private javax.inject.Provider<SaveFilesModel> saveFilesModel;
  private javax.inject.Provider<WarningIndicatorModel> warningIndicatorModel;
  private javax.inject.Provider<USBConnectionModel> usbConnectionModel;
  private javax.inject.Provider<LanguageModel> languageModel;
  private javax.inject.Provider<KeepScreenOnModel> keepScreenOnModel;
  private javax.inject.Provider<HintModel> hintModel;
  /**
   * Supplies the MediaScannerInteractor that FileExplorerPresenter and LeftMenuPresenter receive.
   */
  private javax.inject.Provider<MediaScannerInteractor> sessionState;
  private javax.inject.Provider<ConnectionStateManager>
      dataSource;

/**
 * Fills the views and presenters of the explorer screen. It combines its own providers, such as
 * the explorer and operations models, with the outer component's providers, reading the outer ones
 * either unqualified or through AppComponentImpl.this; both forms reach the same fields.
 */
private final class ActivityComponentImpl implements ExplorerComponent {

    /**
     * storageModel, explorerComponent and viewDelegate hold factory or module objects directly
     * rather than providers.
     */
    private MakeFolderOperationProcessorFactory storageModel;

    private ExplorerModule explorerComponent;

    private FileOperationsDelegateFactory viewDelegate;

    private javax.inject.Provider<FileExplorer>
            operationHandler;
    /**
     * Supplies the FileExplorerAppearanceInteractor under four setter names:
     * AcceptDeclinePresenter's repository, UploadPresenter's dialog manager,
     * FileExplorerPresenter's device use case and ToolbarPresenter's selection model.
     */
    private javax.inject.Provider<FileExplorerAppearanceInteractor>
            operationQueue;
    private javax.inject.Provider<RateAppManager>
            networkRepository;
    private javax.inject.Provider<CacheManager>
            storageProvider;
    /**
     * Supplies the FileStateInteractor to BreadCrumbsView and to the upload, file explorer,
     * toolbar and left menu presenters, under the setter names each helper uses.
     */
    private javax.inject.Provider<FileStateInteractor>
            operationTracker;
    private OperationsWebdavFactory fileOperationsModule;
    /**
     * Read by BreadCrumbsView and by every presenter inject method here except
     * injectFileOperationPresenter.
     */
    private javax.inject.Provider<FileExplorerModel> fileExplorerModel;
    /**
     * Read by all seven presenter inject methods in this class.
     */
    private javax.inject.Provider<FileOperationsModel> fileOperationsModel;
    private javax.inject.Provider<FileNameConflictsManager>
            uploadRepository;

    /**
     * Supplies the AlertsDelegate. ExplorerToolbarHolder receives it as its delegate and
     * BottomViewsPresenter as its battery alert source.
     */
    private javax.inject.Provider<AlertsDelegate>
            presenterDelegate;
    private javax.inject.Provider<FileOperationServiceRunner>
            operationService;
    /**
     * The whole set of operation handlers is passed as one value to FileOperationPresenter through
     * setSelectedFiles.
     */
    private javax.inject.Provider<Set<FileOperationHandler>>
    fileActionHandlers;

    /**
     * Sets the base-toolbar analytics tracker and then the explorer-specific delegate on the
     * holder, then returns the same holder.
     */
    private ExplorerToolbarHolder injectExplorerToolbarHolder(ExplorerToolbarHolder instance) {
      BaseToolbarHolderInjector.setAnalyticsTracker(
          instance, analyticsHelper.get());
      ToolbarDelegateInjector.injectDelegate(
          instance, presenterDelegate.get());
      return instance;
    }

    /**
     * The view receives the shared explorer model plus the FileStateInteractor, which the helper
     * stores as its file-browsing interactor.
     */
    private BreadCrumbsView injectBreadCrumbsView(BreadCrumbsView instance){
      BreadCrumbsViewMembersInjector.injectFileExplorerModel(instance, fileExplorerModel.get());
      BreadCrumbsViewMembersInjector.injectAnalytics(instance, analyticsHelper.get());
      BreadCrumbsViewMembersInjector.injectFileBrowsingInteractor(instance, operationTracker.get());
      return instance;
    }
    /**
     * Only the navigator and analytics are set on the fragment. The LeftMenuPresenter's many
     * dependencies are filled separately by injectLeftMenuPresenter.
     */
    private LeftMenuFragment injectLeftMenuFragment(LeftMenuFragment instance){
      BaseFragmentInjector.injectNavigator(instance, navigatorProvider.get());
      LeftMenuAnalyticsInjector.injectAnalytics(instance, analyticsHelper.get());
      return instance;
    }

    /**
     * The panel owns its presenter, and this method builds it inline.
     */
    private AcceptDeclinePanel injectAcceptDeclinePanel(AcceptDeclinePanel instance){
      AcceptDeclinePanel_MembersInjector.injectAnalyticsTracker(instance, analyticsHelper.get());
      // Java evaluates the argument first, so the presenter from createBare is fully filled by
      // injectAcceptDeclinePresenter before the panel receives it; the panel never sees a
      // presenter with missing dependencies.
      AcceptDeclinePanel_MembersInjector.injectPresenter(instance, injectAcceptDeclinePresenter(AcceptDeclinePresenter_Factory.createBare()));
      // The ResourceProvider is handed over as the panel's colors source.
      AcceptDeclinePanel_MembersInjector.injectColors(instance, androidSystem.get());
      return instance;
    }

    /**
     * Fills the presenter that injectAcceptDeclinePanel creates. It draws preferences and the
     * event bus from the outer component, and the two models and the appearance interactor from
     * this component.
     */
    private com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter
        injectAcceptDeclinePresenter(
        com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter
            instance) {
      AcceptDeclinePresenter_MembersInjector.injectPreferences(
          instance,
          AppComponentImpl.this.preferencesProvider2.get());
      AcceptDeclinePresenter_MembersInjector.injectOperationsModel(
          instance, fileOperationsModel.get());
      AcceptDeclinePresenter_MembersInjector.injectExplorerModel(
          instance, fileExplorerModel.get());
      AcceptDeclinePresenter_MembersInjector.injectEventBus(
          instance, AppComponentImpl.this.eventBus.get());
      // A new RxHelper is built here on each call rather than taken from a provider, so no two
      // presenters share one.
      AcceptDeclinePresenter_MembersInjector.injectTaskRunner(
          instance, new RxHelper());
      AcceptDeclinePresenter_MembersInjector.injectRepository(
          instance, operationQueue.get());
      return instance;
    }

    /**
     * Fills the largest set of dependencies in this class. The three base-presenter members come
     * first, then the PresenterMembersInjector members, and finally the two upload-specific ones.
     */
    private com.selnobex.eagle_eye.app.presentation.upload.UploadPresenter injectUploadPresenter(
        com.selnobex.eagle_eye.app.presentation.upload.UploadPresenter instance) {
      // Each presenter inject method constructs its own RxHelper, so this instance belongs only to
      // this UploadPresenter.
      BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());

      BasePresenterMembersInjector.injectEventBus(
          instance, AppComponentImpl.this.eventBus.get());

      BasePresenterMembersInjector.injectAnalytics(
          instance, analyticsHelper.get());

      PresenterMembersInjector.injectHummingBirdDeviceState(
          instance, hummingBirdDeviceState.get());

      PresenterMembersInjector.injectFileOperations(
          instance, fileOperationsModel.get());

      // UserInfoCache is passed under the setter name injectDeviceAgent.
      PresenterMembersInjector.injectDeviceAgent(
          instance, AppComponentImpl.this.agProvider.get());

      PresenterMembersInjector.injectFirmwareUpgradeManager(
          instance, AppComponentImpl.this.fileRepository.get());

      PresenterMembersInjector.injectAppUpdate(
          instance, AppComponentImpl.this.appRepository.get());

      PresenterMembersInjector.injectSettingsStore(
          instance, AppComponentImpl.this.preferencesProvider2.get());

      PresenterMembersInjector.injectLanguage(
          instance, languageModel.get());

      PresenterMembersInjector.injectKeepScreenOn(
          instance, keepScreenOnModel.get());

      PresenterMembersInjector.injectAndroidSystemHelper(
          instance, AppComponentImpl.this.gSystemProvider.get());

      PresenterMembersInjector.injectResourceProvider(
          instance, AppComponentImpl.this.androidSystem.get());

      PresenterMembersInjector.injectFileExplorer(
          instance, fileExplorerModel.get());

      PresenterMembersInjector.injectDialogManager(
          instance, operationQueue.get());

      PresenterMembersInjector.injectNotificationsManager(
          instance, operationTracker.get());

      PresenterMembersInjector.injectFileInteractor(
          instance, AppComponentImpl.this.actionDispatcher.get());

      PresenterMembersInjector.injectFileNameConflictsManager(
          instance, uploadRepository.get());

      PresenterMembersInjector.injectDeviceHelper(
          instance, AppComponentImpl.this.helperProvider.get());

      PresenterMembersInjector.injectConnectivity(
          instance, AppComponentImpl.this.cSystemProvider.get());

      PresenterMembersInjector.injectOperationService(
          instance, operationService.get());

      // Only UploadPresenter receives the USB connection model and the ForegroundObserver, through
      // the upload-specific helper.
      UploadPresenterInjector.injectConnectionModel(
          instance, usbConnectionModel.get());

      UploadPresenterInjector.injectAccessoryState(
          instance, androidSystemProvider.get());

      return instance;
    }

    /**
     * The three base members are set first, then the HomeInjector members for the home page.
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

      HomeInjector.setStorageRepository(
          instance, storageProvider.get());

      HomeInjector.setLocalDeviceStateModel(instance,
          localDeviceState.get());

      // analyticsHelper.get() is called a second time here, apart from the base injectAnalytics
      // call, so the presenter receives the analytics helper through two separate setters.
      HomeInjector.setAnalyticsTracker(
          instance, analyticsHelper.get());

      HomeInjector.setMediaScannerInteractor(
          instance, sessionState.get());

      HomeInjector.setSystemProvider(
          instance, systemPreferences.get());

      // The FileExplorer provider is passed as the local device use case, and on the next call the
      // FileExplorerAppearanceInteractor is passed as the device use case.
      HomeInjector.setLocalDeviceUseCase(
          instance, operationHandler.get());

      HomeInjector.setDeviceUseCase(
          instance, operationQueue.get());
      HomeInjector.setFileStateInteractor(instance, operationTracker.get());
      return instance;
    }

    /**
     * The base members are set first, then the toolbar-specific ones, drawn from both this
     * component's and the outer component's providers.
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

      ToolbarPresenterMembersInjector.injectPreferences(
          instance, AppComponentImpl.this.preferencesProvider2.get());

      ToolbarPresenterMembersInjector.injectDeviceStateModel(
          instance, hummingBirdDeviceState.get());

      // Like FileExplorerPresenter, the toolbar presenter gets the analytics helper through two
      // setters, each with its own get() call.
      ToolbarPresenterMembersInjector.injectAnalyticsTracker(
          instance, analyticsHelper.get());

      ToolbarPresenterMembersInjector.injectErrorInteractor(
          instance, actionDispatcher.get());

      ToolbarPresenterMembersInjector.injectSelectionModel(
          instance, operationQueue.get());

      ToolbarPresenterMembersInjector.injectFileStateInteractor(
          instance, operationTracker.get());
      return instance;
    }

    /**
     * The target here is the presenter, yet its members are set through LeftMenuFragmentInjector
     * helpers; those helpers take the presenter instance directly.
     */
    private com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuPresenter injectLeftMenuPresenter(
        com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuPresenter instance) {
      BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());

      BasePresenterMembersInjector.injectEventBus(
          instance, AppComponentImpl.this.eventBus.get());

      BasePresenterMembersInjector.injectAnalytics(
          instance, analyticsHelper.get());

      // AppPreferences reach this presenter under the setter name injectDataStore.
      LeftMenuFragmentInjector.injectDataStore(
          instance, AppComponentImpl.this.preferencesProvider2.get());

      LeftMenuFragmentInjector.injectFileExplorerModel(
          instance, fileExplorerModel.get());

      LeftMenuFragmentInjector.injectDeviceStateModel(instance,
          hummingBirdDeviceState.get());

      LeftMenuFragmentInjector.injectFileOperationsModel(instance,
          fileOperationsModel.get());

      LeftMenuFragmentInjector.injectWarningModel(
          instance, warningIndicatorModel.get());

      LeftMenuFragmentInjector.injectResourceProvider(
          instance, AppComponentImpl.this.androidSystem.get());

      LeftMenuFragmentInjector.injectHintModel(
          instance, hintModel.get());

      LeftMenuFragmentInjector.injectMediaScanner(
          instance, AppComponentImpl.this.sessionState.get());

      LeftMenuFragmentInjector.injectMediaStore(
          instance, systemPreferences.get());

      LeftMenuFragmentInjector.injectNotifications(
          instance, operationTracker.get());

      return instance;
    }

    /**
     * The base members come first, then the bottom-panel state and device models.
     */
    private com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenter
        injectBottomViewsPresenter(com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenter instance) {
      BasePresenterMembersInjector.injectCommonHelper(instance, new RxHelper());

      BasePresenterMembersInjector.injectEventBus(
          instance, AppComponentImpl.this.eventBus.get());

      BasePresenterMembersInjector.injectAnalytics(
          instance, analyticsHelper.get());

      BottomViewsPresenterInjector.injectFileExplorerModel(
          instance, fileExplorerModel.get());

      BottomViewsPresenterInjector.injectFileOperationsModel(instance,
          fileOperationsModel.get());

      BottomViewsPresenterInjector.injectDeviceStateModel(instance,
          hummingBirdDeviceState.get());

      BottomViewsPresenterInjector.injectBottomPanelsModel(
          instance, AppComponentImpl.this.bottomPanels.get());

      // The FirmwareUpgradeManager from the outer fileRepository provider is passed as the domain
      // model.
      BottomViewsPresenterInjector.injectDomainModel(
          instance, AppComponentImpl.this.fileRepository.get());

      BottomViewsPresenterInjector.injectBatteryAlertSource(
          instance, presenterDelegate.get());

      return instance;
    }

    /**
     * Needs only the base members, the operations and device state models, and the handler set.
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

      // The Set<FileOperationHandler> is handed over whole through the setter named
      // setSelectedFiles.
      FileOperationStateInjector.setSelectedFiles(instance, fileActionHandlers.get());


      return instance;
    }

    // The holder has no members to inject.
    @Override public void injectBottomPanelsHolder(BottomPanelsViewsHolder object) {
    }
  }
  /**
   * Implements UiComponent and holds only factory fields. It declares no methods and reads none of
   * the outer providers.
   */
  private final class PageComponent implements UiComponent {
    private OperationsQueueFactory authenticationFactory;

    private DeleteFileOperationProcessorFactory refreshModel;

    private OperationsRepositoryFactory storeFactory;

    private OperationsLocalFactory local;

    /**
     * Same factory type as ActivityComponentImpl.storageModel, but a separate field, so the two
     * components do not share a storageModel reference.
     */
    private MakeFolderOperationProcessorFactory storageModel;

    private OperationsStoreFactory operationsStoreFactory;

  }
}

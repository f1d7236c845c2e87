/*
 * Wires already-built providers into presenters by hand, one private inject method per presenter
 * type. AppComponentImpl holds app-wide Provider fields, and its inner PageComponent holds
 * page-level ones. Because PageComponent is a non-static inner class, its methods read both sets
 * directly. Each inject method calls get() on the providers it needs and passes the results to
 * static MembersInjector helpers, which store them on the presenter. It then returns the same
 * presenter. Every inject method first fills the three base presenter members (RxHelper, EventBus,
 * analytics) and then the members of the specific presenter.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import android.content.Context;

import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsLocalFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsStoreFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule2;
import com.selnobex.eagle_eye.app.domain.cache.NotificationsManager;
import com.selnobex.eagle_eye.app.domain.model.state.BottomPanelsModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.KeepScreenOnModel;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.TCPConnectionModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class AppComponentImpl implements ApplicationComponent {
  /**
   * The Provider fields are only read through get() inside PageComponent's inject methods. Any
   * field an inject method uses must be non-null by the time that method runs, or the get() call
   * throws NullPointerException.
   */
  private Provider<Context> context;
  private Provider<EventBus> eventBus;
  private Provider<com.google.b.f_2> gson;

  private Provider rawProvider;

  /**
   * Yields the ExplorerSheetHelper. It goes to FileActionsSheetPresenter as its items factory and
   * to SupportedFilePresenter as its explorer sheet helper.
   */
  private Provider<com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper> fileActionHelperProvider;

  private Provider<com.selnobex.eagle_eye.app.data.android.system.SystemStorage> androidSystemManagerProvider;

  /**
   * Typed ResourceProvider but injected under different slot names: system helper
   * (OperationPresenter), device storage (FileActionsSheetPresenter), resources (both
   * notifications presenters) and system settings (SupportedFilePresenter). That makes five
   * presenters in all.
   */
  private Provider<com.selnobex.eagle_eye.app.data.android.system.ResourceProvider> androidSystem;

  private Provider<com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker> connectivityChecker;

  private Provider<USBConnectionModel> usbConnectionModel;

  private Provider<TCPConnectionModel> tcpConnectionModel;

  /**
   * Read by BottomViewsPresenter, JobOfferPresenter and SupportedFilePresenter, always as their
   * device state model.
   */
  private Provider<HummingBirdDeviceStateModel> hummingBirdDeviceState;

  /**
   * Read by FileActionsSheetPresenter as its device state model and by SupportedFilePresenter in
   * its viewer group.
   */
  private Provider<LocalDeviceStateModel> localDeviceState;

  private Provider<KeepScreenOnModel> keepScreenOnModel;

  private Provider<LanguageModel> languageModel;

  private Provider<BottomPanelsModel> bottomPanels;

  /**
   * Read by FileActionsSheetPresenter, JobOfferPresenter and SupportedFilePresenter.
   * SupportedFilePresenter asks for it twice, once in the shared presenter group and once in the
   * viewer group.
   */
  private Provider<com.selnobex.eagle_eye.app.data.preferences.AppPreferences> preferencesProvider2;

  /**
   * Fed only to SupportedFilePresenter, where the injector slot is called device agent.
   */
  private Provider<UserInfoCache> userInfoCache;

  /**
   * Typed FirmwareUpgradeManager. OperationPresenter receives it as use case, BottomViewsPresenter
   * as domain model and SupportedFilePresenter as file interactor.
   */
  private Provider<com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager> fileRepository;

  /**
   * Consumed only by SupportedFilePresenter's app update manager slot.
   */
  private Provider<com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager> appRepository;

  private Provider<com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager> dataSource;

  /**
   * Injected into every presenter through the base group. NotificationsPresenter and
   * NotificationsFilterPresenter call get() on it a second time for their own analytics slot.
   */
  private Provider<com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper> analyticsHelper;

  /**
   * Goes into the slot named injectAndroidSystemHelper, not the system settings slot; that one is
   * fed from androidSystem.
   */
  private Provider<com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager> keepScreenOnManager;

  /**
   * Consumed only by SupportedFilePresenter as its device info helper.
   */
  private Provider<com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper> helperProvider;

  private NetworkModule2 appModule;

  /**
   * Typed ErrorInteractor. JobOfferPresenter receives it as its error reporter and
   * SupportedFilePresenter as its error interactor.
   */
  private Provider<com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor> actionDispatcher;

  /**
   * Shared by the notifications list presenter (repository slot) and the notifications filter
   * presenter (filter repository slot).
   */
  private Provider<NotificationsManager> notificationSettings;

  /**
   * Used by the QR reader (router slot), QR result and notifications presenters to move between
   * screens.
   */
  private Provider<com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry> navigatorProvider;

  private com.selnobex.eagle_eye.app.domain.common.di.module.HttpClientBuilderFactory networkModule;

  // Page-level subcomponent: each method injects the members of one presenter.
  private final class PageComponent implements UiComponent {
    /**
     * The providers declared inside PageComponent serve only page-level presenters, while app-wide
     * ones such as eventBus and analyticsHelper are taken from the enclosing instance. A
     * PageComponent therefore cannot exist without an AppComponentImpl to read from.
     */
    private com.selnobex.eagle_eye.app.domain.common.di.module.OperationModule viewModule;

    private OperationsLocalFactory fileModule;

    private OperationsStoreFactory dialogModule;

    /**
     * Provides a Set of FileOperationHandler. Only SupportedFilePresenter's viewer group receives
     * the whole set.
     */
    private Provider<Set<com.selnobex.eagle_eye.app.domain.operation.FileOperationHandler>> actionSet;

    /**
     * The most widely read page provider: six presenters take it, and SupportedFilePresenter takes
     * it twice, in its shared group and its viewer group.
     */
    private Provider<FileOperationsModel> fileOperationModel;

    /**
     * Read by BottomViewsPresenter, FileActionsSheetPresenter and twice by SupportedFilePresenter.
     */
    private Provider<FileExplorerModel> fileExplorerModel;

    /**
     * Consumed only by the viewer group of SupportedFilePresenter.
     */
    private Provider<com.selnobex.eagle_eye.app.domain.cache.CacheManager> cacheManager;

    /**
     * Consumed only by SupportedFilePresenter's operation service slot.
     */
    private Provider<com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationServiceRunner> operationService;

    /**
     * Typed FileStateInteractor. It goes only to FileActionsSheetPresenter as its file state
     * interactor.
     */
    private Provider<com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor> operationEventProvider;

    /**
     * Shared by FileActionsSheetPresenter and SupportedFilePresenter; the latter receives it in
     * its file use case slot.
     */
    private Provider<com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor> fileExplorerAppearanceInteractor;

    /**
     * Consumed only by SupportedFilePresenter.
     */
    private Provider<com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor> fileBrowsingInteractor;

    /**
     * Consumed only by SupportedFilePresenter's rate app slot.
     */
    private Provider<com.selnobex.eagle_eye.app.domain.cache.RateAppManager> rateAppManager;

    /**
     * Typed AlertsDelegate and injected into BottomViewsPresenter as its battery alert source.
     */
    private Provider<com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate>
        alertsDelegate;

    private Provider<com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager> dialogHelperProvider;

    /**
     * Typed ThumbnailManager. FileActionsSheetPresenter uses it as its thumbnail loader.
     */
    private Provider<com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager> dataProvider;

    /**
     * Fills the three base members, then the operation model, system helper and use case. It
     * returns the argument itself so a caller can use the result directly.
     */
    private com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenter injectOperationPresenter(
        com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenter instance) {
      // A new RxHelper is built on every call, so no two presenters share one, unlike values from
      // providers, whose sharing depends on how each provider is scoped.
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      // These three base lines open every inject method in this class. A change to the base
      // presenter's members has to be repeated in each method.
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      // get() is resolved now. The presenter keeps the object returned at injection time, not the
      // provider, so later provider output never reaches an already-injected presenter.
      com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenterMembersInjector.injectOperationModel(instance, fileOperationModel.get());
      com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenterMembersInjector.injectSystemHelper(instance, androidSystem.get());
      com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenterMembersInjector.injectUseCase(instance, fileRepository.get());
      return instance;
    }

    /**
     * Gives the bottom views presenter the explorer, operations, device state and panels models,
     * plus the firmware manager and alerts delegate.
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
      // The AlertsDelegate instance is stored through the battery alert source setter; only this
      // presenter receives it.
      com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenterInjector.injectBatteryAlertSource(instance, alertsDelegate.get());
      return instance;
    }

    /**
     * After the base group it stores nine page and app objects, the most of any presenter except
     * SupportedFilePresenter.
     */
    private com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetPresenter injectFileActionsSheetPresenter(
        com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectOperationsModel(instance, fileOperationModel.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectExplorerModel(instance, fileExplorerModel.get());
      // The same ExplorerSheetHelper provider also feeds SupportedFilePresenter's last injection.
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectItemsFactory(instance, fileActionHelperProvider.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectDeviceStorage(instance, androidSystem.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectDeviceStateModel(instance, localDeviceState.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectAppSettings(instance, preferencesProvider2.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectThumbnailLoader(instance, dataProvider.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectFileStateInteractor(instance, operationEventProvider.get());
      com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetMembersInjector.injectFileExplorerAppearanceInteractor(instance, fileExplorerAppearanceInteractor.get());
      return instance;
    }

    /**
     * Stores the operations model, device state model, preferences and error interactor on the job
     * offer presenter.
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
     * Only one member follows the base group: the file operations model, set through
     * CloseDialogMembersInjector.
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
     * Only the navigator is added here. The QR result presenter below receives it from the same
     * provider under a different setter name.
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
     * Mirrors the QR reader method, with the navigator stored through injectNavigator.
     */
    private com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultPresenter injectQrResultPresenter(
        com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultPresenterInjector.injectNavigator(instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Fills the base group, then five notification-screen members of its own.
     */
    private com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenter injectNotificationsPresenter(
        com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      // A second new RxHelper, separate from the one stored at the top of this method, so the two
      // slots hold different objects.
      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenterMembersInjector.setRxHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenterMembersInjector.setNavigator(instance, navigatorProvider.get());
      // analyticsHelper.get() is called again. Whether this slot and the base slot get the same
      // object depends on that provider's scoping.
      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenterMembersInjector.setAnalytics(instance, analyticsHelper.get());
      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenterMembersInjector.setResources(instance, androidSystem.get());
      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenterMembersInjector.setRepository(instance, notificationSettings.get());
      return instance;
    }

    /**
     * After the base group it stores the notifications repository, analytics and resources.
     */
    private com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterPresenter injectNotificationsFilterPresenter(
        com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      // Reads the same notificationSettings provider as NotificationsPresenter, so both screens
      // work from one repository source.
      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterPresenterInjector.injectFilterRepository(instance, notificationSettings.get());
      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterPresenterInjector.injectAnalytics(instance, analyticsHelper.get());
      com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterPresenterInjector.injectResources(instance, androidSystem.get());
      return instance;
    }

    /**
     * Only the base group is filled; this presenter gets nothing beyond RxHelper, EventBus and
     * analytics.
     */
    private com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsPresenter injectNotificationDetailsPresenter(
        com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsPresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      return instance;
    }

    /**
     * The largest method: after the base group it fills eighteen shared presenter members, seven
     * viewer members and one supported-file member. That is twenty-nine injections counting the
     * base group.
     */
    private com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFilePresenter injectSupportedFilePresenter(
        com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFilePresenter instance) {
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectCommonHelper(instance, new com.selnobex.eagle_eye.app.domain.common.helper.RxHelper());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectEventBus(instance, eventBus.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector.injectAnalytics(instance, analyticsHelper.get());


      // The shared presenter group begins here, with eighteen calls to PresenterMembersInjector in
      // a row.
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectHummingBirdDeviceState(instance, hummingBirdDeviceState.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileOperations(instance, fileOperationModel.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectDeviceAgent(instance, userInfoCache.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileInteractor(instance, fileRepository.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAppUpdateManager(instance, appRepository.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAppPreferences(instance, preferencesProvider2.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectLanguage(instance, languageModel.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectKeepScreenOn(instance, keepScreenOnModel.get());
      // keepScreenOnManager and androidSystem are distinct providers in adjacent slots (helper,
      // then settings). Swapping them would pass the wrong type.
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectAndroidSystemHelper(instance, keepScreenOnManager.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectSystemSettings(instance, androidSystem.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileExplorer(instance, fileExplorerModel.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileUseCase(instance, fileExplorerAppearanceInteractor.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectFileBrowsingInteractor(instance, fileBrowsingInteractor.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectErrorInteractor(instance, actionDispatcher.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectRateAppManager(instance, rateAppManager.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectDeviceInfoHelper(instance, helperProvider.get());
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectConnectivityChecker(instance, connectivityChecker.get());
      // operationService is resolved here, before the viewer group; each get() is an independent
      // call.
      com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector.injectOperationService(instance, operationService.get());


      // The viewer group starts by resolving preferencesProvider2 a second time, along with
      // fileOperationModel and fileExplorerModel. Each is a fresh get(), so whether these match
      // the shared-group values depends on provider scoping.
      com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterInjector.injectAppPreferences(instance, preferencesProvider2.get());
      com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterInjector.injectFileOperationsModel(instance, fileOperationModel.get());
      com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterInjector.injectCacheManager(instance, cacheManager.get());
      com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterInjector.injectFileExplorerModel(instance, fileExplorerModel.get());
      // The handler set is resolved through this subcomponent's actionSet provider.
      com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterInjector.injectOperationHandlers(instance, actionSet.get());
      // localDeviceState is the last viewer member, after the handler set.
      com.selnobex.eagle_eye.app.presentation.viewer.ViewerPresenterInjector.injectLocalDeviceState(instance, localDeviceState.get());


      // The supported-file group stores only the explorer sheet helper and is filled last, after
      // every broader group.
      com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFilePresenterInjector.injectExplorerSheetHelper(instance, fileActionHelperProvider.get());
      // Returns the same SupportedFilePresenter instance it was given, now filled.
      return instance;
    }
  }
}

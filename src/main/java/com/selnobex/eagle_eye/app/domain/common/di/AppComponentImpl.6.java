/*
 * Sets the fields of already-built UI objects from shared providers, for screens, toolbars and
 * bottom panels. The outer component holds app-wide providers; the inner page component holds the
 * shared state models and services for screens, and reaches the outer providers through
 * AppComponentImpl.this. Each inject method takes a constructed object, hands it to static
 * injector helpers together with values pulled from providers, and returns that same object.
 * Panels get their presenter from methods of this component, and presenters get the state models
 * they share with other panels. Any provider field still null when an inject method runs makes its
 * get() call throw NullPointerException.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import android.content.Context;
import com.google.b.f_2;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.android.system.SystemStorage;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.ProgressManager;
import com.selnobex.eagle_eye.app.domain.cache.SocialSignInInteractor;
import com.selnobex.eagle_eye.app.domain.common.di.module.FileExplorerModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule2;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsLocalFactory;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.BottomPanelsModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.TCPConnectionModel;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.AndroidFragment_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolderInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.BreadCrumbsView;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.BreadCrumbsViewMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.info.page.device.InfoDeviceFragment;
import com.selnobex.eagle_eye.app.presentation.info.page.device.InfoDeviceMembersInjector;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFileFragment;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePanel_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePresenter_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions.FileActionsPanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions.FileActionsPanel_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions.FileActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions.FileActionsPresenter_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message.MessagePanelPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message.MessagePanelPresenter_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message.MessageView;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message.MessageView_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress.ProgressPanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress.ProgressPanel_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress.ProgressPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress.ProgressPresenter_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.ExplorerSheetDialogFragment;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.SheetFragmentInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ExplorerToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarDelegateInjector;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListAnalyticsInjector;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.CloneFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguageFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.license.LicenseFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr.QrReaderFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.registration.UpdateRegistrationFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account.SocialMediaAccountFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragmentInjector;
import com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramSharingDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaSharingFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInViewerFragmentAnalyticsInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerFragmentAnalyticsInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text.TextViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoViewerFragment;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Application-level component; its provider fields are read by the inner page component at the
 * moment a screen, view or presenter is injected, not when the component is built.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * Supplies resources: used as the colour source for the accept/decline panel and as the resource
   * source for the message panel presenter, so both read from one kind of provider.
   */
  private Provider<ResourceProvider> androidSystem;

  /**
   * Read by most inject methods below; each call to get() is made per injection, so whether
   * screens share one analytics helper depends on how this provider was bound, not on this class.
   */
  private Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Event bus given to the accept/decline and file-actions presenters, so both talk over one bus
   * provider.
   */
  private Provider<EventBus> eventBus;

  private NetworkModule2 networkModule;

  /**
   * Read only when a progress presenter is injected.
   */
  private Provider<ProgressManager> progressManagerProvider;

  /**
   * Navigator registry passed to every page fragment through
   * AndroidFragment_MembersInjector.injectContainer; the sheet dialog fragment, toolbar holders
   * and views do not receive it.
   */
  private Provider<NavigatorRegistry> navigatorProvider;

  /**
   * Source of the explorer sheet helper handed to the file-actions presenter.
   */
  private Provider<ExplorerSheetHelper> fileActionHelperProvider;

  /**
   * Bottom panel state model, given as the model of the message panel presenter.
   */
  private Provider<BottomPanelsModel> bottomPanels;

  private Provider<Context> context;

  @SuppressWarnings("rawtypes")
  private Provider rawProvider;

  private Provider<f_2> gson;

  /**
   * Preferences used twice: as the repository of the accept/decline presenter and as the settings
   * of the message panel presenter.
   */
  private Provider<AppPreferences> preferencesProvider2;

  /**
   * Device info helper, read only when the device info screen is injected.
   */
  private Provider<DeviceInfoHelper> helperProvider;

  private Provider<SystemStorage> androidSystemManagerProvider;

  private Provider<TCPConnectionModel> tcpConnectionModel;

  private Provider<ThumbnailManager> dataProvider;

  // Member injection for screens, toolbars, bottom panels and their presenters.
  private final class PageComponent implements UiComponent {
    private OperationsLocalFactory operationsLocalFactory;

    private FileExplorerModule fileModule;

    /**
     * File operations state shared by the accept/decline, file-actions and progress presenters;
     * all three read it from this one provider.
     */
    private Provider<FileOperationsModel> fileOperationsModel;

    private Provider<CacheManager> dModelProvider;

    /**
     * File explorer state read by the breadcrumbs view and by the accept/decline and file-actions
     * presenters.
     */
    private Provider<FileExplorerModel> fileExplorerModel;

    /**
     * Alerts delegate given to the explorer toolbar holder and to the device info fragment.
     */
    private Provider<AlertsDelegate> aDelegateProvider;

    /**
     * Social sign-in interactor, given only to the social media details fragment.
     */
    private Provider<SocialSignInInteractor> oobeSerivceProvider;

    /**
     * Appearance interactor shared by the accept/decline and file-actions presenters.
     */
    private Provider<FileExplorerAppearanceInteractor> cModelProvider;

    private Provider<FileNameConflictsManager> dialogHelperProvider;

    /**
     * Browsing interactor, given only to the breadcrumbs view.
     */
    private Provider<FileBrowsingInteractor> aModelProvider;

    /**
     * Fragments that need nothing but navigation follow this shape: set the container from the
     * outer navigator provider, then return the same instance so the caller can keep using it.
     */
    private TextViewerFragment injectTextViewerFragment(TextViewerFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    /**
     * Container first, then analytics; the two injector calls set separate fields, so their order
     * does not change the result.
     */
    private OpenInViewerFragment injectOpenInViewerFragment(OpenInViewerFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      OpenInViewerFragmentAnalyticsInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }

    private VideoViewerFragment injectVideoViewerFragment(VideoViewerFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    /**
     * Same as the unsupported-viewer case, but analytics goes through the image viewer's own
     * injector helper.
     */
    private ImageViewerFragment injectImageViewerFragment(ImageViewerFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      ImageViewerFragmentAnalyticsInjector.injectAnalyticsHelper(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }

    private QrResultFragment injectQrResultFragment(QrResultFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private QrReaderFragment injectQrReaderFragment(QrReaderFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private InstagramSharingDetailsFragment injectInstagramSharingDetailsFragment(InstagramSharingDetailsFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    /**
     * Beyond navigation, this screen gets the sign-in interactor from the inner component's
     * provider rather than from the outer one.
     */
    private SocialMediaDetailsFragment injectSocialMediaDetailsFragment(SocialMediaDetailsFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      SocialMediaDetailsFragmentInjector.injectInteractor(instance, oobeSerivceProvider.get());
      return instance;
    }

    private SocialMediaSharingFragment injectSocialMediaSharingFragment(SocialMediaSharingFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private SocialMediaAccountFragment injectSocialMediaAccountFragment(SocialMediaAccountFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private LicenseFragment injectLicenseFragment(LicenseFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private FirmwareLabelsFragment injectFirmwareLabelsFragment(FirmwareLabelsFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private UpdateRegistrationFragment injectUpdateRegistrationFragment(UpdateRegistrationFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private CloneInfoFragment injectCloneInfoFragment(CloneInfoFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private CloneFragment injectCloneFragment(CloneFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private CopiesFragment injectCopiesFragment(CopiesFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private SocialMediaFragment injectSocialMediaFragment(SocialMediaFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private CreateGalleryFragment injectCreateGalleryFragment(CreateGalleryFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private LanguageFragment injectLanguageFragment(LanguageFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private ReportProblemFragment injectReportProblemFragment(ReportProblemFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private NotificationDetailsFragment injectNotificationDetailsFragment(NotificationDetailsFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private NotificationsFilterFragment injectNotificationsFilterFragment(NotificationsFilterFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    /**
     * Sets only the analytics tracker; the base toolbar receives no navigator or delegate.
     */
    private BaseToolbarHolder injectBaseToolbarHolder(BaseToolbarHolder instance) {
      BaseToolbarHolderInjector.setAnalyticsTracker(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }

    /**
     * The explorer toolbar is passed to the base injector, so it is a BaseToolbarHolder; base
     * fields are set here directly rather than by calling injectBaseToolbarHolder, so any field
     * added to the base injection has to be added in both methods.
     */
    private ExplorerToolbarHolder injectExplorerToolbarHolder(ExplorerToolbarHolder instance) {
      BaseToolbarHolderInjector.setAnalyticsTracker(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      ToolbarDelegateInjector.injectDelegate(instance, aDelegateProvider.get());
      return instance;
    }

    /**
     * The sheet dialog gets analytics only and no navigator container, unlike the page fragments.
     */
    private ExplorerSheetDialogFragment injectExplorerSheetDialogFragment(ExplorerSheetDialogFragment instance) {
      SheetFragmentInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }

    /**
     * Operations list screen: navigation plus analytics through its own injector helper.
     */
    private OperationsListFragment injectOperationsListFragment(OperationsListFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      OperationsListAnalyticsInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }

    /**
     * Device info screen takes four values from three sources: navigator, analytics and device
     * info helper from the outer component, and the alerts delegate from the inner one.
     */
    private InfoDeviceFragment injectInfoDeviceFragment(InfoDeviceFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      InfoDeviceMembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      InfoDeviceMembersInjector.injectDeviceInfoHelper(instance, AppComponentImpl.this.helperProvider.get());
      InfoDeviceMembersInjector.injectAlertsDelegate(instance, aDelegateProvider.get());
      return instance;
    }

    /**
     * File info screen gets navigation only.
     */
    private InfoFileFragment injectInfoFileFragment(InfoFileFragment instance) {
      AndroidFragment_MembersInjector.injectContainer(instance, AppComponentImpl.this.navigatorProvider.get());
      return instance;
    }

    /**
     * A view, not a fragment, so it takes no navigator; it gets the shared explorer state,
     * analytics and the browsing interactor, which means it sees the same explorer model as the
     * bottom panel presenters when the provider returns a shared instance.
     */
    private BreadCrumbsView injectBreadCrumbsView(BreadCrumbsView instance) {
      BreadCrumbsViewMembersInjector.injectFileExplorerModel(instance, fileExplorerModel.get());
      BreadCrumbsViewMembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      BreadCrumbsViewMembersInjector.injectBrowsingInteractor(instance, aModelProvider.get());
      return instance;
    }

    /**
     * Presenter for the accept/decline panel; it combines preferences, both shared state models,
     * the event bus, a task runner and the appearance interactor.
     */
    private AcceptDeclinePresenter injectAcceptDeclinePresenter(AcceptDeclinePresenter instance) {
      AcceptDeclinePresenter_MembersInjector.injectRepository(instance, AppComponentImpl.this.preferencesProvider2.get());
      AcceptDeclinePresenter_MembersInjector.injectOperationsModel(instance, fileOperationsModel.get());
      AcceptDeclinePresenter_MembersInjector.injectExplorerModel(instance, fileExplorerModel.get());
      AcceptDeclinePresenter_MembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      // A new RxHelper is built on each injection, so every accept/decline presenter owns its own
      // helper and none is shared with other presenters.
      AcceptDeclinePresenter_MembersInjector.injectTaskRunner(instance, new RxHelper());
      AcceptDeclinePresenter_MembersInjector.injectAppearanceInteractor(instance, cModelProvider.get());
      return instance;
    }

    /**
     * Sets analytics, then a presenter, then the colour source; the presenter does not come from a
     * provider but from this component's acceptDeclinePanel() method.
     */
    private AcceptDeclinePanel injectAcceptDeclinePanel(AcceptDeclinePanel instance) {
      AcceptDeclinePanel_MembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      AcceptDeclinePanel_MembersInjector.injectPresenter(instance, acceptDeclinePanel());
      AcceptDeclinePanel_MembersInjector.injectColors(instance, AppComponentImpl.this.androidSystem.get());
      return instance;
    }

    /**
     * File-actions presenter; like the accept/decline presenter it shares explorer state,
     * operations state, event bus and appearance interactor, and it also gets the explorer sheet
     * helper.
     */
    private FileActionsPresenter injectFileActionsPresenter(FileActionsPresenter instance) {
      FileActionsPresenter_MembersInjector.injectExplorerModel(instance, fileExplorerModel.get());
      FileActionsPresenter_MembersInjector.injectOperationsModel(instance, fileOperationsModel.get());
      // As with the task runner above, a fresh RxHelper per injection, so subscriptions are held
      // per presenter instance.
      FileActionsPresenter_MembersInjector.injectSubscriptions(instance, new RxHelper());
      FileActionsPresenter_MembersInjector.injectExplorerSheetHelper(instance, AppComponentImpl.this.fileActionHelperProvider.get());
      FileActionsPresenter_MembersInjector.injectEventBus(instance, AppComponentImpl.this.eventBus.get());
      FileActionsPresenter_MembersInjector.injectAppearanceInteractor(instance, cModelProvider.get());
      return instance;
    }

    /**
     * Presenter comes from fileActionsPanel() in this component; analytics is set after it, from
     * the outer provider.
     */
    private FileActionsPanel injectFileActionsPanel(FileActionsPanel instance) {
      FileActionsPanel_MembersInjector.injectPresenter(instance, fileActionsPanel());
      FileActionsPanel_MembersInjector.injectAnalyticsTracker(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }

    /**
     * Progress presenter needs only the shared operations state and the progress manager.
     */
    private ProgressPresenter injectProgressPresenter(ProgressPresenter instance) {
      ProgressPresenter_MembersInjector.injectOperationsModel(instance, fileOperationsModel.get());
      ProgressPresenter_MembersInjector.injectProgressManager(instance, AppComponentImpl.this.progressManagerProvider.get());
      return instance;
    }

    /**
     * Presenter supplied by progressPanel() in this component, then analytics from the outer
     * component.
     */
    private ProgressPanel injectProgressPanel(ProgressPanel instance) {
      ProgressPanel_MembersInjector.injectPresenter(instance, progressPanel());
      ProgressPanel_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }

    /**
     * Message panel presenter gets the bottom panel model, preferences as settings and the
     * resource provider, all from the outer component.
     */
    private MessagePanelPresenter injectMessagePresenter(MessagePanelPresenter instance) {
      MessagePanelPresenter_MembersInjector.injectModel(instance, AppComponentImpl.this.bottomPanels.get());
      MessagePanelPresenter_MembersInjector.injectSettings(instance, AppComponentImpl.this.preferencesProvider2.get());
      MessagePanelPresenter_MembersInjector.injectResources(instance, AppComponentImpl.this.androidSystem.get());
      return instance;
    }

    /**
     * Presenter supplied by messagePanel() in this component, then analytics.
     */
    private MessageView injectMessageView(MessageView instance) {
      MessageView_MembersInjector.injectPresenter(instance, messagePanel());
      MessageView_MembersInjector.injectAnalytics(instance, AppComponentImpl.this.analyticsHelperProvider.get());
      return instance;
    }
  }
}

/*
 * Holds the application-wide providers of shared collaborators and an inner UI component that
 * hands them out to screens. Those collaborators are the navigator registry, analytics,
 * preferences, USB and storage models and helpers. The inner PageComponent adds its own providers
 * for UI-level models such as the alerts delegate and the file explorer and file operations
 * models. It also reads the outer class's providers directly, because it is a non-static inner
 * class. Each public inject overload forwards to a private helper. The private injectActivity and
 * injectFragment overloads call get() on the relevant providers and pass each value to a static
 * injector, then return the same instance. Every provider field must be assigned before the first
 * injection, because each get() call dereferences its field with no null check.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import android.content.Context;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.common.di.component.WelcomeComponent;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule2;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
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
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragmentInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.BreadCrumbsView;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuAnalyticsInjector;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuFragment;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuPresenter;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivity;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivityInjector;
import com.selnobex.eagle_eye.app.presentation.info.InfoPresenter;
import com.selnobex.eagle_eye.app.presentation.info.page.device.DeviceInfoPresenter;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFilePresenter;
import com.selnobex.eagle_eye.app.presentation.info.screen.toolbar.InfoToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivity;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivityInjector;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherPresenter;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.main.MainPresenter;
import com.selnobex.eagle_eye.app.presentation.main.page.home.FileExplorerPresenter;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeFragment;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeFragmentMembersInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions.FileActionsPanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions.FileActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message.MessagePanelPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message.MessageView;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress.ProgressPanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress.ProgressPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort.SortPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ExplorerToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.ActivityDelegateInjector;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsActivity;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job.JobOfferPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivityMembersInjector;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutAnalyticsInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.ClonePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesSettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguagePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.license.LicensePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.MainSettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment;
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
import com.selnobex.eagle_eye.app.presentation.sharing.SharingActivity;
import com.selnobex.eagle_eye.app.presentation.sharing.SharingPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramDetailsPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaPostingPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce.SocialFileReducePresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SocialShareDialogPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar.SharingToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import com.selnobex.eagle_eye.app.presentation.splash.SplashPresenter;
import com.selnobex.eagle_eye.app.presentation.splash.page.SplashFragment;
import com.selnobex.eagle_eye.app.presentation.splash.page.SplashFragmentPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedFileActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedFilePresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.FileOperationsPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivityInjector;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFilePresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text.TextViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar.SupportedFileToolbarPresenter;
import javax.inject.Provider;

/**
 * Application-level component, typed as ApplicationComponent. Its provider fields are mutable and
 * are read by every PageComponent created from this instance, so replacing a provider after
 * PageComponents exist changes what later injections receive. Whether two injections get the same
 * object depends on the Provider itself, since get() runs anew at each injection.
 */
public final class AppComponentImpl implements ApplicationComponent {

  /**
   * Supplier of an Android Context for this graph, held as a Provider so the value is fetched at
   * use time rather than at construction.
   */
  private Provider<Context> context;

  private NetworkModule2 appModule;
  /**
   * Raw Provider type, so get() returns Object and any caller must cast the result to the expected
   * type.
   */
  private Provider rawProvider;



  /**
   * AppPreferences supplier, handed to SettingsActivity through
   * SettingsActivityMembersInjector.injectPreferences.
   */
  private Provider<com.selnobex.eagle_eye.app.data.preferences.AppPreferences>
      preferencesProvider2;



  /**
   * USB connection model supplier, read only when injecting LauncherActivity.
   */
  private Provider<USBConnectionModel>
      usbConnectionModel;

  /**
   * NavigatorRegistry supplier, injected first into every activity and fragment below through
   * ActivityMembersInjector.injectPresenter or BaseFragmentInjector.injectPresenter. A null value
   * here makes all fourteen injection helpers fail.
   */
  private Provider<com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry>
      navigatorProvider;




  /**
   * StorageAccessManager supplier, despite the field name. MainActivity receives it as its
   * activity delegate and SupportedFileActivity receives it as its file repository.
   */
  private Provider<StorageAccessManager>
      operationRepository;



  /**
   * AnalyticsHelper supplier, shared by three activities (Splash, Main, SupportedFile) and four
   * fragments (Home, LeftMenu, Settings, About), each through its own injector class.
   */
  private Provider<com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper>
      analyticsHelper;

  /**
   * SdCardInteractor supplier, despite the field name, passed to SupportedFileActivity through
   * injectFileManager.
   */
  private Provider<SdCardInteractor> deviceEventsProvider;

  /**
   * ExplorerSheetHelper supplier, despite the field name, passed to SupportedFileActivity through
   * injectHelper.
   */
  private
        Provider<com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper>
      fileActionHelperProvider;

  private Provider<com.selnobex.eagle_eye.app.domain.common.helper.AppHelper> appHelper;

  private Provider<com.selnobex.eagle_eye.app.data.android.system.AndroidSystemHelper>
      androidSystemHelper;


  // Injects dependencies into screens, views and presenters.
  private final class PageComponent implements UiComponent {
    /**
     * Fields from here on belong to each PageComponent instance. The navigator, analytics, storage
     * and other providers used below come from the enclosing AppComponentImpl, so a PageComponent
     * always needs an outer instance and sees later changes to its providers.
     */
    private com.selnobex.eagle_eye.app.data.source.DataSource dataSource;

    private com.selnobex.eagle_eye.app.domain.common.di.module.UiModule uiModule;

    /**
     * AlertsDelegate supplier for the UI graph. MainActivity, InfoActivity and OperationsActivity
     * receive it as their delegate, and SettingsActivity receives it as its MVP delegate.
     */
    private Provider<com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate>
        alertsDelegateProvider;

    /**
     * FileOperationsModel supplier, read only by HomeFragment injection through
     * setFileOperationsModel.
     */
    private Provider<FileOperationsModel> fileOperationsModel;

    /**
     * FileExplorerModel supplier, read only by HomeFragment injection through setExplorerModel.
     */
    private Provider<FileExplorerModel> fileExplorerModel;

    /**
     * ThumbnailManager supplier, despite the field name. HomeFragment receives it through
     * setExplorerDomainState.
     */
    private Provider<com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager> dataProvider;

    /**
     * FileStateInteractor supplier, despite the field name. HomeFragment receives it through
     * setFileActionsHelper.
     */
    private Provider<com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor>
        operationEventProvider;


    /**
     * Each public inject overload is a one-line forward to a private helper. Java picks the
     * overload from the argument's static type at compile time. A MessageView passed through a
     * variable typed as a supertype would not reach this set of overloads unless the interface
     * declares one for that supertype.
     */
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
     * The helper names in this group do not match the dialog types. FirmwareInstallDialog goes to
     * injectAnalyticsDialog, RequiredDialog to injectConfirmDialog, MergeDialog to
     * injectProgressDialog and HuaweiWorkaroundDialogFragment to injectSettingsDialog. The pairing
     * is fixed only by these calls, so renaming a helper means updating its forward here.
     */
    @Override public void inject(FirmwareInstallDialog dialog) {
      injectAnalyticsDialog(dialog);
    }

    @Override public void inject(RequiredDialog dialog) {
      injectConfirmDialog(dialog);
    }

    @Override public void inject(MergeDialog dialog) {
      injectProgressDialog(dialog);
    }

    @Override public void inject(HuaweiWorkaroundDialogFragment fragment) {
      injectSettingsDialog(fragment);
    }

    /**
     * Presenters are injected through the same component as views and dialogs, so they can receive
     * the PageComponent-level providers as well as the application-level ones.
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

    @Override public void inject(NotSupportedFilePresenter presenter) {
      injectNotSupportedFilePresenter(presenter);
    }

    /**
     * This overload takes the not-supported-viewer FileOperationsPresenter. The one taking
     * FileOperationPresenter from the operation service package is a different type with its own
     * overload further down, and the import decides which class each signature means.
     */
    @Override public void inject(FileOperationsPresenter presenter) {
      injectFileOperationsPresenter(presenter);
    }

    @Override public void inject(InfoPresenter presenter) {
      injectInfoPresenter(presenter);
    }

    @Override public void inject(OperationsPresenter presenter) {
      injectOperationsPresenter(presenter);
    }

    @Override public void inject(SplashFragmentPresenter presenter) {
      injectSplashFragmentPresenter(presenter);
    }

    @Override public void inject(FileExplorerPresenter presenter) {
      injectFileExplorerPresenter(presenter);
    }

    @Override public void inject(LeftMenuPresenter presenter) {
      injectLeftMenuPresenter(presenter);
    }

    @Override public void inject(MainSettingsPresenter presenter) {
      injectMainSettingsPresenter(presenter);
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

    /**
     * MessagePanelPresenter is forwarded to injectMessagePresenter, whose name drops the word
     * Panel.
     */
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

    /**
     * SocialMediaDetailsPresenter is forwarded to injectSharingDetailsPresenter, so searching by
     * the presenter's name will not find its helper.
     */
    @Override public void inject(SocialMediaDetailsPresenter presenter) {
      injectSharingDetailsPresenter(presenter);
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

    /**
     * FileOperationPresenter is the operation-service presenter, not the viewer's
     * FileOperationsPresenter handled above; the two overloads differ only by that type.
     */
    @Override public void inject(FileOperationPresenter presenter) {
      injectFileOperationPresenter(presenter);
    }

    @Override public void inject(CloneDestinationPresenter presenter) {
      injectCloneDestinationPresenter(presenter);
    }

    @Override public void inject(CloneDisableDialogPresenter presenter) {
      injectCloneDisableDialogPresenter(presenter);
    }

    @Override public void inject(ClonePowerPresenter presenter) {
      injectClonePowerPresenter(presenter);
    }

    @Override public void inject(IngestEmptyPresenter presenter) {
      injectIngestEmptyPresenter(presenter);
    }

    @Override public void inject(CloneInfoPresenter presenter) {
      injectCloneInfoPresenter(presenter);
    }

    @Override public void inject(ActiveJobsPresenter presenter) {
      injectActiveJobsPresenter(presenter);
    }

    @Override public void inject(ReportProblemPresenter presenter) {
      injectReportProblemPresenter(presenter);
    }

    @Override public void inject(LetterBoxPresenter presenter) {
      injectLetterBoxPresenter(presenter);
    }

    @Override public void inject(RenamePresenter presenter) {
      injectRenamePresenter(presenter);
    }

    @Override public void inject(FirmwareSettingsPresenter presenter) {
      injectFirmwareSettingsPresenter(presenter);
    }

    @Override public void inject(InputPresenter presenter) {
      injectInputPresenter(presenter);
    }

    @Override public void inject(CompletedTasksPresenter presenter) {
      injectCompletedTasksPresenter(presenter);
    }

    /**
     * Builds a fresh AppComponentBuilder and returns it as the WelcomeComponent on every call.
     * Nothing is cached, so two calls yield two distinct objects, and no state is shared between
     * them through this method.
     */
    @Override public WelcomeComponent createSubcomponent() {
      return new AppComponentBuilder();
    }

    /**
     * Sets the navigator first, then the USB connection model, and returns the same instance so a
     * caller can inject and use it in one expression.
     */
    private LauncherActivity injectActivity(LauncherActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectPresenter(
          instance, navigatorProvider.get());

      LauncherActivityInjector.injectUsbConnectionModel(
          instance, usbConnectionModel.get());
      return instance;
    }

    /**
     * Splash screen injection: navigator, then the analytics helper through the splash-specific
     * analytics injector.
     */
    private SplashActivity injectActivity(SplashActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectPresenter(
          instance, navigatorProvider.get());

      com.selnobex.eagle_eye.app.presentation.splash.SplashActivityAnalyticsInjector
        .injectAnalytics(instance, analyticsHelper.get());
      return instance;
    }

    /**
     * Main screen injection takes four values. The navigator and analytics come from outer
     * providers, the StorageAccessManager as activity delegate also comes from the outer class,
     * and the AlertsDelegate comes from this PageComponent. A null alertsDelegateProvider would
     * therefore break only the screens that need it, such as this one.
     */
    private MainActivity injectActivity(MainActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectPresenter(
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
     * Settings screen injection: navigator, then the AlertsDelegate as MVP delegate, then
     * AppPreferences, each fetched at call time.
     */
    private SettingsActivity injectActivity(SettingsActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectPresenter(
          instance, navigatorProvider.get());

      SettingsActivityMembersInjector.injectMvpDelegate(
          instance, alertsDelegateProvider.get());

      SettingsActivityMembersInjector.injectPreferences(
          instance, preferencesProvider2.get());
      return instance;
    }

    /**
     * NotSupportedFileActivity needs only the navigator, so this helper touches no
     * PageComponent-level provider.
     */
    private NotSupportedFileActivity injectActivity(NotSupportedFileActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectPresenter(
          instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Info screen injection: navigator plus the PageComponent's AlertsDelegate through
     * InfoActivityInjector.
     */
    private InfoActivity injectActivity(InfoActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectPresenter(
          instance, navigatorProvider.get());

      InfoActivityInjector.injectDelegate(instance, alertsDelegateProvider.get());
      return instance;
    }

    /**
     * Operations screen injection: navigator plus the AlertsDelegate, passed through
     * ActivityDelegateInjector.injectPresenterDelegate.
     */
    private OperationsActivity injectActivity(OperationsActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectPresenter(
          instance, navigatorProvider.get());

      ActivityDelegateInjector
        .injectPresenterDelegate(instance, alertsDelegateProvider.get());
      return instance;
    }

    /**
     * Supported-file viewer injection is the widest of the activities, with five values, all from
     * outer providers. Example: navigatorProvider, analyticsHelper, operationRepository
     * (StorageAccessManager), fileActionHelperProvider (ExplorerSheetHelper) and
     * deviceEventsProvider (SdCardInteractor) each get one get() call, in that order.
     */
    private SupportedFileActivity injectActivity(SupportedFileActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectPresenter(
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

    /**
     * SharingActivity receives only the navigator, like NotSupportedFileActivity.
     */
    private SharingActivity injectActivity(SharingActivity instance){

      com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector.injectPresenter(
          instance, navigatorProvider.get());
      return instance;
    }

    /**
     * Fragment helpers mirror the activity ones but set the navigator through BaseFragmentInjector
     * instead of ActivityMembersInjector.
     */
    private SplashFragment injectFragment(SplashFragment instance){

      BaseFragmentInjector.injectPresenter(
          instance, navigatorProvider.get());
      return instance;
    }

    /**
     * HomeFragment gets six values: the navigator and analytics from the outer class and four from
     * this PageComponent. Those four are the explorer model, the file operations model, the
     * ThumbnailManager as explorer domain state and the FileStateInteractor as file actions
     * helper. The setter names do not match the supplied types, so check the types before
     * rewiring.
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

    /**
     * Left menu fragment: navigator, then analytics through LeftMenuAnalyticsInjector.
     */
    private LeftMenuFragment injectFragment(LeftMenuFragment instance){

      BaseFragmentInjector.injectPresenter(
          instance, navigatorProvider.get());

      LeftMenuAnalyticsInjector
        .injectAnalytics(instance, analyticsHelper.get());
      return instance;
    }

    /**
     * Settings fragment: navigator, then analytics through SettingsMembersInjector.
     */
    private SettingsFragment injectFragment(SettingsFragment instance){

      BaseFragmentInjector.injectPresenter(
          instance, navigatorProvider.get());

      SettingsMembersInjector
        .injectAnalytics(instance, analyticsHelper.get());
      return instance;
    }

    /**
     * About fragment: navigator, then analytics through AboutAnalyticsInjector.
     */
    private AboutFragment injectFragment(AboutFragment instance){

      BaseFragmentInjector.injectPresenter(
          instance, navigatorProvider.get());

      AboutAnalyticsInjector
        .injectAnalytics(instance, analyticsHelper.get());
      return instance;
    }

    /**
     * ExtraAboutFragment needs only the navigator, unlike AboutFragment, which also receives
     * analytics.
     */
    private ExtraAboutFragment injectFragment(ExtraAboutFragment instance){

      BaseFragmentInjector.injectPresenter(
          instance, navigatorProvider.get());
      return instance;
    }
  }
}

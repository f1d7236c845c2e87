/*
 * Declares the UI-level injection graph, a child of ApplicationComponent that ComponentHolder.init
 * creates once with newUiComponent(new ProviderModule()) and never clears. Activities, fragments,
 * views, dialogs and presenters get their members filled through one inject overload per type.
 * Callers reach the graph through ComponentHolder.getUiComponent(), which returns null until init
 * has run. Eleven explorer-screen targets are declared here and again on ExplorerComponent, whose
 * instance releaseExplorer drops, so the component chosen decides which lifetime a target's
 * dependencies come from. welcomeComponent() derives the WelcomeComponent that
 * ComponentHolder.initShared caches.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import com.selnobex.eagle_eye.app.domain.common.di.component.WelcomeComponent;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.DisconnectDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.FirmwareInstallDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.HuaweiWorkaroundDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.MergeDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.RequiredDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.UpgradeProgressDialog;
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
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.BreadCrumbsView;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuFragment;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuPresenter;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivity;
import com.selnobex.eagle_eye.app.presentation.info.InfoPresenter;
import com.selnobex.eagle_eye.app.presentation.info.page.device.DeviceInfoPresenter;
import com.selnobex.eagle_eye.app.presentation.info.page.device.InfoDeviceFragment;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFilePresenter;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFileFragment;
import com.selnobex.eagle_eye.app.presentation.info.screen.toolbar.InfoToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivity;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherPresenter;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.main.MainPresenter;
import com.selnobex.eagle_eye.app.presentation.main.page.home.FileExplorerPresenter;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeFragment;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomPanelsViewsHolder;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions.FileActionsPanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions.FileActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message.MessagePanelPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message.MessageView;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress.ProgressPanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress.ProgressPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort.SortPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.ExplorerSheetDialogFragment;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ExplorerToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsActivity;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListFragment;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job.JobOfferPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.ClonePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.CloneFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesSettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguageFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguagePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.license.LicenseFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.license.LicensePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr.QrReaderFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr.QrReaderPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.registration.UpdateRegistrationFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.registration.UpdateRegistrationPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account.SocialMediaAccountFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account.SocialMediaAccountPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterbox.LetterBoxDialog;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterbox.LetterBoxPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule.FirmwareSettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.part.toolbar.SettingsToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.SharingActivity;
import com.selnobex.eagle_eye.app.presentation.sharing.SharingPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramDetailsPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramSharingDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaPostingPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaSharingFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce.SocialFileReducePresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SharingProgressDialog;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SocialShareDialogPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar.SharingToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import com.selnobex.eagle_eye.app.presentation.splash.SplashPresenter;
import com.selnobex.eagle_eye.app.presentation.splash.page.SplashFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedFileActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.FileOperationsPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFilePresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text.TextViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text.TextViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar.SupportedFileToolbarPresenter;

/**
 * The Dagger Component which can offer dependencies for the UI: Activities, Fragments,
 * Presenters and dialogs.
 *
 * @see com.selnobex.eagle_eye.app.domain.common.di.component.WelcomeComponent
 * @see com.selnobex.eagle_eye.app.domain.common.di.module.ApplicationModule
 * @see com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
 */
public interface UiComponent {

    /**
     * Each overload fills the members of exactly its declared type and that type's superclasses. A
     * subclass passed here gets only those members, so every new presenter or view needs its own
     * declaration.
     */
    void inject(ActionsPresenter actionsPresenter);

    /**
     * The compiler picks among these overloads from the argument's static type at the call site,
     * not from its runtime class, so callers must hold a reference of the exact type.
     */
    void inject(CancelOperationPresenter cancelOperationPresenter);

    void inject(ClonePowerPresenter clonePowerPresenter);

    /**
     * Dialog presenters are grouped first; each dialog's presenter is injected on its own rather
     * than through its dialog.
     */
    void inject(CloneDestinationPresenter cloneDestinationPresenter);

    /**
     * The InputPresenter imported from dialogs.implementation.input is the only type with that
     * simple name here, so no qualification is needed.
     */
    void inject(InputPresenter inputPresenter);

    void inject(CloneDisableDialogPresenter cloneDisableDialogPresenter);

    void inject(CompletedTasksPresenter completedTasksPresenter);

    /**
     * ActiveJobsPresenter and CompletedTasksPresenter sit in separate packages, so each keeps its
     * own overload even though both deal with task lists.
     */
    void inject(ActiveJobsPresenter activeJobsPresenter);

    void inject(ChoicePresenter choicePresenter);

    void inject(IngestEmptyPresenter ingestEmptyPresenter);

    /**
     * From here on, several dialog classes are injected directly as views rather than only through
     * a presenter.
     */
    void inject(DisconnectDialog disconnectDialog);

    /**
     * Taking a RenamePresenter, this is resolved purely by type, so the parameter name has no
     * effect on which overload a call site reaches.
     */
    void inject(RenamePresenter actionsPresenter);

    void inject(HuaweiWorkaroundDialogFragment huaweiWorkaroundDialogFragment);

    void inject(MergeDialog mergeDialog);

    /**
     * RequiredDialog, MergeDialog and the firmware dialogs below get members for their own class
     * and superclasses only.
     */
    void inject(RequiredDialog requiredDialog);

    void inject(FirmwareInstallDialog firmwareInstallDialog);

    void inject(UpgradeProgressDialog upgradeProgressDialog);

    /**
     * ExplorerComponent also declares this overload. Going through this one ties the presenter to
     * the UI graph, which ComponentHolder never clears, instead of the explorer graph that
     * releaseExplorer drops.
     */
    void inject(FileOperationPresenter fileOperationPresenter);

    /**
     * Fills members declared on BaseToolbarHolder and its superclasses. Fields that a subclass
     * adds stay untouched when the subclass is passed through this overload.
     */
    void inject(BaseToolbarHolder baseToolbarHolder);

    /**
     * BreadCrumbsView and the two left-menu types that follow are also injectable from
     * ExplorerComponent, so pick the component whose lifetime matches the objects the caller
     * expects to share.
     */
    void inject(BreadCrumbsView breadCrumbsView);

    void inject(LeftMenuFragment leftMenuFragment);

    void inject(LeftMenuPresenter leftMenuPresenter);

    /**
     * The info screen is covered in full: activity, toolbar presenter, presenter, and the device
     * and file pages each with their presenter.
     */
    void inject(InfoActivity infoActivity);

    void inject(InfoToolbarPresenter infoToolbarPresenter);

    void inject(InfoPresenter infoPresenter);

    /**
     * InfoDeviceFragment and InfoFileFragment are separate types with separate overloads, so
     * injecting one never touches the other's members.
     */
    void inject(InfoDeviceFragment infoDeviceFragment);

    void inject(DeviceInfoPresenter infoPresenter);

    void inject(InfoFileFragment infoDeviceFragment);

    void inject(InfoFilePresenter infoPresenter);

    /**
     * Launcher screen types come before the splash ones; their parameter names do not affect
     * resolution.
     */
    void inject(LauncherActivity splashActivity);

    void inject(LauncherPresenter splashPresenter);

    /**
     * MainActivity and MainPresenter are declared only here and not on ExplorerComponent, so the
     * main screen always draws from the UI graph.
     */
    void inject(MainActivity mainActivity);

    void inject(MainPresenter mainPresenter);

    /**
     * HomeFragment through ToolbarPresenter below repeat ExplorerComponent declarations.
     * releaseExplorer calls release only on the models it obtains from ExplorerComponent.
     */
    void inject(HomeFragment homeFragment);

    void inject(FileExplorerPresenter fileExplorerPresenter);

    /**
     * The bottom panel holder and its presenter have overloads on both components, like
     * HomeFragment above.
     */
    void inject(BottomPanelsViewsHolder bottomPanelsViewsHolder);

    void inject(BottomViewsPresenter bottomViewsPresenter);

    /**
     * AcceptDeclinePanel is the only bottom panel that ExplorerComponent can also inject.
     */
    void inject(AcceptDeclinePanel acceptDeclinePanel);

    /**
     * Unlike AcceptDeclinePanel, the file-actions, message and progress panels and their
     * presenters can be injected only from this component.
     */
    void inject(FileActionsPanel fileActionsPanel);

    void inject(FileActionsPresenter fileActionsPresenter);

    /**
     * MessageView is a view type with its own overload, separate from MessagePanelPresenter on the
     * next line.
     */
    void inject(MessageView messageViewMVP);

    void inject(MessagePanelPresenter messagePanelPresenter);

    void inject(ProgressPanel progressPanel);

    void inject(ProgressPresenter progressPresenter);

    /**
     * SortPresenter and the explorer sheet types that follow exist only here, so they keep
     * UI-graph dependencies even while an explorer graph is active.
     */
    void inject(SortPresenter sortPresenter);

    void inject(ExplorerSheetDialogFragment explorerSheetDialogFragment);

    void inject(FileActionsSheetPresenter sheetPresenter);

    /**
     * ExplorerToolbarHolder and ToolbarPresenter are also declared on ExplorerComponent, and this
     * pair is the last of the repeated explorer targets.
     */
    void inject(ExplorerToolbarHolder explorerToolbarHolder);

    void inject(ToolbarPresenter mainActivityToolbarPresenter);

    /**
     * The operations screen begins here: activity, presenter, list fragment and list presenter.
     */
    void inject(OperationsActivity operationsActivity);

    void inject(OperationsPresenter operationsPresenter);

    void inject(OperationsListFragment operationsListFragment);

    void inject(OperationsListPresenter operationsListPresenter);

    /**
     * JobOfferPresenter and OperationPresenter back the list's view holders, so each holder's
     * presenter is injected as it is created rather than through the fragment.
     */
    void inject(JobOfferPresenter jobOfferPresenter);

    void inject(OperationPresenter operationPresenter);

    /**
     * The settings screen's activity and presenter; the parameter names here are generic, but
     * resolution depends only on the types.
     */
    void inject(SettingsActivity activity);

    /**
     * Refers to the imported settings-package SettingsPresenter; the page-level class with the
     * same simple name is declared fully qualified further down.
     */
    void inject(SettingsPresenter presenter);

    void inject(LicenseFragment licenseFragment);

    void inject(LicensePresenter licensePresenter);

    void inject(AboutFragment aboutFragment);

    void inject(AboutPresenter aboutPresenter);

    void inject(CloneFragment cloneFragment);

    /**
     * ClonePresenter and the clone-info pair below serve the clone settings pages;
     * CloneDisableDialogPresenter and CloneDestinationPresenter earlier are dialog-level types.
     */
    void inject(ClonePresenter clonePresenter);

    void inject(CloneInfoFragment cloneInfoFragment);

    void inject(CloneInfoPresenter cloneInfoPresenter);

    void inject(CopiesFragment copiesFragment);

    void inject(CopiesSettingsPresenter copiesSettingsPresenter);

    void inject(ExtraAboutFragment extraAboutFragment);

    void inject(ExtraAboutPresenter extraAboutPresenter);

    /**
     * Firmware labels get their own pair; FirmwareSettingsPresenter further down is a separate
     * type.
     */
    void inject(FirmwareLabelsFragment firmwareLabelsFragment);

    void inject(FirmwareLabelsPresenter firmwareLabelsPresenter);

    void inject(LanguageFragment languageFragment);

    void inject(LanguagePresenter languagePresenter);

    /**
     * SettingsFragment is the main settings page, paired with the fully qualified presenter on the
     * next declaration.
     */
    void inject(SettingsFragment settingsFragment);

    /**
     * Written fully qualified because SettingsPresenter already names the imported
     * settings-package class. The two overloads differ only in the package of their parameter
     * type.
     */
    void inject(com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter
                    settingsPresenter);

    /**
     * The notifications page, its details page and its filter page each declare a fragment and a
     * presenter overload.
     */
    void inject(NotificationsFragment notificationsFragment);

    void inject(NotificationsPresenter notificationsPresenter);

    void inject(NotificationDetailsFragment notificationDetailsFragment);

    void inject(NotificationDetailsPresenter notificationDetailsPresenter);

    void inject(NotificationsFilterFragment filterFragment);

    void inject(NotificationsFilterPresenter filterPresenter);

    /**
     * The QR reader and QR result pages are separate screens, each with its own fragment and
     * presenter.
     */
    void inject(QrReaderFragment qrReaderFragment);

    void inject(QrReaderPresenter presenter);

    void inject(QrResultFragment qrResultFragment);

    void inject(QrResultPresenter qrResultPresenter);

    /**
     * Registration update and problem reporting follow the same fragment-plus-presenter pattern as
     * the other settings pages.
     */
    void inject(UpdateRegistrationFragment updateRegistrationFragment);

    void inject(UpdateRegistrationPresenter updateRegistrationPresenter);

    void inject(ReportProblemFragment reportProblemFragment);

    void inject(ReportProblemPresenter reportProblemPresenter);

    /**
     * The social media settings page and its account sub-page; the account overloads come before
     * SocialMediaPresenter but are resolved by type regardless of order.
     */
    void inject(SocialMediaFragment socialMediaFragment);

    void inject(SocialMediaAccountFragment socialMediaFragment);

    void inject(SocialMediaAccountPresenter socialMediaPresenter);

    void inject(SocialMediaPresenter socialMediaPresenter);

    /**
     * FirmwareSettingsPresenter is imported from the letterboxdialogmodule package, while the
     * LetterBox dialog and presenter come from the letterbox package.
     */
    void inject(FirmwareSettingsPresenter firmwareSettingsPresenter);

    void inject(LetterBoxDialog dialog);

    void inject(LetterBoxPresenter letterBoxPresenter);

    /**
     * The toolbar presenter for the settings screen, separate from the info, explorer and sharing
     * toolbar presenters.
     */
    void inject(SettingsToolbarPresenter settingsToolbarPresenter);

    /**
     * The sharing screen begins here, with pages for gallery creation, social media details,
     * Instagram details and posting.
     */
    void inject(SharingActivity sharingActivity);

    void inject(SharingPresenter sharingPresenter);

    void inject(CreateGalleryFragment createGalleryFragment);

    void inject(CreateGalleryPresenter createGalleryPresenter);

    void inject(SocialMediaDetailsFragment socialMediaDetailsFragment);

    void inject(SocialMediaDetailsPresenter socialMediaDetailsPresenter);

    /**
     * InstagramSharingDetailsFragment and InstagramDetailsPresenter are distinct from the
     * SocialMediaDetails pair above and need their own overloads.
     */
    void inject(InstagramSharingDetailsFragment createGalleryFragment);

    void inject(InstagramDetailsPresenter createGalleryPresenter);

    void inject(SocialMediaSharingFragment socialMediaSharingFragment);

    void inject(SocialMediaPostingPresenter socialMediaSharingPresenter);

    void inject(SharingToolbarPresenter sharingToolbarPresenter);

    /**
     * SharingProgressDialog is injected as a view, while its SocialShareDialogPresenter has a
     * separate overload.
     */
    void inject(SharingProgressDialog sharingProgressDialog);

    void inject(SocialShareDialogPresenter shareDialogPresenter);

    /**
     * SocialFileReducePresenter ends the sharing group.
     */
    void inject(SocialFileReducePresenter fileReducePresenter);

    /**
     * Refers to the imported splash-package SplashPresenter; the page-level class with the same
     * simple name is declared fully qualified below.
     */
    void inject(SplashActivity splashActivity);

    void inject(SplashPresenter presenter);

    void inject(SplashFragment splashFragment);

    /**
     * Fully qualified for the same reason as the settings page presenter, because SplashPresenter
     * already names the splash-package import.
     */
    void inject(
        com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenter splashPresenter);

    /**
     * The viewer for unsupported files begins here.
     */
    void inject(NotSupportedFileActivity notSupportedFileActivity);

    /**
     * FileOperationsPresenter is the unsupported viewer's actions class, a different type from the
     * FileOperationPresenter declared earlier, so each call binds to its exact type.
     */
    void inject(FileOperationsPresenter fileOperationsPresenter);

    void inject(NotSupportedPresenter notSupportedPresenter);

    void inject(OpenInViewerFragment openInViewerFragment);

    /**
     * OpenInPresenter and OpenInViewerFragment form the unsupported viewer's only page.
     */
    void inject(OpenInPresenter openInPresenter);

    /**
     * The viewer for supported files begins here, with one fragment and presenter for each of the
     * image, text and video pages.
     */
    void inject(SupportedFileActivity supportedFileActivity);

    void inject(SupportedFilePresenter supportedFilePresenter);

    void inject(ImageViewerFragment imageViewerFragment);

    void inject(ImageViewerPresenter imageViewerPresenter);

    void inject(TextViewerFragment textViewerFragment);

    void inject(TextViewerPresenter textViewerPresenter);

    void inject(VideoViewerFragment videoViewerFragment);

    void inject(VideoViewerPresenter videoViewerPresenter);

    /**
     * The supported viewer's toolbar presenter is the last member-injection target of this
     * component.
     */
    void inject(SupportedFileToolbarPresenter supportedFileToolbarPresenter);

    /**
     * Creates the WelcomeComponent from this UiComponent.
     *
     * @return WelcomeComponent
     */
    WelcomeComponent welcomeComponent();

    /**
     * Provides FileOperationsModel for presenters injection
     *
     * @return FileOperationsModel
     */
    FileOperationsModel fileOperationsModel();
}

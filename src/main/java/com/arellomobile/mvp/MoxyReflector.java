/*
 * Builds three lookup tables during class initialization and answers static lookups against them.
 * The first maps key classes to ViewStateProvider objects whose getViewState is called on every
 * request. The second maps classes to one-element lists of objects. The third maps classes to a
 * single instance of that same class. getViewState finds the provider, casts it and delegates to
 * it, while getPresenterBinders and getStrategy return the stored value as it is. The maps are
 * private and written only in the static block, so no call order is needed beyond first use, which
 * constructs all 172 stored objects (76, 86 and 10) at once.
 */
package com.arellomobile.mvp;

import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogViewFactory;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialogBinder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.BaseDialogBinder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.CloneOfferDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.CloneOfferDialogBinder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.DialogHelper;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.WaitReportDialogPresenters;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.DisconnectDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.DisconnectDialogBinder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.FirmwareInstallDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.UpgradeDialogPresenters;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.HintPinchDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.HintPinchDialogBinder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.InputDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.InputDialogBinder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.UpgradeDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb.CloneChooseDestinationDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb.CloneChooseDestinationDialogComponent;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb.CloneChooseDestinationDialogPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb.CloneDestinationPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation.CancelOperationDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation.CancelOperationPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation.CloseDialogModule;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation.CloseDialogPresenterProvider;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice.ChoiceDelegate;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice.ChoiceDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice.ChoiceDialogInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice.ChoicePresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable.CloneDisableDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable.CloneDisableDialogComponent;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable.CloneDisableDialogPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable.CloneDisableDialogPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b.ClonePowerDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b.ClonePowerModule;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b.ClonePowerPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b.ClonePowerPresenterProvider;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input.CloneSelectionComponent;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input.CloneSelectionPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input.InputPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks.CompletedTasksDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks.CompletedTasksDialogFactory;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks.CompletedTasksDialogFactoryProvider;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks.CompletedTasksPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty.IngestEmptyDelegate;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty.IngestEmptyDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty.IngestEmptyDialogInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty.IngestEmptyPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs.ActiveJobsPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs.ActiveJobsPresenterProvider;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs.MultipleJobsDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs.MultipleJobsDialogFactory;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename.FileInfoDialogProvider;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename.FileInfoPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename.RenameDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename.RenamePresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.MainFileOperationPresenterProvider;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.MainFileOperationService;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.UploadFileOperationPresenterProvider;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.UploadFileOperationService;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.AppendStrategy;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuFragment;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuPresenter;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuPresenterProvider;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivity;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivityDelegateFactory;
import com.selnobex.eagle_eye.app.presentation.info.InfoActivityPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.info.InfoPresenter;
import com.selnobex.eagle_eye.app.presentation.info.page.device.DeviceInfoPresenter;
import com.selnobex.eagle_eye.app.presentation.info.page.device.DeviceInfoViewStateProvider;
import com.selnobex.eagle_eye.app.presentation.info.page.device.InfoDeviceFragment;
import com.selnobex.eagle_eye.app.presentation.info.page.device.InfoDevicePresenterBinder;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFileFragment;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFilePresenter;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFilePresenterBinder;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFilePresenterFactory;
import com.selnobex.eagle_eye.app.presentation.info.screen.toolbar.InfoToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.info.screen.toolbar.InfoToolbarPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.info.screen.toolbar.InfoToolbarView;
import com.selnobex.eagle_eye.app.presentation.info.screen.toolbar.InfoToolbarViewStateProvider;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivity;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherPresenter;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherPresenterModule;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.main.MainActivityPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.main.MainPresenter;
import com.selnobex.eagle_eye.app.presentation.main.MainPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.main.page.home.FileExplorerPresenter;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeFragment;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeFragmentPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomePageFactory;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomPanelsPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomPanelsViewsHolder;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenterProvider;
import com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort.SortDialog;
import com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort.SortDialogPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort.SortPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort.SortPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.ExplorerSheetDialogFragment;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.FileActionsSheetPresenterProvider;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.SheetPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ExplorerToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsActivity;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsActivityPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListFragment;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.operations.page.OperationsListPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job.JobOfferPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job.JobOfferPresenterLoader;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job.JobOfferViewHolder;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job.JobOfferViewStateProvider;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation.OperationViewHolder;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutPresenterBinderProvider;
import com.selnobex.eagle_eye.app.presentation.settings.page.about.AboutViewStateFactory;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.CloneFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.ClonePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.ClonePresenterBinder;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.CloneViewStateProvider;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoViewProvider;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesSettingsController;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesSettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.settings.page.extra_about.ExtraAboutPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsViewFactory;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguageFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguageFragmentPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguagePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.language.LanguagePresenterFactory;
import com.selnobex.eagle_eye.app.presentation.settings.page.license.LicenseFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.license.LicensePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.license.LicensePresenterBinderProvider;
import com.selnobex.eagle_eye.app.presentation.settings.page.license.LicensePresenterFactory;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragmentPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsViewStateFactory;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterViewStateProvider;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr.QrReaderFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr.QrReaderPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr.QrReaderPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr.QrReaderViewStateProvider;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.settings.page.qr_result.QrResultViewProvider;
import com.selnobex.eagle_eye.app.presentation.settings.page.registration.UpdateRegistrationFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.registration.UpdateRegistrationPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.registration.UpdateRegistrationPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.settings.page.registration.UpdateRegistrationViewProvider;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemViewStateProvider;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account.SocialMediaAccountFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account.SocialMediaAccountPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account.SocialMediaAccountPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account.SocialMediaAccountViewStateProvider;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule.FirmwareSettingsDialog;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule.FirmwareSettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule.LetterBoxDialogModule;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule.LetterBoxDialogViewProvider;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterbox.LetterBoxDialog;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterbox.LetterBoxDialogBinder;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterbox.LetterBoxPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterbox.LetterBoxViewProvider;
import com.selnobex.eagle_eye.app.presentation.settings.part.toolbar.SettingsToolbarBinder;
import com.selnobex.eagle_eye.app.presentation.settings.part.toolbar.SettingsToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.settings.part.toolbar.SettingsToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.part.toolbar.SettingsToolbarProvider;
import com.selnobex.eagle_eye.app.presentation.sharing.SharingActivity;
import com.selnobex.eagle_eye.app.presentation.sharing.SharingPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.SharingPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.sharing.SharingPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryViewStateFactory;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramDetailsPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramDetailsPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramSharingDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramSharingPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaComponentFactory;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaPostingPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaPresenterModule;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaSharingFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.SocialMediaErrorDialog;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.SocialMediaErrorDialogPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.SocialMediaReduceDialog;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.SocialMediaReduceDialogPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SharingDialogModule;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SharingProgressDialog;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SharingProgressPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SocialShareDialogPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce.SocialFileReduceDialog;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce.SocialFileReducePresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce.SocialFileReducePresenterBinder;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce.SocialFileReducePresenterProvider;
import com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar.SharingToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar.SharingToolbarModule;
import com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar.SharingToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar.SharingToolbarViewFactory;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivityPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivityPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.splash.SplashPresenter;
import com.selnobex.eagle_eye.app.presentation.splash.page.SplashFragment;
import com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenterFactory2;
import com.selnobex.eagle_eye.app.presentation.upload.UploadActivity;
import com.selnobex.eagle_eye.app.presentation.upload.UploadComponentFactory;
import com.selnobex.eagle_eye.app.presentation.upload.UploadPresenter;
import com.selnobex.eagle_eye.app.presentation.upload.UploadPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedFileActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedPresenterBindings;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.NotSupportedPresenterDelegate;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInViewStateFactory;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.FileOperationsPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.NotSupportedToolbarView;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.PresenterProvider;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.ToolbarViewProvider;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivityPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFilePresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedPageFactory;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerFragmentFactory;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerPresenterFields;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text.TextViewerBinderFactory;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text.TextViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text.TextViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text.TextViewerPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoViewerPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoViewerPresenterProvider;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar.SupportedFileToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar.SupportedFileToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar.SupportedFileToolbarPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar.SupportedFileToolbarPresenterProvider;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeMvpDelegate;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomePresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomePresenterBinder;
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesPresenterBinder;
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesViewStateProvider;
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationFragmentFactory;
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationPresenterFactory;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootComponent;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootPresenterProvider;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomeRootFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryComponent;
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryFragmentProvider;
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPresenterBinders;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialStateFactory;
import com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard.WelcomeCardComponentProvider;
import com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard.WelcomeCardFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard.WelcomeCardPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard.WelcomeCardPresenterFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds three fixed lookup tables from class objects to objects and exposes one static getter for
 * each. Only the static block below writes to the maps in this class, so what a lookup can return
 * is settled once the class has been initialized. Lookups compare Class objects by identity: a
 * subclass or interface of a registered key does not match, and the getters return null for it.
 */
public final class MoxyReflector {
    //region fields
    // providers keyed by presenter class, each one an m
    private static Map<Class<?>, Object> a = new HashMap<>();
    // binders keyed by the class that holds the presenters
    private static Map<Class<?>, List<Object>> b;
    // shared instances keyed by their own class
    private static Map<Class<?>, Object> c;
    //endregion

    //IMPLEMENTATION --------------------------------------------------------------------------------
    //region static IMPLEMENTATION
    static {
        // Java runs static field initializers and static blocks in the order they appear in the
        // source. The initializer of `a` is above this block, so `a` already exists here; `b` and
        // `c` are created inside the block before their first put. Every object in all three maps
        // is constructed now, during class initialization, not on first lookup. If any of these
        // constructors throws, initialization fails with ExceptionInInitializerError, and every
        // later use of this class fails with NoClassDefFoundError. No lookup then works, not just
        // the entry that failed. HashMap.put replaces an existing key without any signal, so
        // registering the same presenter class twice keeps only the later provider. The trailing
        // numbers are a running count, 0 through 75, which gives 76 entries. No code reads them; a
        // new entry would be numbered 76.
        a.put(ActionsPresenter.class, new DialogViewFactory());//0
        // Each key in `a` is a presenter class and each value is the provider whose a() is called
        // for it. A presenter class missing from this list makes a(key) return null, and nothing
        // here reports that at startup.
        a.put(CloneDestinationPresenter.class, new CloneChooseDestinationDialogComponent());//1
        // CancelOperationPresenter resolves to this CloseDialogModule. Entries in `a` and `b` are
        // written independently. Nothing checks that a class keyed here has any counterpart in
        // `b`, so adding or removing a line in one map leaves the other unchanged.
        a.put(CancelOperationPresenter.class, new CloseDialogModule());//2
        // Only this one CloneDisableDialogComponent is ever made by this class. Every
        // getViewState(CloneDisableDialogPresenter.class) call reaches it, so anything it keeps
        // between calls is seen by all callers.
        a.put(CloneDisableDialogPresenter.class, new CloneDisableDialogComponent());//3
        // Writing ClonePowerPresenter.class as a key loads that class but does not run its static
        // initializers, because a class literal does not trigger initialization. `new
        // ClonePowerModule()`, by contrast, initializes ClonePowerModule right here.
        a.put(ClonePowerPresenter.class, new ClonePowerModule());//4
        // The names of key and value need not agree. CompletedTasksPresenter is served by
        // CompletedTasksDialogFactoryProvider only because this put pairs them. The value's role
        // comes from sitting in `a` and being cast to ViewStateProvider, not from its name.
        a.put(CompletedTasksPresenter.class, new CompletedTasksDialogFactoryProvider());//5
        // InputPresenter is the key here even though CloneSelectionComponent and the binder's
        // package are named input. The lookup uses only the key class, so a(InputPresenter.class)
        // uses this provider whatever the names suggest.
        a.put(InputPresenter.class, new CloneSelectionComponent());//6
        // ActiveJobsPresenter is looked up only through `a`. The getters never consult one
        // another, so an entry in `b` cannot stand in for a missing entry here.
        a.put(ActiveJobsPresenter.class, new ActiveJobsPresenterProvider());//7
        // getViewState(ChoicePresenter.class) returns whatever ChoiceDelegate.getViewState
        // returns, which may itself be null. A null from the provider and a null from a missing
        // key look the same to the caller.
        a.put(ChoicePresenter.class, new ChoiceDelegate());//8
        // The order of the puts does not affect lookup, because HashMap places
        // IngestEmptyPresenter by its hash, not by its position. Order matters only when the same
        // key appears twice, since the later put wins.
        a.put(IngestEmptyPresenter.class, new IngestEmptyDelegate());//9
        // RenamePresenter is served by FileInfoPresenterFactory. Both are named by class literal
        // or constructor, so renaming either class must be carried over to this line, or this file
        // stops compiling rather than failing at lookup.
        a.put(RenamePresenter.class, new FileInfoPresenterFactory());//10
        // FileOperationPresenter is paired with the OperationPresenterFactory from the
        // service.operation package. It is written out in full because the simple name
        // OperationPresenterFactory is imported from the viewholder.operation package for the
        // entry pairing OperationPresenter with its factory. Swapping the two would register each
        // presenter with the other's provider.
        a.put(FileOperationPresenter.class, new com.selnobex.eagle_eye.app.presentation.common.android.service.operation.OperationPresenterFactory());//11
        // LeftMenuPresenter here and LeftMenuFragment in `b` are keys in separate maps. Asking `a`
        // for the fragment, or `b` for the presenter, returns null.
        a.put(LeftMenuPresenter.class, new LeftMenuPresenterFactory());//12
        // InfoPresenter is paired with InfoActivityDelegateFactory. getViewState hands back the
        // provider's result without caching it, so two calls may return two different objects if
        // the provider builds a new one each time.
        a.put(InfoPresenter.class, new InfoActivityDelegateFactory());//13
        // DeviceInfoPresenter maps to DeviceInfoViewStateProvider. HashMap keeps at most one value
        // per key, so this entry can only be replaced by a later put of the same class, never
        // extended to a second provider.
        a.put(DeviceInfoPresenter.class, new DeviceInfoViewStateProvider());//14
        // InfoFilePresenter maps to InfoFilePresenterFactory. HashMap starts with 16 buckets and
        // doubles when its size exceeds three quarters of capacity. Filling `a` to 76 entries
        // therefore resizes it on the 13th, 25th and 49th put, ending at 128 buckets with a
        // threshold of 96.
        a.put(InfoFilePresenter.class, new InfoFilePresenterFactory());//15
        // InfoToolbarPresenter maps to InfoToolbarViewStateProvider. The class InfoToolbarView is
        // a key of `b` only and has no entry in `a`.
        a.put(InfoToolbarPresenter.class, new InfoToolbarViewStateProvider());//16
        // LauncherPresenter is served by a class named LauncherPresenterBinder, while the
        // LauncherActivity entry in `b` holds a LauncherPresenterModule. Which role an object
        // plays depends only on the map it is put into.
        a.put(LauncherPresenter.class, new LauncherPresenterBinder());//17
        // MainPresenter maps to MainPresenterFactory. The view state the caller receives comes
        // straight from that factory each time; this class neither wraps nor changes it.
        a.put(MainPresenter.class, new MainPresenterFactory());//18
        // FileExplorerPresenter is served by HomePageFactory. No part of the key's name has to
        // appear in the provider's name for the pairing to work.
        a.put(FileExplorerPresenter.class, new HomePageFactory());//19
        // BottomViewsPresenter maps to BottomViewsPresenterProvider. HashMap accepts null as a
        // lookup key, and no null key is stored, so getViewState(null) takes the null branch below
        // instead of throwing.
        a.put(BottomViewsPresenter.class, new BottomViewsPresenterProvider());//20
        // SortPresenter maps to SortPresenterFactory. Constructors run top to bottom in the order
        // written, so any side effect of one constructor has already happened before the next put
        // runs.
        a.put(SortPresenter.class, new SortPresenterFactory());//21
        // FileActionsSheetPresenter maps to FileActionsSheetPresenterProvider.
        // ExplorerSheetDialogFragment is a key of `b` with its own, separately built binder.
        a.put(FileActionsSheetPresenter.class, new FileActionsSheetPresenterProvider());//22
        // ToolbarPresenter maps to ToolbarPresenterFactory. SettingsToolbarPresenter,
        // InfoToolbarPresenter and SharingToolbarPresenter are distinct classes with their own
        // entries, so each toolbar key resolves on its own.
        a.put(ToolbarPresenter.class, new ToolbarPresenterFactory());//23
        // OperationsPresenter maps to OperationsPresenterFactory. OperationsListPresenter on the
        // next line is a different key; one name being a prefix of the other plays no part in a
        // Class lookup.
        a.put(OperationsPresenter.class, new OperationsPresenterFactory());//24
        // OperationsListPresenter maps to OperationsListPresenterFactory. Class does not override
        // hashCode or equals, so each lookup hashes and compares the key by identity, whatever the
        // class's name or package.
        a.put(OperationsListPresenter.class, new OperationsListPresenterFactory());//25
        // JobOfferPresenter maps to JobOfferViewStateProvider. JobOfferViewHolder is registered in
        // `b`, where view holders are keyed in the same way as activities and fragments.
        a.put(JobOfferPresenter.class, new JobOfferViewStateProvider());//26
        // getViewState(OperationPresenter.class) and getViewState(FileOperationPresenter.class)
        // reach two separate provider objects of two different classes that share the simple name
        // OperationPresenterFactory.
        a.put(OperationPresenter.class, new OperationPresenterFactory());//27
        // This SettingsPresenter and its SettingsPresenterFactory both come from the settings
        // package. A caller that passes the same-named settings.page.main class instead gets that
        // other factory's result, so callers must pass the exact Class object.
        a.put(SettingsPresenter.class, new SettingsPresenterFactory());//28
        // AboutPresenter maps to AboutViewStateFactory. The factory object is built once during
        // initialization and lives as long as this class stays loaded.
        a.put(AboutPresenter.class, new AboutViewStateFactory());//29
        // ClonePresenter maps to CloneViewStateProvider. Other keys beginning with Clone, such as
        // CloneInfoPresenter or ClonePowerPresenter, are unrelated classes with their own
        // providers.
        a.put(ClonePresenter.class, new CloneViewStateProvider());//30
        // CloneInfoPresenter maps to CloneInfoViewProvider. No lookup walks up a package or a type
        // hierarchy, so being in a subpackage of settings.page.clone gives this key nothing from
        // ClonePresenter's entry.
        a.put(CloneInfoPresenter.class, new CloneInfoViewProvider());//31
        // CopiesSettingsPresenter is served by CopiesSettingsController. Because the map's value
        // type is Object, nothing in this file limits the value's class apart from the cast in
        // getViewState.
        a.put(CopiesSettingsPresenter.class, new CopiesSettingsController());//32
        // ExtraAboutPresenter maps to ExtraAboutPresenterFactory, which is separate from
        // AboutPresenter's AboutViewStateFactory despite the word the two names share.
        a.put(ExtraAboutPresenter.class, new ExtraAboutPresenterFactory());//33
        // FirmwareLabelsPresenter maps to FirmwareLabelsViewFactory. FirmwareSettingsPresenter
        // further down is a different key, with a provider from the letterboxdialogmodule package.
        a.put(FirmwareLabelsPresenter.class, new FirmwareLabelsViewFactory());//34
        // LanguagePresenter maps to LanguagePresenterFactory. getViewState returns Object, so a
        // caller that needs a specific view-state type must cast the result itself.
        a.put(LanguagePresenter.class, new LanguagePresenterFactory());//35
        // LicensePresenter maps to LicensePresenterFactory, while LicenseFragment's entry in `b`
        // holds a LicensePresenterBinderProvider. The two keys resolve to objects of different
        // classes.
        a.put(LicensePresenter.class, new LicensePresenterFactory());//36
        // This key is the SettingsPresenter from settings.page.main. It is a different class from
        // the imported SettingsPresenter registered above, so the two are separate keys. The fully
        // qualified names keep each paired with its own factory.
        a.put(com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenter.class, new com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsPresenterFactory());//37
        // NotificationsPresenter maps to NotificationsViewStateFactory.
        // NotificationDetailsPresenter and NotificationsFilterPresenter below are in subpackages
        // and are keyed separately; neither receives this provider.
        a.put(NotificationsPresenter.class, new NotificationsViewStateFactory());//38
        // NotificationDetailsPresenter maps to NotificationDetailsPresenterFactory. Every value in
        // all three maps is created by its own new expression, so no provider object is also a
        // binder or a strategy.
        a.put(NotificationDetailsPresenter.class, new NotificationDetailsPresenterFactory());//39
        // NotificationsFilterPresenter maps to NotificationsFilterViewStateProvider. The class
        // NotificationsFilterFragment is a key of `b`, not of this map.
        a.put(NotificationsFilterPresenter.class, new NotificationsFilterViewStateProvider());//40
        // QrReaderPresenter maps to QrReaderViewStateProvider. Because all three maps are filled
        // in one static block, this constructor runs on first use of any getter, even when the
        // caller only wanted a strategy from `c`.
        a.put(QrReaderPresenter.class, new QrReaderViewStateProvider());//41
        // QrResultPresenter maps to QrResultViewProvider, while QrResultFragment in `b` holds a
        // QrResultPresenterFactory. As elsewhere, an object's role follows the map it is in, not
        // its name.
        a.put(QrResultPresenter.class, new QrResultViewProvider());//42
        // UpdateRegistrationPresenter maps to UpdateRegistrationViewProvider.
        // RegistrationPresenter in the welcome package is a different class with its own entry
        // further down.
        a.put(UpdateRegistrationPresenter.class, new UpdateRegistrationViewProvider());//43
        // ReportProblemPresenter maps to ReportProblemViewStateProvider. The getters accept any
        // Class<?>, so a class that is not a key here, such as ReportProblemFragment, simply
        // yields null from getViewState.
        a.put(ReportProblemPresenter.class, new ReportProblemViewStateProvider());//44
        // SocialMediaPresenter is served by SocialMediaPresenterBinder, and SocialMediaFragment's
        // entry in `b` holds a SocialMediaPresenterFactory. Each object acts as provider or binder
        // purely because of the map it is in.
        a.put(SocialMediaPresenter.class, new SocialMediaPresenterBinder());//45
        // SocialMediaAccountPresenter maps to SocialMediaAccountViewStateProvider. It shares no
        // entry with SocialMediaPresenter, even though its package is a subpackage of that one.
        a.put(SocialMediaAccountPresenter.class, new SocialMediaAccountViewStateProvider());//46
        // FirmwareSettingsPresenter is served by LetterBoxDialogViewProvider from the
        // letterboxdialogmodule package. The next line pairs LetterBoxPresenter with
        // LetterBoxViewProvider from the letterbox package; the two providers are different
        // classes.
        a.put(FirmwareSettingsPresenter.class, new LetterBoxDialogViewProvider());//47
        // LetterBoxPresenter maps to LetterBoxViewProvider. Swapping this value with the one above
        // would still compile, since values are typed Object, and would only change which provider
        // answers each key.
        a.put(LetterBoxPresenter.class, new LetterBoxViewProvider());//48
        // SettingsToolbarPresenter maps to SettingsToolbarProvider. SettingsToolbarHolder is a key
        // of `b`, with a SettingsToolbarBinder.
        a.put(SettingsToolbarPresenter.class, new SettingsToolbarProvider());//49
        // SharingPresenter maps to SharingPresenterFactory. SharingActivity's entry in `b` holds a
        // SharingPresenterInjector, a separate object built on its own line.
        a.put(SharingPresenter.class, new SharingPresenterFactory());//50
        // CreateGalleryPresenter maps to CreateGalleryViewStateFactory. Every provider in `a` is
        // built with a no-argument constructor, so none receives anything from its key class or
        // from a caller when it is created.
        a.put(CreateGalleryPresenter.class, new CreateGalleryViewStateFactory());//51
        // SocialMediaDetailsPresenter maps to SocialMediaDetailsPresenterFactory.
        // SocialMediaDetailsFragment's entry in `b` holds a SocialMediaDetailsPresenterBinder.
        a.put(SocialMediaDetailsPresenter.class, new SocialMediaDetailsPresenterFactory());//52
        // The key from the instagramdetails package is served by a class whose name ends in
        // PresenterBinder. Because it is placed in `a`, getViewState casts it to ViewStateProvider
        // like every other provider.
        a.put(InstagramDetailsPresenter.class, new InstagramDetailsPresenterBinder());//53
        // SocialMediaPostingPresenter maps to SocialMediaComponentFactory. The
        // sharing.page.socialmedia and settings.page.socialmedia packages hold different presenter
        // classes, and each is its own key.
        a.put(SocialMediaPostingPresenter.class, new SocialMediaComponentFactory());//54
        // SocialFileReducePresenter maps to SocialFileReducePresenterProvider.
        // SocialMediaReduceDialog and SocialFileReduceDialog in `b` are different classes, and
        // each has its own binder.
        a.put(SocialFileReducePresenter.class, new SocialFileReducePresenterProvider());//55
        // SocialShareDialogPresenter maps to SharingDialogModule. The SharingProgressDialog key in
        // `b` holds a SharingProgressPresenterBinder.
        a.put(SocialShareDialogPresenter.class, new SharingDialogModule());//56
        // SharingToolbarPresenter maps to SharingToolbarViewFactory, and SharingToolbarHolder in
        // `b` holds a SharingToolbarModule.
        a.put(SharingToolbarPresenter.class, new SharingToolbarViewFactory());//57
        // The imported SplashPresenter is the one from the splash package and maps to
        // SplashActivityPresenterFactory. The splash.page class with the same simple name follows
        // with SplashPresenterFactory2.
        a.put(SplashPresenter.class, new SplashActivityPresenterFactory());//58
        // This key is the SplashPresenter from splash.page. It is a different class from the
        // imported SplashPresenter registered just above, so both entries stay in the map side by
        // side.
        a.put(com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenter.class, new SplashPresenterFactory2());//59
        // UploadPresenter maps to UploadComponentFactory, and UploadActivity in `b` holds an
        // UploadPresenterBinder. UploadFileOperationService is a separate key of `b` and is not
        // reached through this entry.
        a.put(UploadPresenter.class, new UploadComponentFactory());//60
        // NotSupportedPresenter maps to NotSupportedPresenterDelegate. NotSupportedFileActivity, a
        // key of `b`, holds NotSupportedPresenterBindings.
        a.put(NotSupportedPresenter.class, new NotSupportedPresenterDelegate());//61
        // OpenInPresenter maps to OpenInViewStateFactory, while OpenInViewerFragment's entry in
        // `b` holds an OpenInPresenterFactory.
        a.put(OpenInPresenter.class, new OpenInViewStateFactory());//62
        // FileOperationsPresenter, with a plural, comes from viewer.not_supported.actions and is a
        // different class from the FileOperationPresenter registered earlier. It maps to
        // ToolbarViewProvider, so the one letter that differs in the key decides which provider
        // answers.
        a.put(FileOperationsPresenter.class, new ToolbarViewProvider());//63
        // SupportedFilePresenter maps to SupportedPageFactory. The image, text and video
        // presenters below each have their own key, and none falls back to this entry.
        a.put(SupportedFilePresenter.class, new SupportedPageFactory());//64
        // ImageViewerPresenter maps to ImageViewerFragmentFactory. The ImageViewerFragment key in
        // `b` holds ImageViewerPresenterFields.
        a.put(ImageViewerPresenter.class, new ImageViewerFragmentFactory());//65
        // TextViewerPresenter maps to TextViewerBinderFactory. Although Binder is part of its
        // name, it sits in `a`, so only getViewState ever returns its result.
        a.put(TextViewerPresenter.class, new TextViewerBinderFactory());//66
        // VideoViewerPresenter maps to VideoViewerPresenterProvider. VideoViewerFragment in `b`
        // holds a VideoViewerPresenterBinder.
        a.put(VideoViewerPresenter.class, new VideoViewerPresenterProvider());//67
        // SupportedFileToolbarPresenter maps to SupportedFileToolbarPresenterProvider.
        // SupportedFileToolbarHolder is keyed in `b` with its own binder.
        a.put(SupportedFileToolbarPresenter.class, new SupportedFileToolbarPresenterProvider());//68
        // WelcomePresenter maps to WelcomeMvpDelegate. WelcomeActivity in `b` holds a
        // WelcomePresenterBinder.
        a.put(WelcomePresenter.class, new WelcomeMvpDelegate());//69
        // PoliciesPresenter maps to PoliciesViewStateProvider. Each welcome-page presenter from
        // here to the end of `a` has its own line, and none is covered by WelcomePresenter's
        // entry.
        a.put(PoliciesPresenter.class, new PoliciesViewStateProvider());//70
        // This RegistrationPresenter is the welcome page's class and maps to
        // RegistrationFragmentFactory, separate from the settings package's
        // UpdateRegistrationPresenter.
        a.put(RegistrationPresenter.class, new RegistrationFragmentFactory());//71
        // RootPresenter maps to RootComponent. WelcomeRootFragment in `b` holds a
        // RootPresenterProvider.
        a.put(RootPresenter.class, new RootComponent());//72
        // TelemetryPresenter maps to TelemetryComponent. TelemetryFragment in `b` holds a
        // TelemetryFragmentProvider.
        a.put(TelemetryPresenter.class, new TelemetryComponent());//73
        // TutorialPresenter maps to TutorialStateFactory. TutorialFragment in `b` holds
        // TutorialPresenterBinders, which despite the plural name is the single element of its
        // list.
        a.put(TutorialPresenter.class, new TutorialStateFactory());//74
        // WelcomeCardPresenter maps to WelcomeCardComponentProvider and is the last put into `a`.
        // From the next statement on, only `b` and `c` are filled.
        a.put(WelcomeCardPresenter.class, new WelcomeCardComponentProvider());//75
        // Unlike `a`, this field has no initializer and stays null until this line. It is assigned
        // before the static block ends, and no getter can run before class initialization
        // finishes, so b(key) never sees a null map.
        b = new HashMap<>();
        // Arrays.asList returns a fixed-size list backed by its argument array. add or remove on
        // it throws UnsupportedOperationException, while set changes the stored entry. b(key)
        // hands out this same list object on every call, so a change made through set is seen by
        // every later caller. Every list registered here holds exactly one binder.
        b.put(AlertFragmentDialog.class, Arrays.asList(new AlertFragmentDialogBinder()));
        // UpgradeDialogFragment is keyed with a BaseDialogBinder.
        // getPresenterBinders(UpgradeDialogFragment.class).get(0) is that binder, and get(1)
        // throws IndexOutOfBoundsException, since the list has one element.
        b.put(UpgradeDialogFragment.class, Arrays.asList(new BaseDialogBinder()));
        // CloneOfferDialog maps to a list holding CloneOfferDialogBinder. As with the keys of `a`,
        // CloneOfferDialog.class is only loaded here, not initialized, so its static code does not
        // run because of this line.
        b.put(CloneOfferDialog.class, Arrays.asList(new CloneOfferDialogBinder()));
        // DisconnectDialog maps to a list holding DisconnectDialogBinder. Each Arrays.asList call
        // makes its own list, so no two keys share a list, and a set on one list leaves the others
        // unchanged.
        b.put(DisconnectDialog.class, Arrays.asList(new DisconnectDialogBinder()));
        // HintPinchDialog maps to a list holding HintPinchDialogBinder. A caller that iterates the
        // result of getPresenterBinders for this class sees exactly one binder.
        b.put(HintPinchDialog.class, Arrays.asList(new HintPinchDialogBinder()));
        // This InputDialog is the one imported from dialogs.implementation and holds an
        // InputDialogBinder. The input subpackage has its own InputDialog, keyed further down with
        // CloneSelectionPresenterBinder; the two are distinct Class objects.
        b.put(InputDialog.class, Arrays.asList(new InputDialogBinder()));
        // FirmwareInstallDialog is keyed with a list holding UpgradeDialogPresenters, while
        // UpgradeDialogFragment above has a BaseDialogBinder. Each holder class gets whatever
        // object its own put names.
        b.put(FirmwareInstallDialog.class, Arrays.asList(new UpgradeDialogPresenters()));
        // DialogHelper is keyed like the dialog classes around it, with a list holding
        // WaitReportDialogPresenters. The map places no limit on what kind of class may be a key.
        b.put(DialogHelper.class, Arrays.asList(new WaitReportDialogPresenters()));
        // CloneChooseDestinationDialog maps to a list holding
        // CloneChooseDestinationDialogPresenterBinder. CloneDestinationPresenter in `a` uses a
        // CloneChooseDestinationDialogComponent, which is a separate object.
        b.put(CloneChooseDestinationDialog.class, Arrays.asList(new CloneChooseDestinationDialogPresenterBinder()));
        // The value list is keyed by the class that holds the presenters, not by the presenter
        // class. A dialog, fragment, activity, service or view holder that is not listed here gets
        // null from b(key), not an empty list.
        b.put(CancelOperationDialog.class, Arrays.asList(new CloseDialogPresenterProvider()));
        // CloneDisableDialog maps to a list holding CloneDisableDialogPresenterBinder. Giving a
        // holder two binders would take a second argument to Arrays.asList on this same line,
        // since a second put with this key would replace the first list.
        b.put(CloneDisableDialog.class, Arrays.asList(new CloneDisableDialogPresenterBinder()));
        // ClonePowerDialog maps to a list holding ClonePowerPresenterProvider. The provider for
        // ClonePowerPresenter in `a` is a different object, a ClonePowerModule.
        b.put(ClonePowerDialog.class, Arrays.asList(new ClonePowerPresenterProvider()));
        // CompletedTasksDialog maps to a list holding CompletedTasksDialogFactory. That is a
        // different class from CompletedTasksDialogFactoryProvider, which serves
        // CompletedTasksPresenter in `a`.
        b.put(CompletedTasksDialog.class, Arrays.asList(new CompletedTasksDialogFactory()));
        // The key here is the InputDialog from the input subpackage, written out in full because
        // the simple name is taken by the dialogs.implementation import. Writing the simple name
        // here would put a second list under that other InputDialog and replace its
        // InputDialogBinder.
        b.put(com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input.InputDialog.class, Arrays.asList(new CloneSelectionPresenterBinder()));
        // MultipleJobsDialog maps to a list holding MultipleJobsDialogFactory. The
        // ActiveJobsPresenter entry in `a` uses an ActiveJobsPresenterProvider, built separately.
        b.put(MultipleJobsDialog.class, Arrays.asList(new MultipleJobsDialogFactory()));
        // ChoiceDialog maps to a list holding ChoiceDialogInjector. The provider for
        // ChoicePresenter in `a` is a ChoiceDelegate.
        b.put(ChoiceDialog.class, Arrays.asList(new ChoiceDialogInjector()));
        // IngestEmptyDialog maps to a list holding IngestEmptyDialogInjector, and
        // IngestEmptyPresenter in `a` maps to IngestEmptyDelegate, the same arrangement as the
        // choice entries just above.
        b.put(IngestEmptyDialog.class, Arrays.asList(new IngestEmptyDialogInjector()));
        // RenameDialogFragment maps to a list holding FileInfoDialogProvider, while
        // RenamePresenter in `a` uses FileInfoPresenterFactory.
        b.put(RenameDialogFragment.class, Arrays.asList(new FileInfoDialogProvider()));
        // Services are registered in the same way as dialogs and fragments. The map does not
        // distinguish kinds of holder; the key is only the holder's exact class.
        b.put(MainFileOperationService.class, Arrays.asList(new MainFileOperationPresenterProvider()));
        // UploadFileOperationService maps to a list holding UploadFileOperationPresenterProvider.
        // MainFileOperationService above has its own list, so each service class gets a separate
        // binder.
        b.put(UploadFileOperationService.class, Arrays.asList(new UploadFileOperationPresenterProvider()));
        // LeftMenuFragment maps to a list holding LeftMenuPresenterProvider. getPresenterBinders
        // does not inspect what it returns, so fragments, activities and views all come back the
        // same way.
        b.put(LeftMenuFragment.class, Arrays.asList(new LeftMenuPresenterProvider()));
        // InfoActivity maps to a list holding InfoActivityPresenterFactory. A class named Factory
        // is still treated as a binder here, because getPresenterBinders returns it inside a list.
        b.put(InfoActivity.class, Arrays.asList(new InfoActivityPresenterFactory()));
        // InfoDeviceFragment maps to a list holding InfoDevicePresenterBinder. The related key in
        // `a`, DeviceInfoPresenter, has its words in a different order, and neither name plays any
        // part in lookup.
        b.put(InfoDeviceFragment.class, Arrays.asList(new InfoDevicePresenterBinder()));
        // InfoFileFragment maps to a list holding InfoFilePresenterBinder. Building the list
        // creates the binder at once, so its constructor runs during class initialization whether
        // or not this fragment is ever looked up.
        b.put(InfoFileFragment.class, Arrays.asList(new InfoFilePresenterBinder()));
        // InfoToolbarView maps to a list holding InfoToolbarPresenterBinder. Keying a view class
        // instead of a screen class works the same way, since the map only compares Class objects.
        b.put(InfoToolbarView.class, Arrays.asList(new InfoToolbarPresenterBinder()));
        // LauncherActivity maps to a list holding LauncherPresenterModule, while
        // LauncherPresenter's provider in `a` is a LauncherPresenterBinder. The names do not tell
        // which map an object belongs to.
        b.put(LauncherActivity.class, Arrays.asList(new LauncherPresenterModule()));
        // MainActivity maps to a list holding MainActivityPresenterBinder.
        // getViewState(MainActivity.class) returns null, because the activity is not a key of `a`.
        b.put(MainActivity.class, Arrays.asList(new MainActivityPresenterBinder()));
        // HomeFragment maps to a list holding HomeFragmentPresenterFactory. FileExplorerPresenter
        // in `a` is served by HomePageFactory, a different class.
        b.put(HomeFragment.class, Arrays.asList(new HomeFragmentPresenterFactory()));
        // BottomPanelsViewsHolder maps to a list holding BottomPanelsPresenterBinder, and
        // BottomViewsPresenter in `a` maps to BottomViewsPresenterProvider.
        b.put(BottomPanelsViewsHolder.class, Arrays.asList(new BottomPanelsPresenterBinder()));
        // SortDialog maps to a list holding SortDialogPresenterInjector. SortPresenter in `a` uses
        // SortPresenterFactory.
        b.put(SortDialog.class, Arrays.asList(new SortDialogPresenterInjector()));
        // ExplorerSheetDialogFragment maps to a list holding SheetPresenterBinder. With 86
        // entries, `b` passes the resize thresholds of 12, 24 and 48 and, like `a`, ends with 128
        // buckets.
        b.put(ExplorerSheetDialogFragment.class, Arrays.asList(new SheetPresenterBinder()));
        // ExplorerToolbarHolder maps to a list holding ToolbarPresenterBinder. ToolbarPresenter in
        // `a` uses ToolbarPresenterFactory.
        b.put(ExplorerToolbarHolder.class, Arrays.asList(new ToolbarPresenterBinder()));
        // OperationsActivity maps to a list holding OperationsActivityPresenterBinder.
        // OperationsListFragment on the next line is another key with its own list.
        b.put(OperationsActivity.class, Arrays.asList(new OperationsActivityPresenterBinder()));
        // OperationsListFragment maps to a list holding OperationsListPresenterBinder, separate
        // from OperationsListPresenterFactory in `a`.
        b.put(OperationsListFragment.class, Arrays.asList(new OperationsListPresenterBinder()));
        // JobOfferViewHolder maps to a list holding JobOfferPresenterLoader. The same list object
        // is returned on every call, so every JobOfferViewHolder instance that looks up its
        // binders receives this one loader.
        b.put(JobOfferViewHolder.class, Arrays.asList(new JobOfferPresenterLoader()));
        // OperationViewHolder maps to a list holding OperationPresenterBinder. As with job offers,
        // every instance of the holder class receives the same binder object.
        b.put(OperationViewHolder.class, Arrays.asList(new OperationPresenterBinder()));
        // SettingsActivity maps to a list holding SettingsPresenterBinder. The settings.page.main
        // SettingsFragment further down has a separate list.
        b.put(SettingsActivity.class, Arrays.asList(new SettingsPresenterBinder()));
        // AboutFragment maps to a list holding AboutPresenterBinderProvider. AboutPresenter in `a`
        // uses AboutViewStateFactory.
        b.put(AboutFragment.class, Arrays.asList(new AboutPresenterBinderProvider()));
        // CloneFragment maps to a list holding ClonePresenterBinder. CloneInfoFragment, the next
        // key, is a distinct class from a subpackage.
        b.put(CloneFragment.class, Arrays.asList(new ClonePresenterBinder()));
        // CloneInfoFragment maps to a list holding CloneInfoPresenterBinder, separate from
        // CloneInfoViewProvider in `a`.
        b.put(CloneInfoFragment.class, Arrays.asList(new CloneInfoPresenterBinder()));
        // CopiesFragment maps to a list holding CopiesPresenterBinder, while
        // CopiesSettingsPresenter in `a` uses CopiesSettingsController.
        b.put(CopiesFragment.class, Arrays.asList(new CopiesPresenterBinder()));
        // ExtraAboutFragment maps to a list holding ExtraAboutPresenterBinder, distinct from
        // AboutFragment's list.
        b.put(ExtraAboutFragment.class, Arrays.asList(new ExtraAboutPresenterBinder()));
        // FirmwareLabelsFragment maps to a list holding FirmwareLabelsPresenterBinder.
        // FirmwareSettingsDialog below is another key.
        b.put(FirmwareLabelsFragment.class, Arrays.asList(new FirmwareLabelsPresenterBinder()));
        // LanguageFragment maps to a list holding LanguageFragmentPresenterBinder.
        b.put(LanguageFragment.class, Arrays.asList(new LanguageFragmentPresenterBinder()));
        // LicenseFragment maps to a list holding LicensePresenterBinderProvider.
        b.put(LicenseFragment.class, Arrays.asList(new LicensePresenterBinderProvider()));
        // This key is the SettingsFragment imported from settings.page.main, written out in full.
        // It is the same class object the simple name would give.
        b.put(com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsFragment.class, Arrays.asList(new SettingsFragmentPresenterBinder()));
        // NotificationsFragment maps to a list holding NotificationsPresenterInjector. The details
        // and filter fragments follow as separate keys.
        b.put(NotificationsFragment.class, Arrays.asList(new NotificationsPresenterInjector()));
        // NotificationDetailsFragment maps to a list holding NotificationDetailsPresenterBinder.
        b.put(NotificationDetailsFragment.class, Arrays.asList(new NotificationDetailsPresenterBinder()));
        // NotificationsFilterFragment maps to a list holding NotificationsFilterPresenterBinder.
        b.put(NotificationsFilterFragment.class, Arrays.asList(new NotificationsFilterPresenterBinder()));
        // QrReaderFragment maps to a list holding QrReaderPresenterBinder.
        b.put(QrReaderFragment.class, Arrays.asList(new QrReaderPresenterBinder()));
        // QrResultFragment maps to a list holding QrResultPresenterFactory, a different class from
        // QrResultViewProvider in `a`.
        b.put(QrResultFragment.class, Arrays.asList(new QrResultPresenterFactory()));
        // UpdateRegistrationFragment maps to a list holding UpdateRegistrationPresenterFactory.
        b.put(UpdateRegistrationFragment.class, Arrays.asList(new UpdateRegistrationPresenterFactory()));
        // ReportProblemFragment maps to a list holding ReportProblemPresenterBinder.
        b.put(ReportProblemFragment.class, Arrays.asList(new ReportProblemPresenterBinder()));
        // SocialMediaFragment maps to a list holding SocialMediaPresenterFactory.
        b.put(SocialMediaFragment.class, Arrays.asList(new SocialMediaPresenterFactory()));
        // SocialMediaAccountFragment maps to a list holding SocialMediaAccountPresenterBinder.
        b.put(SocialMediaAccountFragment.class, Arrays.asList(new SocialMediaAccountPresenterBinder()));
        // FirmwareSettingsDialog maps to a list holding LetterBoxDialogModule from the
        // letterboxdialogmodule package. LetterBoxDialog on the next line is a different key.
        b.put(FirmwareSettingsDialog.class, Arrays.asList(new LetterBoxDialogModule()));
        // LetterBoxDialog maps to a list holding LetterBoxDialogBinder.
        b.put(LetterBoxDialog.class, Arrays.asList(new LetterBoxDialogBinder()));
        // SettingsToolbarHolder maps to a list holding SettingsToolbarBinder.
        b.put(SettingsToolbarHolder.class, Arrays.asList(new SettingsToolbarBinder()));
        // SharingActivity maps to a list holding SharingPresenterInjector. The sharing pages and
        // dialogs below each have their own key.
        b.put(SharingActivity.class, Arrays.asList(new SharingPresenterInjector()));
        // CreateGalleryFragment maps to a list holding CreateGalleryPresenterBinder.
        b.put(CreateGalleryFragment.class, Arrays.asList(new CreateGalleryPresenterBinder()));
        // SocialMediaDetailsFragment maps to a list holding SocialMediaDetailsPresenterBinder.
        b.put(SocialMediaDetailsFragment.class, Arrays.asList(new SocialMediaDetailsPresenterBinder()));
        // The fragment from the instagramdetails package maps to a list holding a class whose name
        // ends in PresenterFactory; in `b` it is still returned as a binder.
        b.put(InstagramSharingDetailsFragment.class, Arrays.asList(new InstagramSharingPresenterFactory()));
        // SocialMediaSharingFragment maps to a list holding SocialMediaPresenterModule.
        b.put(SocialMediaSharingFragment.class, Arrays.asList(new SocialMediaPresenterModule()));
        // SocialMediaReduceDialog maps to a list holding SocialMediaReduceDialogPresenterFactory.
        b.put(SocialMediaReduceDialog.class, Arrays.asList(new SocialMediaReduceDialogPresenterFactory()));
        // SocialMediaErrorDialog maps to a list holding SocialMediaErrorDialogPresenterFactory.
        // Neither of these two dialog classes is a key of `a`.
        b.put(SocialMediaErrorDialog.class, Arrays.asList(new SocialMediaErrorDialogPresenterFactory()));
        // SocialFileReduceDialog maps to a list holding SocialFileReducePresenterBinder.
        b.put(SocialFileReduceDialog.class, Arrays.asList(new SocialFileReducePresenterBinder()));
        // SharingProgressDialog maps to a list holding SharingProgressPresenterBinder.
        b.put(SharingProgressDialog.class, Arrays.asList(new SharingProgressPresenterBinder()));
        // SharingToolbarHolder maps to a list holding SharingToolbarModule.
        b.put(SharingToolbarHolder.class, Arrays.asList(new SharingToolbarModule()));
        // SplashActivity maps to a list holding SplashActivityPresenterBinder. SplashFragment
        // follows with the splash.page factory.
        b.put(SplashActivity.class, Arrays.asList(new SplashActivityPresenterBinder()));
        // The SplashPresenterFactory from splash.page is written out in full. Only
        // SplashActivityPresenterFactory is imported, so this is the only way this file names it.
        b.put(SplashFragment.class, Arrays.asList(new com.selnobex.eagle_eye.app.presentation.splash.page.SplashPresenterFactory()));
        // UploadActivity maps to a list holding UploadPresenterBinder.
        b.put(UploadActivity.class, Arrays.asList(new UploadPresenterBinder()));
        // NotSupportedFileActivity maps to a list holding NotSupportedPresenterBindings.
        b.put(NotSupportedFileActivity.class, Arrays.asList(new NotSupportedPresenterBindings()));
        // OpenInViewerFragment maps to a list holding OpenInPresenterFactory.
        b.put(OpenInViewerFragment.class, Arrays.asList(new OpenInPresenterFactory()));
        // NotSupportedToolbarView maps to a list holding a PresenterProvider from the
        // viewer.not_supported.actions package.
        b.put(NotSupportedToolbarView.class, Arrays.asList(new PresenterProvider()));
        // SupportedFileActivity maps to a list holding SupportedFileActivityPresenterFactory.
        b.put(SupportedFileActivity.class, Arrays.asList(new SupportedFileActivityPresenterFactory()));
        // ImageViewerFragment maps to a list holding ImageViewerPresenterFields.
        b.put(ImageViewerFragment.class, Arrays.asList(new ImageViewerPresenterFields()));
        // TextViewerFragment maps to a list holding TextViewerPresenterBinder.
        b.put(TextViewerFragment.class, Arrays.asList(new TextViewerPresenterBinder()));
        // VideoViewerFragment maps to a list holding VideoViewerPresenterBinder.
        b.put(VideoViewerFragment.class, Arrays.asList(new VideoViewerPresenterBinder()));
        // SupportedFileToolbarHolder maps to a list holding SupportedFileToolbarPresenterBinder.
        b.put(SupportedFileToolbarHolder.class, Arrays.asList(new SupportedFileToolbarPresenterBinder()));
        // WelcomeActivity maps to a list holding WelcomePresenterBinder.
        b.put(WelcomeActivity.class, Arrays.asList(new WelcomePresenterBinder()));
        // PoliciesFragment maps to a list holding PoliciesPresenterBinder.
        b.put(PoliciesFragment.class, Arrays.asList(new PoliciesPresenterBinder()));
        // RegistrationFragment maps to a list holding RegistrationPresenterFactory.
        b.put(RegistrationFragment.class, Arrays.asList(new RegistrationPresenterFactory()));
        // WelcomeRootFragment maps to a list holding RootPresenterProvider.
        b.put(WelcomeRootFragment.class, Arrays.asList(new RootPresenterProvider()));
        // TelemetryFragment maps to a list holding TelemetryFragmentProvider.
        b.put(TelemetryFragment.class, Arrays.asList(new TelemetryFragmentProvider()));
        // TutorialFragment maps to a list holding TutorialPresenterBinders.
        b.put(TutorialFragment.class, Arrays.asList(new TutorialPresenterBinders()));
        // WelcomeCardFragment is the last key put into `b`. After it the map holds 86 entries,
        // each a list of size one.
        b.put(WelcomeCardFragment.class, Arrays.asList(new WelcomeCardPresenterFactory()));
        // Like `b`, this map is created inside the block and is filled before any getter can run.
        // Each value is created once here and then returned unchanged by c(key). All callers
        // asking for the same class therefore share one instance for the lifetime of the loaded
        // class.
        c = new HashMap<>();
        // AddToEndSingleStrategy is keyed by its own class and valued by a new instance of it, so
        // the result of getStrategy(AddToEndSingleStrategy.class) can be cast to
        // AddToEndSingleStrategy. With only 10 entries, `c` stays at HashMap's default of 16
        // buckets.
        c.put(com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy());
        // AddToEndStrategy and AddToEndSingleStrategy are separate classes and separate keys, so a
        // lookup for one never returns the other.
        c.put(com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy());
        // OneExecutionStateStrategy maps to one shared instance. Every caller asking for it gets
        // the same object, so any state that instance holds is common to all of them.
        c.put(com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class, new com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy());
        // SkipStrategy maps to its single instance, following the same rule as the three
        // strategies above.
        c.put(com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SkipStrategy());
        // a_2 is keyed by its own class and valued by one new instance, so getStrategy(a_2.class)
        // returns that instance on every call.
        c.put(com.b.a.b.a.a_2.class, new com.b.a.b.a.a_2());
        // b_2 follows the same rule: its own class as the key and one instance created here as the
        // value.
        c.put(com.b.a.b.a.b_2.class, new com.b.a.b.a.b_2());
        // c_2 is paired with one instance of itself, built during class initialization.
        c.put(com.b.a.b.a.c_2.class, new com.b.a.b.a.c_2());
        // d_2 is paired with one instance of itself, the last entry of this group.
        c.put(com.b.a.b.a.d_2.class, new com.b.a.b.a.d_2());
        // ReplaceStrategy and AppendStrategy are keyed by their own class, as the other entries in
        // `c` are. Each call to c(ReplaceStrategy.class) or c(AppendStrategy.class) returns this
        // one instance, never a new one.
        c.put(ReplaceStrategy.class, new ReplaceStrategy());
        // AppendStrategy is the last entry of `c`. It and ReplaceStrategy are separate keys, so
        // getStrategy returns a different object for each.
        c.put(AppendStrategy.class, new AppendStrategy());
    }
    //endregion

    //ACCESS ----------------------------------------------------------------------------------------
    //region public ACCESS
    public static  Object getViewState(Class<?> key) {
        // Every value stored in `a` must implement m. The cast is checked here at lookup, not at
        // registration, so a wrong value is only found as a ClassCastException when its key is
        // first requested.
        ViewStateProvider factory = (ViewStateProvider) a.get(key);
        // An unregistered key, including a subclass of a registered presenter, gives null rather
        // than an exception. Callers must handle null.
        if (factory == null) {
            // A missing key ends the lookup here. getViewState(null) also lands on this line,
            // because no null key was ever put into `a`.
            return null;
        }
        // a() on the provider is called on every lookup, not once per key, so the result is
        // whatever that provider returns for each call. This class does not cache it.
        return factory.getViewState();
    }

    /**
     * Looks up the class in `b` and returns its one-element list, or null when the class was never
     * registered. Neither `a` nor `c` is consulted.
     */
    public static List<Object> getPresenterBinders(Class<?> key) {
        // Returns the stored list itself, not a copy, or null when the class was never registered.
        // Callers must check for null before iterating. Because the list is fixed-size, callers
        // must not try to add to or remove from it.
        return b.get(key);
    }

    /**
     * Looks up the class in `c` and returns the single instance built for it during
     * initialization, or null for a class that is not one of the 10 keys.
     */
    public static Object getStrategy(Class<?> key) {
        // Returns null for a class that was never registered. The result is typed as Object, so
        // the caller must cast it to the class it passed in. The map pairs each key with an
        // instance of that same class, so that cast holds for every entry registered above.
        return c.get(key);
    }
    //endregion
}

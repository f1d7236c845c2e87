/*
 * Gives presenters and screens their collaborators by reading shared providers. The outer
 * component holds app-wide providers such as the event bus, analytics, device state and
 * preferences. The inner PageComponent holds page-level providers, and its private inject methods
 * give each presenter a new RxHelper, the bus and analytics before any presenter-specific
 * dependencies. WelcomeComponentImpl is nested inside PageComponent, so it can reach the fields of
 * both enclosing levels, and it builds its own PolicyStateHolder provider when it is constructed.
 * Each presenter inject method returns the same object it was given, after filling it in.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import android.content.Context;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.local.LocalCopyMoveProcessorFactory;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.data.usb.USBConnectionManager;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.common.di.component.WelcomeComponent;
import com.selnobex.eagle_eye.app.domain.common.di.module.BusinessModelFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.DomainModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.ModelProviderModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule2;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProviderModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.ProvidersModule;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.interactor.HbJobHistoryInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.PolicyStateHolder;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.DisconnectDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.UpgradeProgressDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs.ActiveJobsPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs.ActiveJobsPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb.CloneDestinationPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice.ChoicePresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable.CloneDisableDialogPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b.ClonePowerMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b.ClonePowerPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks.CompletedTasksDialogInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks.CompletedTasksPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty.IngestEmptyPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty.IngestEmptyPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input.InputPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename.RenamePresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationStateInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.MvpPresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.FileOperationsDelegateFactory;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomPanelsViewsHolder;
import com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort.SortPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort.SortPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.ClonePresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.ClonePresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesSettingsMembersInjector;
import com.selnobex.eagle_eye.app.presentation.settings.page.copies.CopiesSettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem.ReportProblemPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterboxdialogmodule.FirmwareSettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterbox.LetterBoxDialog;
import com.selnobex.eagle_eye.app.presentation.settings.part.letterbox.LetterBoxPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramDetailsPresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramDetailsPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce.SocialFileReducePresenter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SharingProgressDialog;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomeRootFragment;
import javax.inject.Provider;

/*
 * Wires the app-level dependency graph: holds the shared providers and the nested page and
 * welcome injectors, which populate presenters and views with their collaborators.
 */
public final class AppComponentImpl implements ApplicationComponent {
    private NetworkModule2 appModule;
    private ProvidersModule providersModule;
    private Provider<Context> context;
    private Provider<AppPreferences> preferencesProvider2;
    private Provider<com.google.b.f_2> gson;
    /**
     * Read by every private inject method in PageComponent, which passes eventBus.get() to each
     * presenter as its bus.
     */
    private Provider<org.greenrobot.eventbus.c_2> eventBus;
    private Provider<ConnectionStateManager> dataSource;
    private Provider<USBConnectionManager> usbConnectionManager;
    /**
     * Like eventBus, each private inject method in PageComponent reads this provider once per
     * presenter it injects.
     */
    private Provider<AnalyticsHelper> analyticsHelper;
    private Provider<StoreManager> dataSource2;
    /**
     * Handed out under several names (settings, resource provider, system resources, resource
     * manager, system). A change to ResourceProvider therefore reaches the active jobs, report
     * problem, copies settings, clone, clone info and Instagram details presenters.
     */
    private Provider<ResourceProvider> androidSystem;
    /**
     * Device state provider passed to the active jobs, report problem, clone power, copies
     * settings and file operation presenters.
     */
    private Provider<HummingBirdDeviceStateModel> hummingBirdDeviceState;
    /**
     * Supplies an HbJobHistoryInteractor, which ClonePresenter receives through
     * injectHistoryRepository.
     */
    private Provider<HbJobHistoryInteractor> clonePolicy;
    /**
     * Declared with a raw type, so get() on it yields Object and a caller must cast the result.
     */
    private Provider untypedProvider;

    /**
     * A non-static inner class, so its methods read the outer component's providers (eventBus,
     * analyticsHelper, androidSystem and others) directly. Page-level providers such as
     * fileOperationsModel and fileExplorerModel live on each PageComponent instance.
     */
    private final class PageComponent implements UiComponent {
        private ProviderModule presentationModule;
        private LocalCopyMoveProcessorFactory localDataSource;
        private OperationModule viewModule;
        private ModelProviderModule fileModule;
        /**
         * Read by injectSortPresenter, which passes it to SortPresenter as its explorer model.
         */
        private Provider<FileExplorerModel> fileExplorerModel;
        private Provider<CacheManager> cacheManager;
        private Provider<FileNameConflictsManager> dialogHelperProvider;
        private Provider<FileOperationsModel> fileOperationsModel;
        /**
         * Passed to SortPresenter as its sort settings interactor.
         */
        private Provider<FileBrowsingInteractor> fileBrowsingInteractor;
        private FileOperationsDelegateFactory mvpDelegate;

        /**
         * Each private inject method has the same shape. It makes three base calls that every MVP
         * presenter gets, then zero or more calls through the presenter's own injector class, and
         * then returns the instance it was given.
         */
        private ActiveJobsPresenter injectActiveJobsPresenter(ActiveJobsPresenter view) {
            // A new RxHelper is built for each injection, so no two presenters share one. The bus
            // and analytics come from providers, and whether those return shared instances depends
            // on how the providers were built.
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            // Through ActiveJobsPresenterInjector this presenter gets device state and the
            // ResourceProvider, the latter under the name settings.
            ActiveJobsPresenterInjector.setDeviceState(view, hummingBirdDeviceState.get());
            ActiveJobsPresenterInjector.setSettings(view, androidSystem.get());
            return view;
        }

        /**
         * The method name differs from the type it fills. It injects a ReportProblemPresenter and
         * gives it resources, device state and the file operations model on top of the base three.
         */
        private ReportProblemPresenter injectAppErrorMessageManager(ReportProblemPresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            ReportProblemPresenterInjector.setResourceProvider(view, androidSystem.get());
            ReportProblemPresenterInjector.setDeviceState(view, hummingBirdDeviceState.get());
            // fileOperationsModel is a page-level provider, so this value is read from the
            // enclosing PageComponent and not from the outer component.
            ReportProblemPresenterInjector.setFileOperations(view, fileOperationsModel.get());
            return view;
        }

        /**
         * The name refers to a safe-remove presenter, but the method fills a ClonePowerPresenter.
         * Besides the base three, it gets device state and the file operations model.
         */
        private ClonePowerPresenter injectSafelyRemovePresenter(ClonePowerPresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            ClonePowerMembersInjector.injectDeviceState(view, hummingBirdDeviceState.get());
            ClonePowerMembersInjector.injectFileOperations(view, fileOperationsModel.get());
            return view;
        }

        /**
         * Sets the most fields of any injector here: five on top of the base three. The
         * StoreManager from dataSource2 reaches no other presenter in this component.
         */
        private CopiesSettingsPresenter injectCopiesSettingsPresenter(CopiesSettingsPresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            CopiesSettingsMembersInjector.injectSystemResources(view, androidSystem.get());
            // The same AppPreferences provider also feeds InstagramDetailsPresenter, where it is
            // set as the theme manager.
            CopiesSettingsMembersInjector.injectCopiesPreferences(view, preferencesProvider2.get());
            CopiesSettingsMembersInjector.injectDeviceState(view, hummingBirdDeviceState.get());
            CopiesSettingsMembersInjector.injectCopiesSyncManager(view, dataSource2.get());
            CopiesSettingsMembersInjector.injectFileOperations(view, fileOperationsModel.get());
            return view;
        }

        /**
         * Adds only the file operations model to the base three.
         */
        private CompletedTasksPresenter injectCompletedTasksPresenter(CompletedTasksPresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            CompletedTasksDialogInjector.setModel(view, fileOperationsModel.get());
            return view;
        }

        /**
         * Gets the ResourceProvider as settings and the HbJobHistoryInteractor as its history
         * repository.
         */
        private ClonePresenter injectClonePresenter(ClonePresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            ClonePresenterInjector.injectSettings(view, androidSystem.get());
            ClonePresenterInjector.injectHistoryRepository(view, clonePolicy.get());
            return view;
        }

        /**
         * SocialFileReducePresenter gets only the base three: helper, bus and analytics.
         */
        private SocialFileReducePresenter injectSocialFileReducePresenter(SocialFileReducePresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        /**
         * Both sort dependencies are page-level providers, so they are read from this
         * PageComponent's own fields.
         */
        private SortPresenter injectSortPresenter(SortPresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            SortPresenterInjector.injectExplorerModel(view, fileExplorerModel.get());
            SortPresenterInjector.injectSortSettingsInteractor(view, fileBrowsingInteractor.get());
            return view;
        }

        /**
         * This injector adds nothing beyond the base three. The same holds for the Rename, Input,
         * LetterBox, FirmwareSettings, Choice, CloneDisable and Actions injectors.
         */
        private CloneDestinationPresenter injectCloneDestinationPresenter(CloneDestinationPresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        private RenamePresenter injectRenameDialogPresenter(RenamePresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        private InputPresenter injectInputDialogPresenter(InputPresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        private LetterBoxPresenter injectLetterBoxDialogPresenter(LetterBoxPresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        private FirmwareSettingsPresenter injectFirmwareSettingsPresenter(FirmwareSettingsPresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        /**
         * CloneInfoPresenter adds only the ResourceProvider, which is set under the name system.
         */
        private CloneInfoPresenter injectCloneInfoPresenterPresenter(CloneInfoPresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            CloneInfoPresenterInjector.injectSystem(view, androidSystem.get());
            return view;
        }

        private ChoicePresenter injectChoicePresenter(ChoicePresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        private CloneDisableDialogPresenter injectDisableStoreDialogPresenter(CloneDisableDialogPresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        /**
         * The method name differs from the type it fills. It injects an IngestEmptyPresenter and
         * adds the file operations model.
         */
        private IngestEmptyPresenter injectMissingGoProDialogPresenter(IngestEmptyPresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            IngestEmptyPresenterInjector.injectFileOperationsModel(view, fileOperationsModel.get());
            return view;
        }

        /**
         * Adds the ResourceProvider as the resource manager and AppPreferences as the theme
         * manager.
         */
        private InstagramDetailsPresenter injectInstagramDetailsPresenter(InstagramDetailsPresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            InstagramDetailsPresenterInjector.injectResourceManager(view, androidSystem.get());
            InstagramDetailsPresenterInjector.injectThemeManager(view, preferencesProvider2.get());
            return view;
        }

        private ActionsPresenter injectActionsPresenter(ActionsPresenter view) {
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            return view;
        }

        /**
         * File operation presenters get both the operations model and device state. The selected
         * files set comes from createOperationHandlers().
         */
        private FileOperationPresenter injectFileOperationPresenter(FileOperationPresenter view) {
            // The base three run before the FileOperationStateInjector calls, in the same order as
            // in every other injector in this class.
            MvpPresenterMembersInjector.injectHelper(view, new RxHelper());
            MvpPresenterMembersInjector.injectBus(view, eventBus.get());
            MvpPresenterMembersInjector.injectAnalytics(view, analyticsHelper.get());
            // fileOperationsModel comes from the page level and hummingBirdDeviceState from the
            // outer component.
            FileOperationStateInjector.setFileOperations(view, fileOperationsModel.get());
            FileOperationStateInjector.setDeviceState(view, hummingBirdDeviceState.get());
            // createOperationHandlers() is called on every injection rather than read from a field.
            FileOperationStateInjector.setSelectedFiles(view, createOperationHandlers());
            return view;
        }

        /**
         * The body is empty, so this override sets no fields on the dialog. The same holds for the
         * other view overrides that follow.
         */
        @Override
        public void injectDisconnectDialog(DisconnectDialog view) {
        }

        @Override
        public void injectUpgradeProgressDialog(UpgradeProgressDialog view) {
        }

        @Override
        public void injectBottomPanels(BottomPanelsViewsHolder view) {
        }

        @Override
        public void injectLetterBoxDialog(LetterBoxDialog view) {
        }

        @Override
        public void injectSharingProgressDialog(SharingProgressDialog view) {
        }

        /**
         * Because it is defined inside PageComponent, it can read both page-level and app-level
         * providers. Each instance owns its own DomainModule and PolicyStateHolder provider.
         */
        private final class WelcomeComponentImpl implements WelcomeComponent {
            private DomainModule welcomeModule;
            /**
             * Assigned only in initialize(), and null until the constructor has run it.
             */
            private Provider<PolicyStateHolder> welcomeModel;

            private WelcomeComponentImpl() {
                // Calling initialize from the constructor assigns welcomeModule and welcomeModel
                // before any inject method can be called on this instance.
                initialize();
            }

            private void initialize() {
                // A fresh DomainModule per WelcomeComponentImpl, so the PolicyStateHolder provider
                // built from it is not shared with other WelcomeComponentImpl instances.
                this.welcomeModule = new DomainModule();
                // Depends on welcomeModule being assigned on the line above. Swapping the two
                // lines would pass a null module to BusinessModelFactory.create.
                this.welcomeModel = b.a.a_2.a(BusinessModelFactory.create(this.welcomeModule));
            }

            @Override
            public void injectWelcomeActivity(WelcomeActivity activity) {
                // The activity and the root fragment both go through injectFields, so a change
                // there affects both welcome entry points.
                injectFields(activity);
            }

            @Override
            public void injectWelcomeRootFragment(WelcomeRootFragment fragment) {
                // Takes the same path as injectWelcomeActivity, with the fragment as the target.
                injectFields(fragment);
            }
        }
    }
}

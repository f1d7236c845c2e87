/*
 * Assembles the application's dependency graph: a builder gathers module objects, and the
 * component hands ready-made collaborators to the welcome flow's presenters and fragments. The
 * builder must receive an ApplicationModule before build(). Every other unset module gets a fresh
 * default instance, and only the NetworkModule2 is passed into the component. The non-static inner
 * classes PageComponent and WelcomeComponentImpl reach the outer instance's providers through
 * AppComponentImpl.this and add their own page-level and welcome-level providers. Each public
 * inject method routes to a private injectFields overload, which pulls a value from each provider
 * at call time and writes it into the target through static members-injector helpers, base-class
 * fields first.
 */
package com.selnobex.eagle_eye.app.domain.common.di;

import android.content.Context;
import com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker;
import com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.data.local.LocalCopyMoveProcessorFactory;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.domain.common.di.module.ApplicationModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.DatabaseModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.DatabaseModule2;
import com.selnobex.eagle_eye.app.domain.common.di.module.EventBusModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.GsonModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.HttpClientBuilderFactory;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkModule2;
import com.selnobex.eagle_eye.app.domain.common.di.module.NetworkServiceModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationModule;
import com.selnobex.eagle_eye.app.domain.common.di.module.OperationsLocalFactory;
import com.selnobex.eagle_eye.app.domain.common.di.component.WelcomeComponent;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.interactor.DataModel;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.PolicyStateHolder;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.cache.RateAppManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HintModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.KeepScreenOnModel;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.domain.model.state.TCPConnectionModel;
import com.selnobex.eagle_eye.app.domain.operation.FileOperationHandler;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.ActivityMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragmentInjector;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationServiceRunner;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.PresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivityInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomePresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomePresenterInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesFragmentInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationFragment_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationPresenter_MembersInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomeRootFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomeRootFragmentInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomeRootPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryNavigatorInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryPresenterInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialFragmentMembersInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPresenterMembersInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard.WelcomeCardFragment;
import com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard.WelcomeCardMembersInjector;
import com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard.WelcomeCardPresenter;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds one Provider per shared collaborator. Nested components read these through the outer
 * instance instead of keeping copies, so every welcome screen draws from the same providers.
 */
public final class AppComponentImpl implements ApplicationComponent {
  /**
   * The only module the constructor copies from the builder. It is either the caller's instance
   * from setAppModule or the default made in build().
   */
  private NetworkModule2 appModule;

  private DataModel dataModel;

  private HttpClientBuilderFactory networkModule;

  private Provider<Context> context;

  private Provider<AppPreferences> preferencesProvider2;

  private Provider httpClient;

  private Provider<ErrorInteractor> actionDispatcher;

  private Provider<StoreManager> dataSource2;

  private Provider<NavigatorRegistry> navigatorProvider;

  private Provider<ResourceProvider> androidSystem;

  private Provider<ConnectivityChecker> connectivityChecker;

  private Provider<DeviceInfoHelper> helperProvider;

  private Provider<AnalyticsHelper> analyticsHelper;

  private Provider<EventBus> eventBus;

  private Provider<ConnectionStateManager> dataSource;

  private Provider<AppUpdateManager> appRepository;

  private Provider<FirmwareUpgradeManager> fileRepository;

  private Provider<UserInfoCache> userInfoCache;

  private Provider<LanguageModel> languageModel;

  private Provider<KeepScreenOnManager> keepScreenOnManager;

  private Provider<KeepScreenOnModel> keepScreenOnModel;

  private Provider<TCPConnectionModel> tcpConnectionModel;

  private Provider<HummingBirdDeviceStateModel> hummingBirdDeviceState;

  private Provider<HintModel> hintModel;

  /**
   * Private so that instances come only from AppComponentBuilder.build(), which has already
   * checked the required module and filled in defaults for the rest.
   */
  private AppComponentImpl(AppComponentBuilder builder) {
    this.appModule = builder.appModule;
  }

  /**
   * Each call returns a fresh builder with no modules set. Callers must set an ApplicationModule
   * before build(), or build() throws.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Non-static so it can reach the outer component's providers. Its own fields hold page-level
   * providers, such as the file operation and file explorer models, which WelcomePresenter
   * injection combines with the application-level ones.
   */
  private final class PageComponent implements UiComponent {
    private OperationModule viewModule;

    private LocalCopyMoveProcessorFactory localDataSource;

    private OperationsLocalFactory fileModule;

    private Provider<AlertsDelegate> alertsDelegate;

    private Provider<FileExplorerAppearanceInteractor> explorerAppearanceInteractor;

    private Provider<FileNameConflictsManager> dialogHelperProvider;

    private Provider<FileBrowsingInteractor> fileBrowsingInteractor;

    private Provider<RateAppManager> rateAppManager;

    private Provider<Set<FileOperationHandler>> actionSet;

    private Provider<FileOperationServiceRunner> operationService;

    private Provider<FileOperationsModel> fileOperationsModel;

    private Provider<FileExplorerModel> fileExplorerModel;

    /**
     * Nested inside PageComponent so its injectFields overloads can mix three levels of providers:
     * its own welcomeModel, PageComponent's page providers and the outer application providers.
     */
    private final class WelcomeComponentImpl implements WelcomeComponent {
      /**
       * Shared by the root, policies and registration presenters. Whether they get one
       * PolicyStateHolder or separate ones depends on whether this provider reuses its result.
       */
      private Provider<PolicyStateHolder> welcomeModel;

      /**
       * Each public inject method forwards to the injectFields overload chosen at compile time by
       * the parameter's declared type, so a subclass argument still runs the overload for that
       * declared type.
       */
      @Override
      public void injectPoliciesFragment(PoliciesFragment fragment) {
        injectFields(fragment);
      }

      @Override
      public void injectRegistrationFragment(RegistrationFragment fragment) {
        injectFields(fragment);
      }

      @Override
      public void injectTutorialFragment(TutorialFragment fragment) {
        injectFields(fragment);
      }

      @Override
      public void injectTelemetryFragment(TelemetryFragment fragment) {
        injectFields(fragment);
      }

      @Override
      public void injectWelcomeCardFragment(WelcomeCardFragment fragment) {
        injectFields(fragment);
      }

      @Override
      public void injectWelcomePresenter(WelcomePresenter presenter) {
        injectFields(presenter);
      }

      @Override
      public void injectWelcomeRootPresenter(WelcomeRootPresenter presenter) {
        injectFields(presenter);
      }

      @Override
      public void injectWelcomeCardPresenter(WelcomeCardPresenter presenter) {
        injectFields(presenter);
      }

      @Override
      public void injectPoliciesPresenter(PoliciesPresenter presenter) {
        injectFields(presenter);
      }

      @Override
      public void injectRegistrationPresenter(RegistrationPresenter presenter) {
        injectFields(presenter);
      }

      @Override
      public void injectTutorialPresenter(TutorialPresenter presenter) {
        injectFields(presenter);
      }

      @Override
      public void injectTelemetryPresenter(TelemetryPresenter presenter) {
        injectFields(presenter);
      }

      /**
       * Injects the largest set of dependencies in this component: three base-presenter fields,
       * eighteen shared presenter fields through PresenterMembersInjector, then three
       * welcome-specific fields. Base-class fields are written first and the welcome-specific
       * setters last.
       */
      private WelcomePresenter injectFields(WelcomePresenter presenter) {
        // A new RxHelper is built for every injection rather than taken from a provider, so no two
        // presenters share one.
        BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
        // Each get() runs when the presenter is injected, not when the component is built, so any
        // failure inside a provider surfaces at injection time.
        BasePresenterMembersInjector.injectEventBus(presenter, AppComponentImpl.this.eventBus.get());
        BasePresenterMembersInjector.injectAnalytics(presenter, AppComponentImpl.this.analyticsHelper.get());
        // An unqualified name resolves first to PageComponent's fields and then to the outer
        // class. hummingBirdDeviceState here is therefore the outer provider, the same one the
        // explicit AppComponentImpl.this call further down uses.
        PresenterMembersInjector.injectHummingBirdDeviceState(presenter, hummingBirdDeviceState.get());
        // fileOperationsModel, fileExplorerModel, explorerAppearanceInteractor,
        // fileBrowsingInteractor, rateAppManager and operationService come from PageComponent, not
        // from the application level.
        PresenterMembersInjector.injectFileOperations(presenter, fileOperationsModel.get());
        PresenterMembersInjector.injectDeviceAgent(presenter, AppComponentImpl.this.userInfoCache.get());
        PresenterMembersInjector.injectFirmwareUpgrade(presenter, AppComponentImpl.this.fileRepository.get());
        PresenterMembersInjector.injectAppUpdate(presenter, AppComponentImpl.this.appRepository.get());
        PresenterMembersInjector.injectPreferences(presenter, AppComponentImpl.this.preferencesProvider2.get());
        PresenterMembersInjector.injectLanguage(presenter, AppComponentImpl.this.languageModel.get());
        PresenterMembersInjector.injectKeepScreenOn(presenter, AppComponentImpl.this.keepScreenOnModel.get());
        PresenterMembersInjector.injectKeepScreenOnManager(presenter, AppComponentImpl.this.keepScreenOnManager.get());
        PresenterMembersInjector.injectResourceProvider(presenter, AppComponentImpl.this.androidSystem.get());
        PresenterMembersInjector.injectFileExplorer(presenter, fileExplorerModel.get());
        PresenterMembersInjector.injectExplorerAppearance(presenter, explorerAppearanceInteractor.get());
        PresenterMembersInjector.injectFileBrowsing(presenter, fileBrowsingInteractor.get());
        PresenterMembersInjector.injectErrorInteractor(presenter, AppComponentImpl.this.actionDispatcher.get());
        PresenterMembersInjector.injectRateApp(presenter, rateAppManager.get());
        PresenterMembersInjector.injectDeviceInfo(presenter, AppComponentImpl.this.helperProvider.get());
        PresenterMembersInjector.injectConnectivityChecker(presenter, AppComponentImpl.this.connectivityChecker.get());
        PresenterMembersInjector.injectOperationService(presenter, operationService.get());
        // Device state, user info and preferences are fetched again for the welcome-specific
        // setters. Each get() is a separate call, so the presenter holds the same instance in both
        // places only if that provider returns one cached object.
        WelcomePresenterInjector.injectDeviceState(presenter, AppComponentImpl.this.hummingBirdDeviceState.get());
        WelcomePresenterInjector.injectRegistrationRepository(presenter, AppComponentImpl.this.userInfoCache.get());
        WelcomePresenterInjector.injectPreferences(presenter, AppComponentImpl.this.preferencesProvider2.get());
        return presenter;
      }

      /**
       * Besides the three base fields, the root presenter gets preferences, the StoreManager from
       * dataSource2 and the PolicyStateHolder from welcomeModel.
       */
      private WelcomeRootPresenter injectFields(WelcomeRootPresenter presenter) {
        BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
        BasePresenterMembersInjector.injectEventBus(presenter, AppComponentImpl.this.eventBus.get());
        BasePresenterMembersInjector.injectAnalytics(presenter, AppComponentImpl.this.analyticsHelper.get());
        RootPresenterInjector.injectSettings(presenter, AppComponentImpl.this.preferencesProvider2.get());
        RootPresenterInjector.injectRegistrationStore(presenter, AppComponentImpl.this.dataSource2.get());
        RootPresenterInjector.injectPoliciesUseCase(presenter, welcomeModel.get());
        return presenter;
      }

      /**
       * Receives only the three base-presenter fields; no other dependency is written into this
       * presenter here.
       */
      private WelcomeCardPresenter injectFields(WelcomeCardPresenter presenter) {
        BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
        BasePresenterMembersInjector.injectEventBus(presenter, AppComponentImpl.this.eventBus.get());
        BasePresenterMembersInjector.injectAnalytics(presenter, AppComponentImpl.this.analyticsHelper.get());
        return presenter;
      }

      private PoliciesPresenter injectFields(PoliciesPresenter presenter) {
        BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
        BasePresenterMembersInjector.injectEventBus(presenter, AppComponentImpl.this.eventBus.get());
        BasePresenterMembersInjector.injectAnalytics(presenter, AppComponentImpl.this.analyticsHelper.get());
        // Uses the same welcomeModel provider as the root and registration presenters, so these
        // presenters see one holder only if that provider reuses its instance.
        PoliciesPresenterInjector.injectPolicyManager(presenter, welcomeModel.get());
        return presenter;
      }

      private RegistrationPresenter injectFields(RegistrationPresenter presenter) {
        BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
        BasePresenterMembersInjector.injectEventBus(presenter, AppComponentImpl.this.eventBus.get());
        BasePresenterMembersInjector.injectAnalytics(presenter, AppComponentImpl.this.analyticsHelper.get());
        RegistrationPresenter_MembersInjector.injectUserInfoCache(presenter, AppComponentImpl.this.userInfoCache.get());
        RegistrationPresenter_MembersInjector.injectDeviceState(presenter, AppComponentImpl.this.hummingBirdDeviceState.get());
        RegistrationPresenter_MembersInjector.injectPolicyStateHolder(presenter, welcomeModel.get());
        return presenter;
      }

      /**
       * The tutorial and telemetry presenters get the same four fields and differ only in the
       * helper class used to write the preferences field.
       */
      private TutorialPresenter injectFields(TutorialPresenter presenter) {
        BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
        BasePresenterMembersInjector.injectEventBus(presenter, AppComponentImpl.this.eventBus.get());
        BasePresenterMembersInjector.injectAnalytics(presenter, AppComponentImpl.this.analyticsHelper.get());
        TutorialPresenterMembersInjector.setSettings(presenter, AppComponentImpl.this.preferencesProvider2.get());
        return presenter;
      }

      private TelemetryPresenter injectFields(TelemetryPresenter presenter) {
        BasePresenterMembersInjector.injectCommonHelper(presenter, new RxHelper());
        BasePresenterMembersInjector.injectEventBus(presenter, AppComponentImpl.this.eventBus.get());
        BasePresenterMembersInjector.injectAnalytics(presenter, AppComponentImpl.this.analyticsHelper.get());
        TelemetryPresenterInjector.injectSettings(presenter, AppComponentImpl.this.preferencesProvider2.get());
        return presenter;
      }

      /**
       * Each fragment overload runs the base-fragment injector first and then the page's own
       * injector. Each call takes its own get() from navigatorProvider.
       */
      private PoliciesFragment injectFields(PoliciesFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, AppComponentImpl.this.navigatorProvider.get());
        PoliciesFragmentInjector.injectRouter(fragment, AppComponentImpl.this.navigatorProvider.get());
        return fragment;
      }

      private RegistrationFragment injectFields(RegistrationFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, AppComponentImpl.this.navigatorProvider.get());
        RegistrationFragment_MembersInjector.injectRouter(fragment, AppComponentImpl.this.navigatorProvider.get());
        return fragment;
      }

      /**
       * The only fragment overload that also writes the analytics helper, between the base
       * injection and the navigator.
       */
      private TutorialFragment injectFields(TutorialFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, AppComponentImpl.this.navigatorProvider.get());
        TutorialFragmentMembersInjector.setAnalyticsHelper(fragment, AppComponentImpl.this.analyticsHelper.get());
        TutorialFragmentMembersInjector.setNavigator(fragment, AppComponentImpl.this.navigatorProvider.get());
        return fragment;
      }

      private TelemetryFragment injectFields(TelemetryFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, AppComponentImpl.this.navigatorProvider.get());
        TelemetryNavigatorInjector.injectNavigator(fragment, AppComponentImpl.this.navigatorProvider.get());
        return fragment;
      }

      private WelcomeCardFragment injectFields(WelcomeCardFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, AppComponentImpl.this.navigatorProvider.get());
        WelcomeCardMembersInjector.injectRouter(fragment, AppComponentImpl.this.navigatorProvider.get());
        return fragment;
      }

      private WelcomeRootFragment injectFields(WelcomeRootFragment fragment) {
        BaseFragmentInjector.injectPresenter(fragment, AppComponentImpl.this.navigatorProvider.get());
        WelcomeRootFragmentInjector.injectNavigator(fragment, AppComponentImpl.this.navigatorProvider.get());
        return fragment;
      }

      private WelcomeActivity injectFields(WelcomeActivity activity) {
        ActivityMembersInjector.injectNavigator(activity, AppComponentImpl.this.navigatorProvider.get());
        WelcomeActivityInjector.injectAnalytics(activity, AppComponentImpl.this.analyticsHelper.get());
        return activity;
      }
    }
  }

  /**
   * Collects modules before the component exists. Only httpModule and appModule have setters, so
   * the other six modules are always the defaults created in build().
   */
  public static final class AppComponentBuilder {
    private ApplicationModule httpModule;

    private GsonModule gsonModule;

    private NetworkModule2 appModule;

    private NetworkModule storageModule;

    private NetworkServiceModule systemModule;

    private EventBusModule preferencesModule;

    private DatabaseModule contextModule;

    private DatabaseModule2 eventModule;

    /**
     * Private so builders are obtained only through AppComponentImpl.builder().
     */
    private AppComponentBuilder() {
    }

    public ApplicationComponent build() {
      // ApplicationModule has no default. build() therefore fails fast with an
      // IllegalStateException whose message is the module's canonical class name followed by "
      // must be set".
      if (httpModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Every other module is optional. An unset one is replaced by a new instance, and the
      // replacement is stored back in the builder, so a second build() on the same builder reuses
      // those module objects.
      if (gsonModule == null) {
        this.gsonModule = new GsonModule();
      }
      // A NetworkModule2 supplied through setAppModule is kept here. Otherwise the new default is
      // the instance the component constructor copies.
      if (appModule == null) {
        this.appModule = new NetworkModule2();
      }
      if (storageModule == null) {
        this.storageModule = new NetworkModule();
      }
      if (systemModule == null) {
        this.systemModule = new NetworkServiceModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new EventBusModule();
      }
      if (contextModule == null) {
        this.contextModule = new DatabaseModule();
      }
      if (eventModule == null) {
        this.eventModule = new DatabaseModule2();
      }
      // Each build() yields a new component, and the constructor reads only appModule from this
      // builder.
      return new AppComponentImpl(this);
    }

    public AppComponentBuilder setHttpModule(ApplicationModule httpModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null module is
      // rejected here at the setter instead of later by the IllegalStateException in build().
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * Optional override of the default NetworkModule2. It returns this so setters can be chained
     * before build().
     */
    public AppComponentBuilder setAppModule(NetworkModule2 appModule) {
      // A null argument throws NullPointerException here, leaving any previously set module in
      // place.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}

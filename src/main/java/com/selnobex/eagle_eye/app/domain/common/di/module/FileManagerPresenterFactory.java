/*
 * Produces an AlertsDelegate from eight dependencies: an RxHelper, the HummingBird device state
 * model, the file explorer and file operations models, a ResourceProvider, a UserInfoCache, a
 * JobAlertsDelegate and AppPreferences. Each dependency arrives as a Provider and is resolved only
 * when get or provide runs. provideValidated then forwards the resolved objects to
 * ModelProvidersModule.createFileManagerPresenterDelegate and checks the result for null. The
 * static create and provideFromProviders methods let component code build or call this path
 * without holding an instance.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.JobAlertsDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileManagerPresenterFactory implements Factory<AlertsDelegate> {
  private final ModelProvidersModule module;

  private final Provider<RxHelper> helperProvider;

  private final Provider<HummingBirdDeviceStateModel> deviceStateModelProvider;

  private final Provider<FileExplorerModel> fileExplorerModelProvider;

  private final Provider<FileOperationsModel> fileOperationsModelProvider;

  private final Provider<ResourceProvider> systemInfoProvider;

  /**
   * Resolved into the syncState argument of createFileManagerPresenterDelegate, the sixth of its
   * eight dependencies.
   */
  private final Provider<UserInfoCache> syncStateProvider;

  /**
   * Resolved into the viewState argument, so the delegate built here itself depends on a
   * JobAlertsDelegate obtained from the graph.
   */
  private final Provider<JobAlertsDelegate> viewStateProvider;

  private final Provider<AppPreferences> preferencesProvider;

  /**
   * The constructor only stores references and calls no provider, so creating the factory builds
   * none of the dependencies.
   */
  public FileManagerPresenterFactory(ModelProvidersModule module,
      Provider<RxHelper> helperProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider,
      Provider<ResourceProvider> systemInfoProvider,
      Provider<UserInfoCache> syncStateProvider,
      Provider<JobAlertsDelegate> viewStateProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.deviceStateModelProvider = deviceStateModelProvider;
    this.fileExplorerModelProvider = fileExplorerModelProvider;
    this.fileOperationsModelProvider = fileOperationsModelProvider;
    this.systemInfoProvider = systemInfoProvider;
    this.syncStateProvider = syncStateProvider;
    this.viewStateProvider = viewStateProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each get call runs the whole chain again, so every call yields a freshly constructed
   * AlertsDelegate unless the caller caches it.
   */
  @Override
  public AlertsDelegate get() {
    return provide();
  }

  public AlertsDelegate provide() {
    return provideFromProviders(module, helperProvider, deviceStateModelProvider, fileExplorerModelProvider, fileOperationsModelProvider, systemInfoProvider, syncStateProvider, viewStateProvider, preferencesProvider);
  }

  public static AlertsDelegate provideFromProviders(ModelProvidersModule module,
      Provider<RxHelper> helperProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider,
      Provider<ResourceProvider> systemInfoProvider,
      Provider<UserInfoCache> syncStateProvider,
      Provider<JobAlertsDelegate> viewStateProvider,
      Provider<AppPreferences> preferencesProvider) {
    // Each provider is resolved once per call, in order from helperProvider to
    // preferencesProvider, before the module method runs; a failure in any provider prevents
    // construction of the delegate.
    return provideValidated(module, helperProvider.get(), deviceStateModelProvider.get(), fileExplorerModelProvider.get(), fileOperationsModelProvider.get(), systemInfoProvider.get(), syncStateProvider.get(), viewStateProvider.get(), preferencesProvider.get());
  }

  public static FileManagerPresenterFactory create(ModelProvidersModule module,
      Provider<RxHelper> helperProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider,
      Provider<ResourceProvider> systemInfoProvider,
      Provider<UserInfoCache> syncStateProvider,
      Provider<JobAlertsDelegate> viewStateProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new FileManagerPresenterFactory(module, helperProvider, deviceStateModelProvider, fileExplorerModelProvider, fileOperationsModelProvider, systemInfoProvider, syncStateProvider, viewStateProvider, preferencesProvider);
  }

  public static AlertsDelegate provideValidated(ModelProvidersModule module, RxHelper helper,
      HummingBirdDeviceStateModel hummingBirdDeviceStateModel, FileExplorerModel explorerModel,
      FileOperationsModel operationsModel, ResourceProvider systemInfo, UserInfoCache syncState,
      JobAlertsDelegate viewState, AppPreferences preferences) {
    // The module returns a new AlertsDelegate built from the same eight objects in the same order;
    // checkNotNull throws NullPointerException with this message if it were ever null.
    return Preconditions.checkNotNull(module.createFileManagerPresenterDelegate(helper, hummingBirdDeviceStateModel, explorerModel, operationsModel, systemInfo, syncState, viewState, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}

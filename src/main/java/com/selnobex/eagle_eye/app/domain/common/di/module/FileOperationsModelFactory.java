/*
 * Builds the FileOperationsModel from a device state model, an RxHelper, an ErrorInteractor and an
 * AnalyticsHelper. Each is drawn from its provider when get runs and passed to
 * ModelProvidersModule.createFileOperationsModel. The type it yields is an input to every other
 * factory here except those for FileExplorerModel and FileChangesInteractor: it feeds the ones for
 * FileStateInteractor, FileBrowsingInteractor, FileNameConflictsManager,
 * FileOperationServiceRunner and FileExplorerAppearanceInteractor.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileOperationsModelFactory implements Factory<FileOperationsModel> {
  private final ModelProvidersModule module;

  private final Provider<HummingBirdDeviceStateModel> deviceStateModelProvider;

  private final Provider<RxHelper> helperProvider;

  /**
   * Supplies the ErrorInteractor, the third argument to the module method.
   */
  private final Provider<ErrorInteractor> actionProvider;

  /**
   * Supplies the AnalyticsHelper, the last argument to the module method.
   */
  private final Provider<AnalyticsHelper> analyticsProvider;

  public FileOperationsModelFactory(ModelProvidersModule module,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<RxHelper> helperProvider,
      Provider<ErrorInteractor> actionProvider,
      Provider<AnalyticsHelper> analyticsProvider) {
    this.module = module;
    this.deviceStateModelProvider = deviceStateModelProvider;
    this.helperProvider = helperProvider;
    this.actionProvider = actionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Resolves all four providers on each call; nothing here keeps the model between calls.
   */
  @Override 
  public FileOperationsModel get() {  
    return provideInstance(module, deviceStateModelProvider, helperProvider, actionProvider, analyticsProvider);
  }

  public static FileOperationsModel provideInstance(ModelProvidersModule module,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<RxHelper> helperProvider,
      Provider<ErrorInteractor> actionProvider,
      Provider<AnalyticsHelper> analyticsProvider) {  
    // Providers are asked in argument order, with the device state first and the analytics helper
    // last; a provider that throws stops the rest.
    return proxyCreateFileOperationsModel(module,
    	deviceStateModelProvider.get(), 
    	helperProvider.get(), 
    	actionProvider.get(), 
    	analyticsProvider.get());
  }

  public static FileOperationsModelFactory create(ModelProvidersModule module,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<RxHelper> helperProvider,
      Provider<ErrorInteractor> actionProvider,
      Provider<AnalyticsHelper> analyticsProvider) {  
    return new FileOperationsModelFactory(module, deviceStateModelProvider, helperProvider, actionProvider, analyticsProvider);
  }

  public static FileOperationsModel proxyCreateFileOperationsModel(ModelProvidersModule instance,
      HummingBirdDeviceStateModel deviceStateModel,
      RxHelper rxHelper,
      ErrorInteractor errorInteractor,
      AnalyticsHelper analyticsHelper) {  
    // A null model from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
    instance.createFileOperationsModel(deviceStateModel, rxHelper, errorInteractor, analyticsHelper), 
    "Cannot return null from a non-@Nullable @Provides method");
  }
}

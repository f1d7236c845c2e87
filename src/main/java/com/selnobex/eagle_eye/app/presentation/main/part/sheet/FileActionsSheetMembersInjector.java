/*
 * Fills the dependency fields of FileActionsSheetPresenter for Dagger. The constructor only stores
 * nine providers. Each injectMembers call asks every provider for an instance and passes it to the
 * matching static inject method, which assigns one package-visible presenter field. The static
 * methods can also be called alone to set a single field. Provider and field names do not always
 * match: for example, deviceStorageProvider fills the ResourceProvider field deviceStorage, and
 * selectModeControllerProvider fills the FileExplorerAppearanceInteractor field
 * selectModeController.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Implements MembersInjector for the presenter, so the presenter's fields, not its constructor,
 * receive the dependencies.
 */
public final class FileActionsSheetMembersInjector implements MembersInjector<FileActionsSheetPresenter> {
  /**
   * Each provider is asked once per injectMembers call. Whether a presenter shares an instance
   * with other objects depends on how that provider is bound, not on this class.
   */
  private final Provider<FileOperationsModel> operationsModelProvider;
  private final Provider<FileExplorerModel> explorerModelProvider;
  private final Provider<ExplorerSheetHelper> itemsFactoryProvider;
  private final Provider<ResourceProvider> deviceStorageProvider;
  private final Provider<LocalDeviceStateModel> deviceStateModelProvider;
  private final Provider<AppPreferences> appSettingsProvider;
  private final Provider<ThumbnailManager> thumbnailLoaderProvider;
  private final Provider<FileStateInteractor> fileStateInteractorProvider;
  private final Provider<FileExplorerAppearanceInteractor> selectModeControllerProvider;

  /**
   * Stores the providers without calling get(), so no dependency is created until injectMembers
   * runs.
   */
  public FileActionsSheetMembersInjector(Provider<FileOperationsModel> operationsModelProvider,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<ExplorerSheetHelper> itemsFactoryProvider,
      Provider<ResourceProvider> deviceStorageProvider,
      Provider<LocalDeviceStateModel> deviceStateModelProvider,
      Provider<AppPreferences> appSettingsProvider,
      Provider<ThumbnailManager> thumbnailLoaderProvider,
      Provider<FileStateInteractor> fileStateInteractorProvider,
      Provider<FileExplorerAppearanceInteractor> selectModeControllerProvider) {
    this.operationsModelProvider = operationsModelProvider;
    this.explorerModelProvider = explorerModelProvider;
    this.itemsFactoryProvider = itemsFactoryProvider;
    this.deviceStorageProvider = deviceStorageProvider;
    this.deviceStateModelProvider = deviceStateModelProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.thumbnailLoaderProvider = thumbnailLoaderProvider;
    this.fileStateInteractorProvider = fileStateInteractorProvider;
    this.selectModeControllerProvider = selectModeControllerProvider;
  }

  @Override
  public void injectMembers(FileActionsSheetPresenter target) {
    // Fields are assigned in this order, but none of the shown inject methods reads another field,
    // so the order carries no dependency.
    injectOperationsModel(target, operationsModelProvider.get());
    injectExplorerModel(target, explorerModelProvider.get());
    injectItemsFactory(target, itemsFactoryProvider.get());
    injectDeviceStorage(target, deviceStorageProvider.get());
    injectDeviceStateModel(target, deviceStateModelProvider.get());
    injectAppSettings(target, appSettingsProvider.get());
    injectThumbnailLoader(target, thumbnailLoaderProvider.get());
    injectFileStateInteractor(target, fileStateInteractorProvider.get());
    injectSelectModeController(target, selectModeControllerProvider.get());
  }

  /**
   * Writes straight into the package-private presenter field, so this class must stay in the
   * presenter's package. There is no null check, so a null from a provider is stored as is.
   */
  public static void injectOperationsModel(FileActionsSheetPresenter instance,
      FileOperationsModel operationsModel) {
    instance.fileOperationsModel = operationsModel;
  }

  public static void injectExplorerModel(FileActionsSheetPresenter instance,
      FileExplorerModel explorerModel) {
    instance.fileExplorerModel = explorerModel;
  }

  public static void injectItemsFactory(FileActionsSheetPresenter instance,
      ExplorerSheetHelper itemsFactory) {
    instance.itemsFactory = itemsFactory;
  }

  public static void injectDeviceStorage(FileActionsSheetPresenter instance,
      ResourceProvider deviceStorage) {
    instance.deviceStorage = deviceStorage;
  }

  public static void injectDeviceStateModel(FileActionsSheetPresenter instance,
      LocalDeviceStateModel deviceStateModel) {
    instance.deviceStateModel = deviceStateModel;
  }

  public static void injectAppSettings(FileActionsSheetPresenter instance,
      AppPreferences appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectThumbnailLoader(FileActionsSheetPresenter instance,
      ThumbnailManager thumbnailLoader) {
    instance.thumbnailLoader = thumbnailLoader;
  }

  /**
   * Same direct assignment as the other inject methods; it sets the interactor that attachView and
   * detachView use for file highlighting.
   */
  public static void injectFileStateInteractor(FileActionsSheetPresenter instance, FileStateInteractor fileStateInteractor) {
    instance.fileStateInteractor = fileStateInteractor;
  }

  public static void injectSelectModeController(FileActionsSheetPresenter instance,
      FileExplorerAppearanceInteractor selectModeController) {
    instance.selectModeController = selectModeController;
  }
}

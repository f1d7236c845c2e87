/*
 * Holds static setters that each write one collaborator straight into a package-visible field of a
 * FileExplorerPresenter, so the presenter can get its dependencies after it is constructed. Each
 * setter only assigns, with no null check and no link to any other setter, so they can run in any
 * order. Calling a setter again replaces the earlier value, and passing null leaves the field
 * null.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home;

import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.interactor.MediaScannerInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.SaveFilesModel;

/**
 * Final and made only of static methods, so it carries no state of its own; all state lives in the
 * presenter passed in.
 */
public final class HomeInjector {

  public static void setFileExplorerModel(FileExplorerPresenter presenter, FileExplorerModel
      value) {
    presenter.fileExplorer = value;
  }

  public static void setHummingBirdDeviceStateModel(FileExplorerPresenter presenter,
      HummingBirdDeviceStateModel value) {
    presenter.hummingBirdState = value;
  }

  public static void setFileOperationsModel(FileExplorerPresenter presenter,
      FileOperationsModel value) {
    presenter.fileOperations = value;
  }

  public static void setSaveFilesModel(FileExplorerPresenter presenter, SaveFilesModel value) {
    presenter.saveFiles = value;
  }

  public static void setCacheManager(FileExplorerPresenter presenter, CacheManager value) {
    presenter.fileCache = value;
  }

  public static void setLocalDeviceStateModel(FileExplorerPresenter presenter,
      LocalDeviceStateModel value) {
    presenter.localDeviceState = value;
  }

  public static void setAnalyticsHelper(FileExplorerPresenter presenter, AnalyticsHelper value) {
    // The helper goes into the field analytics2, not a field named after its type.
    presenter.analytics2 = value;
  }

  public static void setMediaScannerInteractor(FileExplorerPresenter presenter,
      MediaScannerInteractor value) {
    // The media scanner interactor is stored in the field deviceStorage.
    presenter.deviceStorage = value;
  }

  public static void setMediaStoreManager(FileExplorerPresenter presenter, MediaStoreManager value) {
    // The MediaStoreManager is stored in the field systemStorage.
    presenter.systemStorage = value;
  }

  public static void setFileStateInteractor(FileExplorerPresenter presenter,
      FileStateInteractor value) {
    // The FileStateInteractor is stored in the field jobTracker.
    presenter.jobTracker = value;
  }

  public static void setFileExplorerAppearanceInteractor(FileExplorerPresenter presenter,
      FileExplorerAppearanceInteractor value) {
    // The appearance interactor is stored in the field selectionManager.
    presenter.selectionManager = value;
  }

  public static void setFileBrowsingInteractor(FileExplorerPresenter presenter,
      FileBrowsingInteractor value) {
    // The browsing interactor is stored in the field navigator.
    presenter.navigator = value;
  }
}

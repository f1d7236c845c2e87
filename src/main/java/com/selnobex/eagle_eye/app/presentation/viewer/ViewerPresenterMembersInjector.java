/*
 * Static setters, one per collaborator field of BaseViewerPresenter, used to inject dependencies
 * into a presenter instance. They write the protected fields directly, which is allowed because
 * this class is in the presenter's package. Each setter must run before the presenter uses that
 * field.
 */
package com.selnobex.eagle_eye.app.presentation.viewer;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;

public final class ViewerPresenterMembersInjector<T extends ViewerView> {
  public static <T extends ViewerView> void injectVirtualFileDao(BaseViewerPresenter<T> instance,
      VirtualFileDao virtualFileDao) {
    instance.virtualFileDao = virtualFileDao;
  }

  public static <T extends ViewerView> void injectFileOperations(BaseViewerPresenter<T> instance,
      FileOperationsModel fileOperations) {
    instance.fileOperations = fileOperations;
  }

  /**
   * The parameter is named deviceState, but it fills localDeviceState, which save passes to the
   * offline operation factory.
   */
  public static <T extends ViewerView> void injectDeviceState(BaseViewerPresenter<T> instance,
      LocalDeviceStateModel deviceState) {
    instance.localDeviceState = deviceState;
  }

  public static <T extends ViewerView> void injectCacheManager(BaseViewerPresenter<T> instance,
      CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  public static <T extends ViewerView> void injectAppPreferences(BaseViewerPresenter<T> instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static <T extends ViewerView> void injectFileExplorerModel(BaseViewerPresenter<T> instance,
      FileExplorerModel fileExplorerModel) {
    instance.fileExplorerModel = fileExplorerModel;
  }
}

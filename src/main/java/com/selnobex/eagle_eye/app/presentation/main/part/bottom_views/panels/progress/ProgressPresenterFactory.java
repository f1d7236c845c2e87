/*
 * Builds a new ProgressPresenter on each get. The constructor injects the presenter from the UI
 * component, and the model and firmware manager taken from the two providers are then assigned
 * over those fields.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress;

import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

public final class ProgressPresenterFactory implements dagger.internal.Factory<ProgressPresenter> {

  private javax.inject.Provider<FileOperationsModel> modelProvider;
  private javax.inject.Provider<FirmwareUpgradeManager> interactorProvider;

  public ProgressPresenterFactory(javax.inject.Provider<FileOperationsModel> modelProvider, javax.inject.Provider<FirmwareUpgradeManager> interactorProvider) {
    this.modelProvider = modelProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public ProgressPresenter get() {
    return createPresenter();
  }

  public ProgressPresenter createPresenter() {
    return newInstance(modelProvider, interactorProvider);
  }

  /**
   * The provider values are assigned after construction, so they replace whatever the
   * constructor's own injection set.
   */
  public static ProgressPresenter newInstance(javax.inject.Provider<FileOperationsModel> modelProvider, javax.inject.Provider<FirmwareUpgradeManager> interactorProvider) {
    ProgressPresenter result = new ProgressPresenter();
    ProgressPresenterInjector.injectOperationsModel(result, modelProvider.get());
    ProgressPresenterInjector.injectInteractor(result, interactorProvider.get());
    return result;
  }

  /**
   * Skips the provider step; the fields hold only what the constructor's component injection
   * assigns.
   */
  public static ProgressPresenter create() {
    return new ProgressPresenter();
  }
}

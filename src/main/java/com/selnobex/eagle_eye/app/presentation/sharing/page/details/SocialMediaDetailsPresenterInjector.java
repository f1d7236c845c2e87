/*
 * Places five dependencies into the presenter's package-visible fields, one static method each.
 * Each method writes a different field, so they can run in any order. Method names differ from
 * field names: for example, injectUseCase sets reduceImageInteractor and injectDataSource sets
 * appPreferences.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.interactor.ReduceImageInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;

public final class SocialMediaDetailsPresenterInjector {
  public static void injectSystemInfo(SocialMediaDetailsPresenter presenter,
      ResourceProvider provider) {
    presenter.resourceProvider = provider;
  }

  public static void injectRepository(SocialMediaDetailsPresenter presenter,
      CacheManager cacheManager) {
    presenter.cacheManager = cacheManager;
  }

  public static void injectUseCase(SocialMediaDetailsPresenter presenter,
      ReduceImageInteractor reduceImageInteractor) {
    presenter.reduceImageInteractor = reduceImageInteractor;
  }

  public static void injectDeviceState(SocialMediaDetailsPresenter presenter,
      LocalDeviceStateModel deviceState) {
    presenter.deviceState = deviceState;
  }

  public static void injectDataSource(SocialMediaDetailsPresenter presenter,
      AppPreferences dataSource) {
    presenter.appPreferences = dataSource;
  }
}

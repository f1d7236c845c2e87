/*
 * Builds FirmwareLabelsInteractor instances as a dagger.internal.Factory from three providers.
 * Each get resolves all three and calls the constructor, which starts a label load at once, so
 * every call starts a network fetch.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.data.network.api.FirmwareUpdateApi;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

public final class FirmwareLabelsInteractorFactory implements dagger.internal.Factory<FirmwareLabelsInteractor> {
  private final javax.inject.Provider<RxHelper> helperProvider;

  private final javax.inject.Provider<FirmwareUpdateApi> networkProvider;

  /**
   * The interactor's constructor keeps only this database's label DAO, not the database itself.
   */
  private final javax.inject.Provider<AppDatabase> databaseProvider;

  public FirmwareLabelsInteractorFactory(
      javax.inject.Provider<RxHelper> helperProvider,
      javax.inject.Provider<FirmwareUpdateApi> networkProvider,
      javax.inject.Provider<AppDatabase> databaseProvider) {
    this.helperProvider = helperProvider;
    this.networkProvider = networkProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FirmwareLabelsInteractor get() {
    return newInstance(helperProvider, networkProvider, databaseProvider);
  }

  /**
   * Passes the resolved values straight to the package-private constructor.
   */
  public static FirmwareLabelsInteractor newInstance(
      javax.inject.Provider<RxHelper> helperProvider,
      javax.inject.Provider<FirmwareUpdateApi> networkProvider,
      javax.inject.Provider<AppDatabase> databaseProvider) {
    return new FirmwareLabelsInteractor(
        helperProvider.get(), networkProvider.get(), databaseProvider.get());
  }

  /**
   * A static entry point that does the same as the public constructor.
   */
  public static FirmwareLabelsInteractorFactory create(
      javax.inject.Provider<RxHelper> helperProvider,
      javax.inject.Provider<FirmwareUpdateApi> networkProvider,
      javax.inject.Provider<AppDatabase> databaseProvider) {
    return new FirmwareLabelsInteractorFactory(helperProvider, networkProvider, databaseProvider);
  }
}

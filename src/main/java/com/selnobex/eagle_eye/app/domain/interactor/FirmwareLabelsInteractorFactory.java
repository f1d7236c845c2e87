package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.data.network.api.NetworkService;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

/**
 * Each get() creates a new FirmwareLabelsInteractor, and each one starts a network fetch in its
 * constructor.
 */
public final class FirmwareLabelsInteractorFactory implements b.a.b_2<FirmwareLabelsInteractor> {
  private final javax.a.a_2<RxHelper> helperProvider;

  private final javax.a.a_2<NetworkService> networkProvider;

  private final javax.a.a_2<AppDatabase> databaseProvider;

  public FirmwareLabelsInteractorFactory(
      javax.a.a_2<RxHelper> helperProvider,
      javax.a.a_2<NetworkService> networkProvider,
      javax.a.a_2<AppDatabase> databaseProvider) {
    this.helperProvider = helperProvider;
    this.networkProvider = networkProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FirmwareLabelsInteractor get() {
    return newInstance(helperProvider, networkProvider, databaseProvider);
  }

  public static FirmwareLabelsInteractor newInstance(
      javax.a.a_2<RxHelper> helperProvider,
      javax.a.a_2<NetworkService> networkProvider,
      javax.a.a_2<AppDatabase> databaseProvider) {
    // The database is only used to obtain the FirmwareLabelDao.
    return new FirmwareLabelsInteractor(
        helperProvider.get(), networkProvider.get(), databaseProvider.get());
  }

  public static FirmwareLabelsInteractorFactory create(
      javax.a.a_2<RxHelper> helperProvider,
      javax.a.a_2<NetworkService> networkProvider,
      javax.a.a_2<AppDatabase> databaseProvider) {
    return new FirmwareLabelsInteractorFactory(helperProvider, networkProvider, databaseProvider);
  }
}

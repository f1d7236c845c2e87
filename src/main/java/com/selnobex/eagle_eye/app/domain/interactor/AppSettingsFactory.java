package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

import javax.inject.Provider;

/**
 * Each get call builds a new AppSettings over the provided database. create also takes the
 * RxHelper provider the component passes; AppSettings works on its caller's thread and needs no
 * helper, so it is not kept.
 */
public final class AppSettingsFactory implements dagger.internal.Factory<AppSettings> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public AppSettingsFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AppSettings get() {
    return newInstance(appDatabaseProvider.get());
  }

  public static AppSettings newInstance(AppDatabase appDatabase) {
    return new AppSettings(appDatabase);
  }

  public static AppSettingsFactory create(
      Provider<AppDatabase> appDatabaseProvider, Provider<RxHelper> rxHelperProvider) {
    return new AppSettingsFactory(appDatabaseProvider);
  }
}

/*
 * Supplies the AppDatabase for injection. get() pulls a Context from the injected provider at call
 * time, passes it to DatabaseModule2.createDatabase and fails on a null result. Nothing here
 * caches the database, so each get() call builds a new one.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.database.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule2 module;

  private final Provider<Context> contextProvider;

  public DatabaseFactory(DatabaseModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public AppDatabase get() {
    return provideDatabase(module, contextProvider);
  }

  public static AppDatabase provideDatabase(
      DatabaseModule2 instance, Provider<Context> contextProvider) {
    // The Context is fetched only when a database is requested, not when the factory is
    // constructed.
    return proxyCreateDatabase(instance, contextProvider.get());
  }

  public static DatabaseFactory create(DatabaseModule2 module, Provider<Context> contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  /** Proxies {@link DatabaseModule2#createDatabase}. */
  public static AppDatabase proxyCreateDatabase(DatabaseModule2 instance, Context context) {
    // A null database triggers NullPointerException.
    return Preconditions.checkNotNull(instance.createDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

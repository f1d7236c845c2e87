/*
 * Supplies the FileRepositoryInterceptor that CachedHttpClientFactory places in front of the
 * logging interceptor. get() unwraps the AppPreferences provider and passes the value to
 * NetworkModule.provideRepositoryInterceptor. That method constructs a new interceptor around the
 * preferences on each call, and checkNotNull guards the result.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.interceptor.FileRepositoryInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileRepositoryInterceptorFactory
    implements Factory<FileRepositoryInterceptor> {
  private final NetworkModule module;

  private final Provider<AppPreferences> preferencesProvider;

  public FileRepositoryInterceptorFactory(
      NetworkModule module, Provider<AppPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FileRepositoryInterceptor get() {
    return provideRepositoryInterceptor(module, preferencesProvider);
  }

  public static FileRepositoryInterceptor provideRepositoryInterceptor(
      NetworkModule module, Provider<AppPreferences> preferencesProvider) {
    return FileRepositoryInterceptorFactory.provideRepositoryInterceptor(
        module, preferencesProvider.get());
  }

  public static FileRepositoryInterceptorFactory create(
      NetworkModule module, Provider<AppPreferences> preferencesProvider) {
    return new FileRepositoryInterceptorFactory(module, preferencesProvider);
  }

  /**
   * Runs once per get(), so each interceptor is constructed with the AppPreferences value the
   * provider yields at that call.
   */
  public static FileRepositoryInterceptor provideRepositoryInterceptor(
      NetworkModule module, AppPreferences appPreferences) {
    return Preconditions.checkNotNull(
        module.provideRepositoryInterceptor(appPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Creates UserInfoCache objects through dagger's Factory contract from a StoreManager provider.
 * Every get() builds a new cache, so a cached value is shared only among holders of the same
 * instance.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.store.StoreManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserInfoCacheFactory implements Factory<UserInfoCache> {
  private final Provider<StoreManager> userInfoRepositoryProvider;

  @Override
  public UserInfoCache get() {
    return getInstance();
  }

  public UserInfoCacheFactory(Provider<StoreManager> userInfoRepositoryProvider) {
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
  }

  public UserInfoCache getInstance() {
    return provideInstance(userInfoRepositoryProvider);
  }

  public static UserInfoCache provideInstance(Provider<StoreManager> userInfoRepositoryProvider) {
    // The StoreManager is taken from the provider once, at construction, and kept for the cache's
    // lifetime.
    return new UserInfoCache(userInfoRepositoryProvider.get());
  }

  public static UserInfoCacheFactory create(Provider<StoreManager> userInfoRepositoryProvider) {
    return new UserInfoCacheFactory(userInfoRepositoryProvider);
  }
}

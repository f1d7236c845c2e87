/*
 * Supplies LibrawQueueManager instances for dependency injection. Each get call fetches a helper
 * and a storage from the providers and builds a new manager; this class keeps no instance itself.
 * create and provideInstance are static entry points to the same construction.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import com.selnobex.eagle_eye.app.data.android.system.SystemStorage;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LibrawQueueManagerFactory implements Factory<LibrawQueueManager> {
  private final Provider<RxHelper> helperProvider;

  private final Provider<SystemStorage> storageProvider;

  public LibrawQueueManagerFactory(Provider<RxHelper> helperProvider, Provider<SystemStorage> storageProvider) {
    this.helperProvider = helperProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public LibrawQueueManager get() {
    return provideInstance(helperProvider, storageProvider);
  }

  public static LibrawQueueManager provideInstance(Provider<RxHelper> helperProvider, Provider<SystemStorage> storageProvider) {
    // Each new manager starts its own decode thread in its constructor.
    return new LibrawQueueManager(helperProvider.get(), storageProvider.get());
  }

  public static LibrawQueueManagerFactory create(Provider<RxHelper> helperProvider, Provider<SystemStorage> storageProvider) {
    return new LibrawQueueManagerFactory(helperProvider, storageProvider);
  }
}

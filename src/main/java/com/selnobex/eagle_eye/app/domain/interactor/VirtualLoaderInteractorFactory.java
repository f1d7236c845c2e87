/*
 * Builds VirtualLoaderInteractor objects through dagger's Factory contract from four providers: a
 * FileLister and the DAOs for virtual files, virtual root files and virtual sources. The providers
 * are kept as fields, and get() delegates to getInstance(), which passes them to the static
 * provideInstance. That method reads each provider once and calls the package-private constructor,
 * so every get() yields a separate interactor. Separate instances do not share the lock that
 * serializes fill and refreshDirectory, nor the state and files subjects.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.domain.dao.VirtualRootFileDao;
import com.selnobex.eagle_eye.app.domain.dao.VirtualSourceDao;
import com.selnobex.eagle_eye.app.domain.files.FileLister;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VirtualLoaderInteractorFactory implements Factory<VirtualLoaderInteractor> {
  private final Provider<FileLister> fileSourceProvider;

  private final Provider<VirtualFileDao> virtualFileRepositoryProvider;

  private final Provider<VirtualRootFileDao> virtualRootFileRepositoryProvider;

  private final Provider<VirtualSourceDao> virtualSourceRepositoryProvider;

  @Override
  public VirtualLoaderInteractor get() {
    return getInstance();
  }

  public VirtualLoaderInteractorFactory(
      Provider<FileLister> fileSourceProvider,
      Provider<VirtualFileDao> virtualFileRepositoryProvider,
      Provider<VirtualRootFileDao> virtualRootFileRepositoryProvider,
      Provider<VirtualSourceDao> virtualSourceRepositoryProvider) {
    this.fileSourceProvider = fileSourceProvider;
    this.virtualFileRepositoryProvider = virtualFileRepositoryProvider;
    this.virtualRootFileRepositoryProvider = virtualRootFileRepositoryProvider;
    this.virtualSourceRepositoryProvider = virtualSourceRepositoryProvider;
  }

  public VirtualLoaderInteractor getInstance() {
    return provideInstance(
        fileSourceProvider,
        virtualFileRepositoryProvider,
        virtualRootFileRepositoryProvider,
        virtualSourceRepositoryProvider);
  }

  public static VirtualLoaderInteractor provideInstance(
      Provider<FileLister> fileSourceProvider,
      Provider<VirtualFileDao> virtualFileRepositoryProvider,
      Provider<VirtualRootFileDao> virtualRootFileRepositoryProvider,
      Provider<VirtualSourceDao> virtualSourceRepositoryProvider) {
    // The constructor also reads the external storage directory, so each instance captures it once
    // when built.
    return new VirtualLoaderInteractor(
        fileSourceProvider.get(),
        virtualFileRepositoryProvider.get(),
        virtualRootFileRepositoryProvider.get(),
        virtualSourceRepositoryProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static VirtualLoaderInteractorFactory create(
      Provider<FileLister> fileSourceProvider,
      Provider<VirtualFileDao> virtualFileRepositoryProvider,
      Provider<VirtualRootFileDao> virtualRootFileRepositoryProvider,
      Provider<VirtualSourceDao> virtualSourceRepositoryProvider) {
    return new VirtualLoaderInteractorFactory(
        fileSourceProvider,
        virtualFileRepositoryProvider,
        virtualRootFileRepositoryProvider,
        virtualSourceRepositoryProvider);
  }
}

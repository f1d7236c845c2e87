/*
 * Supplies the set of FileOperationHandler objects for injection. get() resolves one instance each
 * of eight handler types (WebDav, local, routing, rename, rotate, delete, cache and make-folder)
 * from their providers. It passes them all to ModelProvidersModule.createOperationSet, which
 * builds the set, and a null set throws NullPointerException. Every get() call repeats all eight
 * lookups, so the set reflects whatever the providers return at that moment. Adding a handler type
 * means adding a provider field, a constructor and create parameter, and an argument in provideSet
 * and proxyCreateOperationSet, all in the same position.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.operation.CacheFileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.DeleteFileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.FileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.LocalOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.MakeFolderOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.RenameOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.RotateOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.RoutingFileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.WebDavFileOperationHandler;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetProviderFactory implements Factory<Set<FileOperationHandler>> {
  private final ModelProvidersModule module;

  /**
   * One provider per handler type; each is queried once per get() call.
   */
  private final Provider<WebDavFileOperationHandler> webDavProvider;

  private final Provider<LocalOperationHandler> localProvider;

  private final Provider<RoutingFileOperationHandler> routingProvider;

  private final Provider<RenameOperationHandler> renameProvider;

  private final Provider<RotateOperationHandler> rotateProvider;

  private final Provider<DeleteFileOperationHandler> deleteProvider;

  private final Provider<CacheFileOperationHandler> cacheProvider;

  private final Provider<MakeFolderOperationHandler> makeFolderProvider;

  /**
   * All nine arguments are stored as given; none is resolved until get() runs.
   */
  public SetProviderFactory(
      ModelProvidersModule module,
      Provider<WebDavFileOperationHandler> webDavProvider,
      Provider<LocalOperationHandler> localProvider,
      Provider<RoutingFileOperationHandler> routingProvider,
      Provider<RenameOperationHandler> renameProvider,
      Provider<RotateOperationHandler> rotateProvider,
      Provider<DeleteFileOperationHandler> deleteProvider,
      Provider<CacheFileOperationHandler> cacheProvider,
      Provider<MakeFolderOperationHandler> makeFolderProvider) {
    this.module = module;
    this.webDavProvider = webDavProvider;
    this.localProvider = localProvider;
    this.routingProvider = routingProvider;
    this.renameProvider = renameProvider;
    this.rotateProvider = rotateProvider;
    this.deleteProvider = deleteProvider;
    this.cacheProvider = cacheProvider;
    this.makeFolderProvider = makeFolderProvider;
  }

  /**
   * Delegates to provideSet so the static and instance paths build the set identically.
   */
  @Override public Set<FileOperationHandler> get() {
    return provideSet(module, webDavProvider, localProvider, routingProvider, renameProvider, rotateProvider, deleteProvider, cacheProvider, makeFolderProvider);
  }

  /**
   * Takes providers rather than instances so each handler is created or looked up only when the
   * set is requested.
   */
  public static Set<FileOperationHandler> provideSet(
      ModelProvidersModule instance,
      Provider<WebDavFileOperationHandler> webDavProvider,
      Provider<LocalOperationHandler> localProvider,
      Provider<RoutingFileOperationHandler> routingProvider,
      Provider<RenameOperationHandler> renameProvider,
      Provider<RotateOperationHandler> rotateProvider,
      Provider<DeleteFileOperationHandler> deleteProvider,
      Provider<CacheFileOperationHandler> cacheProvider,
      Provider<MakeFolderOperationHandler> makeFolderProvider) {
    // Arguments are evaluated left to right, so handlers are obtained in the listed order, WebDav
    // first and make-folder last; if a provider throws, later providers are not called and no set
    // is built.
    return proxyCreateOperationSet(instance,
    	webDavProvider.get(), localProvider.get(), routingProvider.get(), renameProvider.get(), rotateProvider.get(), deleteProvider.get(), cacheProvider.get(), makeFolderProvider.get());
  }

  /**
   * Static entry point mirroring the constructor, with providers in the same order.
   */
  public static SetProviderFactory create(
      ModelProvidersModule module,
      Provider<WebDavFileOperationHandler> webDavProvider,
      Provider<LocalOperationHandler> localProvider,
      Provider<RoutingFileOperationHandler> routingProvider,
      Provider<RenameOperationHandler> renameProvider,
      Provider<RotateOperationHandler> rotateProvider,
      Provider<DeleteFileOperationHandler> deleteProvider,
      Provider<CacheFileOperationHandler> cacheProvider,
      Provider<MakeFolderOperationHandler> makeFolderProvider) {
    return new SetProviderFactory(module, webDavProvider, localProvider, routingProvider, renameProvider, rotateProvider, deleteProvider, cacheProvider, makeFolderProvider);
  }

  /** Proxies {@link ModelProvidersModule#createOperationSet}. */
  public static Set<FileOperationHandler> proxyCreateOperationSet(
      ModelProvidersModule instance,
      WebDavFileOperationHandler webDav,
      LocalOperationHandler local,
      RoutingFileOperationHandler routing,
      RenameOperationHandler rename,
      RotateOperationHandler rotate,
      DeleteFileOperationHandler delete,
      CacheFileOperationHandler cache,
      MakeFolderOperationHandler makeFolder) {
    // Whether duplicates collapse and how the set orders handlers is decided by
    // createOperationSet, not here; this method only passes the eight handlers through and checks
    // the result for null.
    return Preconditions.checkNotNull(instance.createOperationSet(
    	webDav, local, routing, rename, rotate, delete, cache, makeFolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}

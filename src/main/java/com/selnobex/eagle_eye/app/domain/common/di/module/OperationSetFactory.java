/*
 * Supplies the Set<FileOperationHandler> that ProviderModule.provideCommands assembles from eight
 * handler instances, one of each handler type OperationModule constructs. get() passes the nine
 * stored references to the static provider overload. That overload calls each provider's get()
 * once, in the order webDAV, local, routing, rename, rotate, delete, cache, make-folder, and
 * passes the handlers on to the instance overload. The instance overload forwards them to the
 * module and throws NullPointerException through checkNotNull if the set is null. Every get()
 * repeats the whole sequence, so each call yields a set built from fresh provider lookups.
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

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OperationSetFactory implements Factory<Set<FileOperationHandler>> {
  private final ProviderModule module;

  /**
   * Each handler provider is held unresolved. Whether its get() returns a new handler or a shared
   * one depends on how that handler type is bound, not on this class.
   */
  private final Provider<WebDavFileOperationHandler> webDavHandlerProvider;

  private final Provider<LocalOperationHandler> localHandlerProvider;

  private final Provider<RoutingFileOperationHandler> routingHandlerProvider;

  private final Provider<RenameOperationHandler> renameHandlerProvider;

  private final Provider<RotateOperationHandler> rotateHandlerProvider;

  private final Provider<DeleteFileOperationHandler> deleteHandlerProvider;

  private final Provider<CacheFileOperationHandler> cacheHandlerProvider;

  private final Provider<MakeFolderOperationHandler> makeFolderHandlerProvider;

  public OperationSetFactory(
      ProviderModule module,
      Provider<WebDavFileOperationHandler> webDavHandlerProvider,
      Provider<LocalOperationHandler> localHandlerProvider,
      Provider<RoutingFileOperationHandler> routingHandlerProvider,
      Provider<RenameOperationHandler> renameHandlerProvider,
      Provider<RotateOperationHandler> rotateHandlerProvider,
      Provider<DeleteFileOperationHandler> deleteHandlerProvider,
      Provider<CacheFileOperationHandler> cacheHandlerProvider,
      Provider<MakeFolderOperationHandler> makeFolderHandlerProvider) {
    this.module = module;
    this.webDavHandlerProvider = webDavHandlerProvider;
    this.localHandlerProvider = localHandlerProvider;
    this.routingHandlerProvider = routingHandlerProvider;
    this.renameHandlerProvider = renameHandlerProvider;
    this.rotateHandlerProvider = rotateHandlerProvider;
    this.deleteHandlerProvider = deleteHandlerProvider;
    this.cacheHandlerProvider = cacheHandlerProvider;
    this.makeFolderHandlerProvider = makeFolderHandlerProvider;
  }

  /**
   * Nothing is cached here: a second get() reruns every provider and asks the module for a new
   * set.
   */
  @Override
  public Set<FileOperationHandler> get() {
    return provideOperations(
        module,
        webDavHandlerProvider,
        localHandlerProvider,
        routingHandlerProvider,
        renameHandlerProvider,
        rotateHandlerProvider,
        deleteHandlerProvider,
        cacheHandlerProvider,
        makeFolderHandlerProvider);
  }

  /**
   * Static so it can be called without a factory instance, given any providers for the eight
   * handler types; it resolves all of them before touching the module.
   */
  public static Set<FileOperationHandler> provideOperations(
      ProviderModule module,
      Provider<WebDavFileOperationHandler> webDavHandlerProvider,
      Provider<LocalOperationHandler> localHandlerProvider,
      Provider<RoutingFileOperationHandler> routingHandlerProvider,
      Provider<RenameOperationHandler> renameHandlerProvider,
      Provider<RotateOperationHandler> rotateHandlerProvider,
      Provider<DeleteFileOperationHandler> deleteHandlerProvider,
      Provider<CacheFileOperationHandler> cacheHandlerProvider,
      Provider<MakeFolderOperationHandler> makeFolderHandlerProvider) {
    // Java evaluates these arguments left to right, so if one handler's construction throws, the
    // later providers are not called and no set is built.
    return OperationSetFactory.provideOperations(
        module,
        webDavHandlerProvider.get(),
        localHandlerProvider.get(),
        routingHandlerProvider.get(),
        renameHandlerProvider.get(),
        rotateHandlerProvider.get(),
        deleteHandlerProvider.get(),
        cacheHandlerProvider.get(),
        makeFolderHandlerProvider.get());
  }

  /**
   * Holds the providers without calling any of them, so creating the factory builds no handler;
   * handlers are made only on get().
   */
  public static OperationSetFactory create(
      ProviderModule module,
      Provider<WebDavFileOperationHandler> webDavHandlerProvider,
      Provider<LocalOperationHandler> localHandlerProvider,
      Provider<RoutingFileOperationHandler> routingHandlerProvider,
      Provider<RenameOperationHandler> renameHandlerProvider,
      Provider<RotateOperationHandler> rotateHandlerProvider,
      Provider<DeleteFileOperationHandler> deleteHandlerProvider,
      Provider<CacheFileOperationHandler> cacheHandlerProvider,
      Provider<MakeFolderOperationHandler> makeFolderHandlerProvider) {
    return new OperationSetFactory(
        module,
        webDavHandlerProvider,
        localHandlerProvider,
        routingHandlerProvider,
        renameHandlerProvider,
        rotateHandlerProvider,
        deleteHandlerProvider,
        cacheHandlerProvider,
        makeFolderHandlerProvider);
  }

  /**
   * The null check covers the returned set only, not its elements. The handlers reach
   * provideCommands in the same positional order as these parameters.
   */
  public static Set<FileOperationHandler> provideOperations(
      ProviderModule module,
      WebDavFileOperationHandler webDavHandler,
      LocalOperationHandler localHandler,
      RoutingFileOperationHandler routingHandler,
      RenameOperationHandler renameHandler,
      RotateOperationHandler rotateHandler,
      DeleteFileOperationHandler deleteHandler,
      CacheFileOperationHandler cacheHandler,
      MakeFolderOperationHandler makeFolderHandler) {
    return Preconditions.checkNotNull(
        module.provideCommands(
            webDavHandler,
            localHandler,
            routingHandler,
            renameHandler,
            rotateHandler,
            deleteHandler,
            cacheHandler,
            makeFolderHandler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

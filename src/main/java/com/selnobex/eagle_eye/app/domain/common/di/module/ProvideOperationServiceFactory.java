/*
 * Routes a Dagger request for a FileOperationServiceRunner through three static steps. get() hands
 * the stored providers to provideInstance, which resolves the Context and the FileOperationsModel.
 * provideOperationService then calls ProviderModule.provideOperationService and rejects a null
 * result.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import android.content.Context;

import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationServiceRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields an FileOperationServiceRunner built from an Android Context and a FileOperationsModel. No
 * instance is stored, so each get() builds through the module again.
 */
public final class ProvideOperationServiceFactory implements Factory<FileOperationServiceRunner> {
  private final ProviderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FileOperationsModel> fileOperationsModelProvider;

  public ProvideOperationServiceFactory(
      ProviderModule module,
      Provider<Context> contextProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    // The constructor keeps references only; the Context is not fetched until get().
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileOperationsModelProvider = fileOperationsModelProvider;
  }

  @Override
  public FileOperationServiceRunner get() {
    return provideInstance(module, contextProvider, fileOperationsModelProvider);
  }

  public static FileOperationServiceRunner provideInstance(
      ProviderModule module,
      Provider<Context> contextProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    // Context is resolved before FileOperationsModel; an exception from either provider ends the
    // call before the module is asked.
    return provideOperationService(module, contextProvider.get(), fileOperationsModelProvider.get());
  }

  public static ProvideOperationServiceFactory create(
      ProviderModule module,
      Provider<Context> contextProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    // Takes the same arguments in the same order as the constructor and returns a new factory on
    // each call.
    return new ProvideOperationServiceFactory(
        module, contextProvider, fileOperationsModelProvider);
  }

  public static FileOperationServiceRunner provideOperationService(
      ProviderModule instance, Context context, FileOperationsModel fileOperationsModel) {
    // checkNotNull throws NullPointerException with this message when the module yields null, so
    // callers get either a runner or an exception.
    return Preconditions.checkNotNull(
        instance.provideOperationService(context, fileOperationsModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

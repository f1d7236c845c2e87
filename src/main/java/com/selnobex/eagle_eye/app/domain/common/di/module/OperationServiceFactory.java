/*
 * Produces a FileOperationServiceRunner from an Android Context and the FileOperationsModel, both
 * fetched from providers and passed to ModelProvidersModule.createOperationService. get runs
 * provideInstance, which resolves the context first and the model second before calling
 * proxyCreateOperationService.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import android.content.Context;

import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationServiceRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OperationServiceFactory implements Factory<FileOperationServiceRunner> {
  private final ModelProvidersModule module;

  /**
   * Supplies the Android Context handed to the module; which Context it is depends on the
   * provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FileOperationsModel> fileOperationsModelProvider;

  public OperationServiceFactory(ModelProvidersModule module,
      Provider<Context> contextProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileOperationsModelProvider = fileOperationsModelProvider;
  }

  /**
   * Nothing is cached: each get asks both providers again and makes a new module call.
   */
  @Override 
  public FileOperationServiceRunner get() {  
    return provideInstance(module, contextProvider, fileOperationsModelProvider);
  }

  public static FileOperationServiceRunner provideInstance(ModelProvidersModule module,
      Provider<Context> contextProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {  
    return proxyCreateOperationService(module,
    	contextProvider.get(), 
    	fileOperationsModelProvider.get());
  }

  public static OperationServiceFactory create(ModelProvidersModule module,
      Provider<Context> contextProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {  
    return new OperationServiceFactory(module, contextProvider, fileOperationsModelProvider);
  }

  public static FileOperationServiceRunner proxyCreateOperationService(ModelProvidersModule instance,
      Context context,
      FileOperationsModel fileOperationsModel) {  
    // A null runner from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
    instance.createOperationService(context, fileOperationsModel), 
    "Cannot return null from a non-@Nullable @Provides method");
  }
}

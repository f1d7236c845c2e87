/*
 * Supplies a LocalOperationHandler by asking OperationModule.createLocalOperation to build one
 * from a FileOperationsModel and a LocalCopyMoveProcessor. The module and both providers are fixed
 * at construction. Each get() runs through provide() and the static provideInstance, which fetches
 * one value from each provider, then through provideCacheOperations, which turns a null result
 * into a NullPointerException. This class caches no instance, so any reuse across calls depends on
 * the providers and the module.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.local.LocalCopyMoveProcessor;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.operation.LocalOperationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OperationsCacheFactory implements Factory<LocalOperationHandler> {
    private final OperationModule module;

    private final Provider<FileOperationsModel> fileOperationsModelProvider;

    private final Provider<LocalCopyMoveProcessor> localProvider;

    public OperationsCacheFactory(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<LocalCopyMoveProcessor> localProvider) {
        this.module = module;
        this.fileOperationsModelProvider = fileOperationsModelProvider;
        this.localProvider = localProvider;
    }

    @Override
    public LocalOperationHandler get() {
        return provide();
    }

    public LocalOperationHandler provide() {
        return provideInstance(module, fileOperationsModelProvider, localProvider);
    }

    public static LocalOperationHandler provideInstance(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<LocalCopyMoveProcessor> localProvider) {
        // The model is fetched before the processor, matching the parameter order of
        // createLocalOperation.
        return provideCacheOperations(module, fileOperationsModelProvider.get(), localProvider.get());
    }

    public static OperationsCacheFactory create(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<LocalCopyMoveProcessor> localProvider) {
        return new OperationsCacheFactory(module, fileOperationsModelProvider, localProvider);
    }

    public static LocalOperationHandler provideCacheOperations(OperationModule module,
            FileOperationsModel fileOperationsModel, LocalCopyMoveProcessor local) {
        // Because this method is public and static, callers that already hold the two dependencies
        // can build a handler without creating a factory.
        return Preconditions.checkNotNull(module.createLocalOperation(fileOperationsModel, local),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

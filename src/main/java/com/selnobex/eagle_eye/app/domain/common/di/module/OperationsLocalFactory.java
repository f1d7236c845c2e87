/*
 * Supplies a CacheFileOperationHandler built by OperationModule.createLocalDeviceOperation from a
 * FileOperationsModel and a LocalCopyMoveProcessor. Construction only stores the module and the
 * two providers, and the work happens on each get(). get() goes through provide() and
 * provideInstance to resolve both providers, then through provideLocalOperations to call the
 * module and reject null. Nothing is memoized here, so every call resolves the providers again.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.local.LocalCopyMoveProcessor;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.operation.CacheFileOperationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OperationsLocalFactory implements Factory<CacheFileOperationHandler> {
    private final OperationModule module;

    private final Provider<FileOperationsModel> fileOperationsModelProvider;

    /**
     * This provider supplies the same LocalCopyMoveProcessor type that OperationsCacheFactory
     * takes, so one binding can feed both handlers.
     */
    private final Provider<LocalCopyMoveProcessor> localSourceProvider;

    public OperationsLocalFactory(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<LocalCopyMoveProcessor> localSourceProvider) {
        this.module = module;
        this.fileOperationsModelProvider = fileOperationsModelProvider;
        this.localSourceProvider = localSourceProvider;
    }

    @Override
    public CacheFileOperationHandler get() {
        return provide();
    }

    public CacheFileOperationHandler provide() {
        return provideInstance(module, fileOperationsModelProvider, localSourceProvider);
    }

    public static CacheFileOperationHandler provideInstance(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<LocalCopyMoveProcessor> localSourceProvider) {
        return provideLocalOperations(module, fileOperationsModelProvider.get(), localSourceProvider.get());
    }

    public static OperationsLocalFactory create(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<LocalCopyMoveProcessor> localSourceProvider) {
        return new OperationsLocalFactory(module, fileOperationsModelProvider, localSourceProvider);
    }

    public static CacheFileOperationHandler provideLocalOperations(OperationModule module,
            FileOperationsModel fileOperationsModel, LocalCopyMoveProcessor localSource) {
        // A null from the module is reported as a NullPointerException with the message below. A
        // misbehaving module therefore fails here rather than at the first use of the handler.
        return Preconditions.checkNotNull(module.createLocalDeviceOperation(fileOperationsModel, localSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

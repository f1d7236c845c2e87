/*
 * Supplies a RotateOperationHandler by passing a FileOperationsModel, a RotateOperationProcessor,
 * a StorageAccessManager and a FileChangesInteractor to OperationModule.createTransferOperation.
 * Each get() flows through provide() to the static provideInstance, which resolves the four
 * providers in that order. It then reaches provideQueueOperations, which forwards them to the
 * module and fails with NullPointerException if the module returns null. The factory holds only
 * the module and the providers, so each call returns whatever the module produces for those
 * inputs.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.operations.RotateOperationProcessor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.operation.RotateOperationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OperationsQueueFactory implements Factory<RotateOperationHandler> {
    private final OperationModule module;

    private final Provider<FileOperationsModel> fileOperationsModelProvider;

    /**
     * Yields the RotateOperationProcessor that is passed as the second argument to
     * createTransferOperation.
     */
    private final Provider<RotateOperationProcessor> storeProvider;

    private final Provider<StorageAccessManager> domainProvider;

    /**
     * Yields the FileChangesInteractor, the last argument to createTransferOperation.
     * OperationsNetworkFactory requests the same interactor type, so both handlers can receive one
     * binding.
     */
    private final Provider<FileChangesInteractor> queueProvider;

    public OperationsQueueFactory(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<RotateOperationProcessor> storeProvider,
            Provider<StorageAccessManager> domainProvider,
            Provider<FileChangesInteractor> queueProvider) {
        this.module = module;
        this.fileOperationsModelProvider = fileOperationsModelProvider;
        this.storeProvider = storeProvider;
        this.domainProvider = domainProvider;
        this.queueProvider = queueProvider;
    }

    @Override
    public RotateOperationHandler get() {
        return provide();
    }

    public RotateOperationHandler provide() {
        return provideInstance(module, fileOperationsModelProvider, storeProvider, domainProvider, queueProvider);
    }

    public static RotateOperationHandler provideInstance(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<RotateOperationProcessor> storeProvider,
            Provider<StorageAccessManager> domainProvider,
            Provider<FileChangesInteractor> queueProvider) {
        // If any provider throws, the providers after it are not called and no handler is built.
        return provideQueueOperations(module, fileOperationsModelProvider.get(), storeProvider.get(), domainProvider.get(), queueProvider.get());
    }

    public static OperationsQueueFactory create(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<RotateOperationProcessor> storeProvider,
            Provider<StorageAccessManager> domainProvider,
            Provider<FileChangesInteractor> queueProvider) {
        return new OperationsQueueFactory(module, fileOperationsModelProvider, storeProvider, domainProvider, queueProvider);
    }

    public static RotateOperationHandler provideQueueOperations(OperationModule module,
            FileOperationsModel fileOperationsModel, RotateOperationProcessor store,
            StorageAccessManager domain, FileChangesInteractor queue) {
        return Preconditions.checkNotNull(module.createTransferOperation(fileOperationsModel, store, domain, queue),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies a DeleteFileOperationHandler built by OperationModule.createDeleteOperation from a
 * FileOperationsModel, a DeleteFileOperationProcessor and a StorageAccessManager. The constructor
 * captures the module and the three providers. get() runs through provide() and provideInstance,
 * which resolves each provider once in that order, then through provideRepositoryOperations, which
 * calls the module and converts a null result into a NullPointerException. No result is stored, so
 * repeated get() calls repeat the lookups and the module call.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.operations.DeleteFileOperationProcessor;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.operation.DeleteFileOperationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OperationsRepositoryFactory implements Factory<DeleteFileOperationHandler> {
    private final OperationModule module;

    private final Provider<FileOperationsModel> fileOperationsModelProvider;

    /**
     * Yields the delete processor that the module pairs with the operations model.
     */
    private final Provider<DeleteFileOperationProcessor> dataSourceProvider;

    /**
     * The rotate, make-folder and rename factories also take a StorageAccessManager, so all of
     * these handlers can share one instance if its binding is scoped.
     */
    private final Provider<StorageAccessManager> domainProvider;

    public OperationsRepositoryFactory(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<DeleteFileOperationProcessor> dataSourceProvider,
            Provider<StorageAccessManager> domainProvider) {
        this.module = module;
        this.fileOperationsModelProvider = fileOperationsModelProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.domainProvider = domainProvider;
    }

    @Override
    public DeleteFileOperationHandler get() {
        return provide();
    }

    public DeleteFileOperationHandler provide() {
        return provideInstance(module, fileOperationsModelProvider, dataSourceProvider, domainProvider);
    }

    public static DeleteFileOperationHandler provideInstance(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<DeleteFileOperationProcessor> dataSourceProvider,
            Provider<StorageAccessManager> domainProvider) {
        return provideRepositoryOperations(module, fileOperationsModelProvider.get(), dataSourceProvider.get(), domainProvider.get());
    }

    public static OperationsRepositoryFactory create(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<DeleteFileOperationProcessor> dataSourceProvider,
            Provider<StorageAccessManager> domainProvider) {
        return new OperationsRepositoryFactory(module, fileOperationsModelProvider, dataSourceProvider, domainProvider);
    }

    public static DeleteFileOperationHandler provideRepositoryOperations(OperationModule module,
            FileOperationsModel fileOperationsModel, DeleteFileOperationProcessor dataSource, StorageAccessManager domain) {
        // Because null is rejected here, code that injects a DeleteFileOperationHandler never
        // needs a null check.
        return Preconditions.checkNotNull(module.createDeleteOperation(fileOperationsModel, dataSource, domain),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

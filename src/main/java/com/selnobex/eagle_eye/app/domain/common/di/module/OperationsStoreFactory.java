/*
 * Supplies a MakeFolderOperationHandler from OperationModule.createExplorerOperation, given a
 * FileOperationsModel, a MakeFolderOperationProcessor and a StorageAccessManager. The constructor
 * only stores the module and the providers. Each get() passes through provide() and the static
 * provideInstance, which asks each provider for one value in that order. It then passes through
 * provideStoreOperations, which calls the module and throws NullPointerException if the result is
 * null. Nothing is cached, so every call repeats the three lookups and the module call.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.operations.MakeFolderOperationProcessor;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.operation.MakeFolderOperationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OperationsStoreFactory implements Factory<MakeFolderOperationHandler> {
    private final OperationModule module;

    private final Provider<FileOperationsModel> fileOperationsModelProvider;

    /**
     * Yields the MakeFolderOperationProcessor, which the module receives as its second argument.
     */
    private final Provider<MakeFolderOperationProcessor> repositoryProvider;

    private final Provider<StorageAccessManager> domainProvider;

    public OperationsStoreFactory(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<MakeFolderOperationProcessor> repositoryProvider,
            Provider<StorageAccessManager> domainProvider) {
        this.module = module;
        this.fileOperationsModelProvider = fileOperationsModelProvider;
        this.repositoryProvider = repositoryProvider;
        this.domainProvider = domainProvider;
    }

    @Override
    public MakeFolderOperationHandler get() {
        return provide();
    }

    public MakeFolderOperationHandler provide() {
        return provideInstance(module, fileOperationsModelProvider, repositoryProvider, domainProvider);
    }

    public static MakeFolderOperationHandler provideInstance(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<MakeFolderOperationProcessor> repositoryProvider,
            Provider<StorageAccessManager> domainProvider) {
        // The providers are resolved at call time rather than at construction, so a factory can be
        // created before its dependencies are ready.
        return provideStoreOperations(module, fileOperationsModelProvider.get(), repositoryProvider.get(), domainProvider.get());
    }

    public static OperationsStoreFactory create(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<MakeFolderOperationProcessor> repositoryProvider,
            Provider<StorageAccessManager> domainProvider) {
        return new OperationsStoreFactory(module, fileOperationsModelProvider, repositoryProvider, domainProvider);
    }

    /**
     * This method can be used without a factory instance when the three values are already at
     * hand.
     */
    public static MakeFolderOperationHandler provideStoreOperations(OperationModule module,
            FileOperationsModel fileOperationsModel, MakeFolderOperationProcessor repository,
            StorageAccessManager domain) {
        return Preconditions.checkNotNull(module.createExplorerOperation(fileOperationsModel, repository, domain),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies a RenameOperationHandler by having OperationModule.createRemoteOperation combine a
 * FileOperationsModel, a RenameOperationProcessor, a StorageAccessManager and a VirtualFileDao.
 * Each get() goes through provide() to the static provideInstance, which resolves the four
 * providers once each and in that order. It then goes to provideSyncOperations, which calls the
 * module and turns a null result into a NullPointerException. The factory caches nothing, so every
 * call repeats the lookups.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.operations.RenameOperationProcessor;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.operation.RenameOperationHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OperationsSyncFactory implements Factory<RenameOperationHandler> {
    private final OperationModule module;

    private final Provider<FileOperationsModel> fileOperationsModelProvider;

    private final Provider<RenameOperationProcessor> storeProvider;

    private final Provider<StorageAccessManager> domainProvider;

    /**
     * Yields a VirtualFileDao. DatabaseModule.provideSyncStore produces that type by returning the
     * AppDatabase itself, so when the DAO is bound that way the rename handler works on the same
     * database object as the other DAO views.
     */
    private final Provider<VirtualFileDao> syncProvider;

    public OperationsSyncFactory(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<RenameOperationProcessor> storeProvider,
            Provider<StorageAccessManager> domainProvider,
            Provider<VirtualFileDao> syncProvider) {
        this.module = module;
        this.fileOperationsModelProvider = fileOperationsModelProvider;
        this.storeProvider = storeProvider;
        this.domainProvider = domainProvider;
        this.syncProvider = syncProvider;
    }

    @Override
    public RenameOperationHandler get() {
        return provide();
    }

    public RenameOperationHandler provide() {
        return provideInstance(module, fileOperationsModelProvider, storeProvider, domainProvider, syncProvider);
    }

    public static RenameOperationHandler provideInstance(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<RenameOperationProcessor> storeProvider,
            Provider<StorageAccessManager> domainProvider,
            Provider<VirtualFileDao> syncProvider) {
        // The DAO is fetched last, after the processor and the storage manager, matching the
        // module's parameter order.
        return provideSyncOperations(module, fileOperationsModelProvider.get(), storeProvider.get(), domainProvider.get(), syncProvider.get());
    }

    public static OperationsSyncFactory create(OperationModule module,
            Provider<FileOperationsModel> fileOperationsModelProvider,
            Provider<RenameOperationProcessor> storeProvider,
            Provider<StorageAccessManager> domainProvider,
            Provider<VirtualFileDao> syncProvider) {
        return new OperationsSyncFactory(module, fileOperationsModelProvider, storeProvider, domainProvider, syncProvider);
    }

    public static RenameOperationHandler provideSyncOperations(OperationModule module,
            FileOperationsModel fileOperationsModel, RenameOperationProcessor store,
            StorageAccessManager domain, VirtualFileDao sync) {
        // This check guards every path, since get(), provide() and provideInstance all end here.
        return Preconditions.checkNotNull(module.createRemoteOperation(fileOperationsModel, store, domain, sync),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies a FileLister by taking a LocalFileManager from its provider and passing it through
 * DatabaseModule.provideLocalStore, which returns that same object typed as FileLister. get()
 * delegates to provide(), then to the static provideInstance, which resolves the provider once per
 * call. It then reaches provideLocalStoreInstance, which throws NullPointerException instead of
 * returning null.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.domain.files.FileLister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseStoreFactory implements Factory<FileLister> {
    private final DatabaseModule module;

    private final Provider<LocalFileManager> dataLocalProvider;

    public DatabaseStoreFactory(DatabaseModule module,
            Provider<LocalFileManager> dataLocalProvider) {
        this.module = module;
        this.dataLocalProvider = dataLocalProvider;
    }

    @Override
    public FileLister get() {
        return provide();
    }

    public FileLister provide() {
        return provideInstance(module, dataLocalProvider);
    }

    public static FileLister provideInstance(DatabaseModule module,
            Provider<LocalFileManager> dataLocalProvider) {
        return provideLocalStoreInstance(module, dataLocalProvider.get());
    }

    public static DatabaseStoreFactory create(DatabaseModule module,
            Provider<LocalFileManager> dataLocalProvider) {
        return new DatabaseStoreFactory(module, dataLocalProvider);
    }

    public static FileLister provideLocalStoreInstance(DatabaseModule module,
            LocalFileManager localStore) {
        // Because provideLocalStore returns its argument, this check fails only when the
        // LocalFileManager provider itself gave null.
        return Preconditions.checkNotNull(module.provideLocalStore(localStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

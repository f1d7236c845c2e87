/*
 * Supplies a VirtualFileStore by holding the DatabaseModule and three providers and, on each
 * get(), pulling a Context, a LocalFileManager and an AppDatabase from those providers and handing
 * them to DatabaseModule.createStore. Control runs from get() to provide(), then to the static
 * provideInstance, which resolves the providers, and then to the static provideDatabaseStore,
 * which rejects a null result. Nothing is cached here. Because createStore constructs a new store,
 * every get() asks each provider again and yields a fresh VirtualFileStore.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseInstanceFactory implements Factory<VirtualFileStore> {
    private final DatabaseModule module;

    private final Provider<Context> contextProvider;

    private final Provider<LocalFileManager> dataLocalProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    public DatabaseInstanceFactory(DatabaseModule module,
            Provider<Context> contextProvider, Provider<LocalFileManager> dataLocalProvider,
            Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dataLocalProvider = dataLocalProvider;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public VirtualFileStore get() {
        return provide();
    }

    public VirtualFileStore provide() {
        return provideInstance(module, contextProvider, dataLocalProvider, appDatabaseProvider);
    }

    /**
     * Java evaluates arguments left to right, so the Context provider is called first, then the
     * file manager, then the database. All three run before the module is invoked, and an
     * exception from any of them stops the build.
     */
    public static VirtualFileStore provideInstance(DatabaseModule module,
            Provider<Context> contextProvider, Provider<LocalFileManager> dataLocalProvider,
            Provider<AppDatabase> appDatabaseProvider) {
        return provideDatabaseStore(module, contextProvider.get(), dataLocalProvider.get(), appDatabaseProvider.get());
    }

    public static DatabaseInstanceFactory create(DatabaseModule module,
            Provider<Context> contextProvider, Provider<LocalFileManager> dataLocalProvider,
            Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseInstanceFactory(module, contextProvider, dataLocalProvider, appDatabaseProvider);
    }

    public static VirtualFileStore provideDatabaseStore(DatabaseModule module, Context context,
            LocalFileManager dataLocal, AppDatabase appDatabase) {
        // A null from createStore becomes a NullPointerException carrying the message below, so a
        // null never reaches the injection site.
        return Preconditions.checkNotNull(module.createStore(context, dataLocal, appDatabase),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

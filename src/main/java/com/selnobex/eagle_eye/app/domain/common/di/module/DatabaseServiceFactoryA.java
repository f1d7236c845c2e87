/*
 * Supplies a VirtualFileDao by pulling an AppDatabase from its provider and handing it to
 * DatabaseModule.provideSyncStore. Instance calls run get, then provide, then provideFromProvider,
 * then provideFromDatabase. The static methods let callers skip the factory object and pass a
 * module and a database directly.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseServiceFactoryA implements Factory<VirtualFileDao>
{
    @Override
    public VirtualFileDao get()
    {
        return provide();
    }

    public DatabaseServiceFactoryA(DatabaseModule databasemodule, Provider<AppDatabase> appDatabaseProvider)
    {
        module = databasemodule;
        databaseProvider = appDatabaseProvider;
    }

    public VirtualFileDao provide()
    {
        return provideFromProvider(module, databaseProvider);
    }

    /**
     * The database is fetched from the provider on every call, so whether each DAO shares one
     * AppDatabase depends on how that provider is scoped.
     */
    public static VirtualFileDao provideFromProvider(DatabaseModule databasemodule, Provider<AppDatabase> appDatabaseProvider)
    {
        return provideFromDatabase(databasemodule, appDatabaseProvider.get());
    }

    public static DatabaseServiceFactoryA create(DatabaseModule databasemodule, Provider<AppDatabase> appDatabaseProvider)
    {
        return new DatabaseServiceFactoryA(databasemodule, appDatabaseProvider);
    }

    /**
     * A null from provideSyncStore becomes a NullPointerException carrying this message instead of
     * reaching the caller.
     */
    public static VirtualFileDao provideFromDatabase(DatabaseModule databasemodule, AppDatabase appdatabase)
    {
        return Preconditions.checkNotNull(databasemodule.provideSyncStore(appdatabase), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final DatabaseModule module;
    private final Provider<AppDatabase> databaseProvider;
}

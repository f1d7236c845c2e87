/*
 * Supplies a VirtualSourceDao by taking an AppDatabase from its provider and handing it to
 * DatabaseModule.provideCacheStore. Calls flow from get to provide, then provideFromProvider, then
 * provideFromDatabase. The static variants allow the same construction with an explicit module and
 * database.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.domain.dao.VirtualSourceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseServiceFactoryC implements Factory<VirtualSourceDao>
{
    @Override
    public VirtualSourceDao get()
    {
        return provide();
    }

    public DatabaseServiceFactoryC(DatabaseModule databasemodule, Provider<AppDatabase> appDatabaseProvider)
    {
        module = databasemodule;
        databaseProvider = appDatabaseProvider;
    }

    public VirtualSourceDao provide()
    {
        return provideFromProvider(module, databaseProvider);
    }

    /**
     * The database is resolved freshly per call, so the DAO is tied to whichever AppDatabase
     * instance the provider hands back at that moment.
     */
    public static VirtualSourceDao provideFromProvider(DatabaseModule databasemodule, Provider<AppDatabase> appDatabaseProvider)
    {
        return provideFromDatabase(databasemodule, appDatabaseProvider.get());
    }

    public static DatabaseServiceFactoryC create(DatabaseModule databasemodule, Provider<AppDatabase> appDatabaseProvider)
    {
        return new DatabaseServiceFactoryC(databasemodule, appDatabaseProvider);
    }

    /**
     * A null result from provideCacheStore raises NullPointerException with this message rather
     * than propagating to consumers.
     */
    public static VirtualSourceDao provideFromDatabase(DatabaseModule databasemodule, AppDatabase appdatabase)
    {
        return Preconditions.checkNotNull(databasemodule.provideCacheStore(appdatabase), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final DatabaseModule module;
    private final Provider<AppDatabase> databaseProvider;
}

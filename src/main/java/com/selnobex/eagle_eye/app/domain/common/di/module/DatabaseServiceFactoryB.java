/*
 * Supplies a VirtualRootFileDao by resolving an AppDatabase from its provider and passing it to
 * DatabaseModule.provideQueueStore. The instance path is get, then provide, then
 * provideFromProvider, then provideFromDatabase. The static create and provide methods offer the
 * same result to code that holds no factory instance.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.domain.dao.VirtualRootFileDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseServiceFactoryB implements Factory<VirtualRootFileDao>
{
    @Override
    public VirtualRootFileDao get()
    {
        return provide();
    }

    public DatabaseServiceFactoryB(DatabaseModule databasemodule, Provider<AppDatabase> appDatabaseProvider)
    {
        module = databasemodule;
        databaseProvider = appDatabaseProvider;
    }

    public VirtualRootFileDao provide()
    {
        return provideFromProvider(module, databaseProvider);
    }

    /**
     * The AppDatabase provider is asked again on each call; sharing a single database across DAOs
     * relies on that provider returning the same instance.
     */
    public static VirtualRootFileDao provideFromProvider(DatabaseModule databasemodule, Provider<AppDatabase> appDatabaseProvider)
    {
        return provideFromDatabase(databasemodule, appDatabaseProvider.get());
    }

    public static DatabaseServiceFactoryB create(DatabaseModule databasemodule, Provider<AppDatabase> appDatabaseProvider)
    {
        return new DatabaseServiceFactoryB(databasemodule, appDatabaseProvider);
    }

    /**
     * checkNotNull converts a null from provideQueueStore into a NullPointerException with this
     * message, so a VirtualRootFileDao is always returned when no exception is thrown.
     */
    public static VirtualRootFileDao provideFromDatabase(DatabaseModule databasemodule, AppDatabase appdatabase)
    {
        return Preconditions.checkNotNull(databasemodule.provideQueueStore(appdatabase), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final DatabaseModule module;
    private final Provider<AppDatabase> databaseProvider;
}

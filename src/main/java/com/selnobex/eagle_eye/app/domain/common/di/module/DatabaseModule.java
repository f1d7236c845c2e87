/*
 * Adapts two concrete data objects to the interfaces that other code depends on. createStore wraps
 * a Context, a LocalFileManager and an AppDatabase in a new VirtualFileStore. The other methods
 * return their argument unchanged, typed as a narrower interface.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.domain.dao.VirtualRootFileDao;
import com.selnobex.eagle_eye.app.domain.dao.VirtualSourceDao;
import com.selnobex.eagle_eye.app.domain.files.FileLister;

/**
 * Exposes the {@link AppDatabase} and the {@link LocalFileManager} through their domain interfaces.
 */
public class DatabaseModule {
    /**
     * Creates the {@link VirtualFileStore} backed by the local file manager and the database.
     */
    public VirtualFileStore createStore(final Context context, final LocalFileManager localFileManager, final AppDatabase database) {
        return new VirtualFileStore(context, localFileManager, database);
    }

    /**
     * Returns the AppDatabase object itself. Given the same database, this view, the
     * VirtualRootFileDao and the VirtualSourceDao from the two methods below are one instance and
     * share its state.
     */
    public VirtualFileDao provideSyncStore(final AppDatabase store) {
        return store;
    }

    public FileLister provideLocalStore(final LocalFileManager store) {
        return store;
    }

    public VirtualRootFileDao provideQueueStore(final AppDatabase store) {
        return store;
    }

    public VirtualSourceDao provideCacheStore(final AppDatabase store) {
        return store;
    }

}

/*
 * Dagger factory that builds a LocalFileManager from providers of its context, SD card interactor
 * and media store manager.
 */
package com.selnobex.eagle_eye.app.data.local;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractor;

import javax.inject.Provider;

public final class LocalFileManagerFactory implements
        dagger.internal.Factory<LocalFileManager> {
    private final Provider<Context> contextProvider;

    private final Provider<SdCardInteractor> storageHelperProvider;

    private final Provider<MediaStoreManager> systemProvider;

    public LocalFileManagerFactory(Provider<Context> contextProvider,
                                   Provider<SdCardInteractor> storageHelperProvider,
                                   Provider<MediaStoreManager> systemProvider) {
        this.contextProvider = contextProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.systemProvider = systemProvider;
    }

    /**
     * get and provide both go through createInstance, so each call builds a new LocalFileManager.
     */
    @Override
    public LocalFileManager get() {
        return provide();
    }

    public LocalFileManager provide() {
        return createInstance(contextProvider, storageHelperProvider, systemProvider);
    }

    /**
     * Resolves each of the three providers once per call and passes the results to the constructor
     * in the same order.
     */
    public static LocalFileManager createInstance(Provider<Context> contextProvider, Provider<SdCardInteractor> storageHelperProvider, Provider<MediaStoreManager> systemProvider) {
        return new LocalFileManager(contextProvider.get(), storageHelperProvider.get(), systemProvider.get());
    }

    /**
     * Keeps the providers for later calls, so nothing is resolved until get or provide is called.
     */
    public static LocalFileManagerFactory create(Provider<Context> contextProvider, Provider<SdCardInteractor> storageHelperProvider, Provider<MediaStoreManager> systemProvider) {
        return new LocalFileManagerFactory(contextProvider, storageHelperProvider, systemProvider);
    }
}

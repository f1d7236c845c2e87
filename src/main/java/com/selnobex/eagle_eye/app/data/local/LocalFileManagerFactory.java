package com.selnobex.eagle_eye.app.data.local;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractor;

import javax.a.a_2;

public final class LocalFileManagerFactory implements
        b.a.b_2<LocalFileManager> {
    private final a_2<Context> contextProvider;

    private final a_2<SdCardInteractor> storageHelperProvider;

    private final a_2<MediaStoreManager> systemProvider;

    public LocalFileManagerFactory(a_2<Context> contextProvider,
                                   a_2<SdCardInteractor> storageHelperProvider,
                                   a_2<MediaStoreManager> systemProvider) {
        this.contextProvider = contextProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.systemProvider = systemProvider;
    }

    @Override
    public LocalFileManager get() {
        return provide();
    }

    public LocalFileManager provide() {
        return createInstance(contextProvider, storageHelperProvider, systemProvider);
    }

    public static LocalFileManager createInstance(a_2<Context> contextProvider, a_2<SdCardInteractor> storageHelperProvider, a_2<MediaStoreManager> systemProvider) {
        return new LocalFileManager(contextProvider.get(), storageHelperProvider.get(), systemProvider.get());
    }

    public static LocalFileManagerFactory create(a_2<Context> contextProvider, a_2<SdCardInteractor> storageHelperProvider, a_2<MediaStoreManager> systemProvider) {
        return new LocalFileManagerFactory(contextProvider, storageHelperProvider, systemProvider);
    }
}

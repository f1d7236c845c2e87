/*
 * Assigns a resource provider and a cache manager directly into a SocialShareDialogPresenter's
 * package-private fields. Each method sets one field and must run before the presenter uses that
 * field.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;

public final class SharingDialogInjector {

    public static void injectResourceHelper(SocialShareDialogPresenter instance, ResourceProvider resourceHelper) {
        instance.resourceHelper = resourceHelper;
    }

    public static void injectFileCache(SocialShareDialogPresenter instance, CacheManager fileCache) {
        instance.fileCache = fileCache;
    }
}

/*
 * Assigns the given ResourceProvider to the presenter's resourceProvider field, replacing any
 * earlier value.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;

public final class CreateGalleryPresenterMembersInjector {
    public static void injectResources(CreateGalleryPresenter target, ResourceProvider instance) {
        target.resourceProvider = instance;
    }
}

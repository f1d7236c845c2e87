/*
 * Calls the presenter makes on the gallery screen: the title, a pre-filled name, the existing
 * names, showing or hiding the duplicate error, and closing.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery;

import com.arellomobile.mvp.MvpView;

import java.util.List;

interface CreateGalleryView extends MvpView {

    void setTitle(String title);

    void setEditGalleryName(String galleryName);

    void showGalleries(List<String> galleries);

    void showGalleryExistsError();

    void hideGalleryExistsError();

    void close();
}

/*
 * Lists what the details presenter can ask of its screen: show image pages, indicators and the
 * current page; fill or hide the title, description and gallery sections; and show an error. It
 * can also toggle gallery loading and navigate back, to an exit dialog, or to gallery sharing. It
 * inherits the content and progress calls of LoadingView, which the fragment forwards to its
 * loading delegate.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.LoadingView;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.DetailsItem;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.GalleryItem;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;

import java.util.List;

interface SocialMediaDetailsView extends MvpView, LoadingView {
    void showImages(List<SocialMediaInfo.MediaFileInfo> images);

    void setCurrentImage(int imageIndex);

    void showImageIndicators(List<SocialMediaInfo.MediaFileInfo> images);

    void removeImage(int position);

    void showFields(SocialMediaType socialMedia, List<DetailsItem> data);

    void showError(int icon, int tint, String message);

    void hideSections();

    void showGalleries(List<GalleryItem> galleries, String selectedId);

    void showGalleriesLoading();

    void hideGalleriesLoading();

    void goBack();

    void showExitDialog(String socialName);

    void openSharing(SocialMediaType socialMedia, List<GalleryItem> images);

    void shareGallery(SocialMediaType socialMedia, GalleryItem selected, List<GalleryItem> images);
}

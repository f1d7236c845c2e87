package com.selnobex.eagle_eye.app.presentation.sharing.page.details;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.DetailsItem;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.GalleryItem;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;

import java.util.List;

/**
 * This class implements the view interface itself. Each view call is wrapped in an event object,
 * handed to a.a, forwarded to every view in b, and then handed to a.b. Callers use it exactly as
 * they would use the view.
 */
public class SharingDetailsPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<SocialMediaDetailsView> implements SocialMediaDetailsView {

    @Override
    public void showImages(List<SocialMediaInfo.MediaFileInfo> files) {
        ShowImagesEvent showImagesEvent = new ShowImagesEvent(files);
        // The event reaches a.a before the null-or-empty check, so it is passed on even when no
        // view is present. a.b is reached only after at least one view in b has received the call.
        // Every method below repeats this order.
        mViewCommands.beforeApply(showImagesEvent);
        // When b is null or empty, no view is called right away, and a.b never sees this event.
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.showImages(files);
            }
            mViewCommands.afterApply(showImagesEvent);
        }
    }

    /**
     * Replays showImages with the list given at construction. The constructor keeps the reference
     * rather than a copy, so later changes to that list show up on replay.
     */
    public class ShowImagesEvent extends ViewCommand<SocialMediaDetailsView> {
        public final List<SocialMediaInfo.MediaFileInfo> files;

        ShowImagesEvent(List<SocialMediaInfo.MediaFileInfo> files) {
            // The tag and strategy class passed here decide how this event relates to the others.
            // showImages, showGalleries and removeImage use AddToEndSingleStrategy, and the remaining
            // non-ReplaceStrategy events use OneExecutionStateStrategy.
            super("showImages", AddToEndSingleStrategy.class);
            this.files = files;
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.showImages(files);
        }
    }

    @Override
    public void setCurrentImage(int position) {
        UpdateFilePositionEvent updateFilePositionEvent = new UpdateFilePositionEvent(position);
        mViewCommands.beforeApply(updateFilePositionEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.setCurrentImage(position);
            }
            mViewCommands.afterApply(updateFilePositionEvent);
        }
    }

    public class UpdateFilePositionEvent extends ViewCommand<SocialMediaDetailsView> {
        public final int position;

        UpdateFilePositionEvent(int position) {
            // The tag says updateFilePosition, but replay calls setCurrentImage with the stored
            // position.
            super("updateFilePosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.setCurrentImage(position);
        }
    }

    @Override
    public void showImageIndicators(List<SocialMediaInfo.MediaFileInfo> files) {
        UpdateIndicatorsEvent updateIndicatorsEvent = new UpdateIndicatorsEvent(files);
        mViewCommands.beforeApply(updateIndicatorsEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.showImageIndicators(files);
            }
            mViewCommands.afterApply(updateIndicatorsEvent);
        }

    }

    public class UpdateIndicatorsEvent extends ViewCommand<SocialMediaDetailsView> {
        public final List<SocialMediaInfo.MediaFileInfo> files;

        UpdateIndicatorsEvent(List<SocialMediaInfo.MediaFileInfo> files) {
            super("updateIndicators", OneExecutionStateStrategy.class);
            this.files = files;
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.showImageIndicators(files);
        }
    }

    @Override
    public void showFields(SocialMediaType socialMediaType, List<DetailsItem> entries) {
        ShowSocialMediaItemsEvent showSocialMediaItemsEvent =
                new ShowSocialMediaItemsEvent(socialMediaType, entries);
        mViewCommands.beforeApply(showSocialMediaItemsEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.showFields(socialMediaType, entries);
            }
            mViewCommands.afterApply(showSocialMediaItemsEvent);
        }
    }

    public class ShowSocialMediaItemsEvent extends ViewCommand<SocialMediaDetailsView> {
        public final SocialMediaType socialMediaType;
        public final List<DetailsItem> entries;

        ShowSocialMediaItemsEvent(SocialMediaType socialMediaType, List<DetailsItem> entries) {
            // This event shares the tag "SocialMediaDetailsView::content" and ReplaceStrategy with
            // ShowMediaContentEvent and ShowMediaDetailsEvent. That means showFields, showError
            // and hideSections are all keyed the same way. Changing one tag alone separates it
            // from the other two.
            super("SocialMediaDetailsView::content", ReplaceStrategy.class);
            this.socialMediaType = socialMediaType;
            this.entries = entries;
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.showFields(socialMediaType, entries);
        }
    }

    @Override
    public void showError(int index, int count, String message) {
        // The error message is stored in the field named content, and replay passes it back as the
        // third argument of showError.
        ShowMediaContentEvent showMediaContentEvent = new ShowMediaContentEvent(index, count, message);
        mViewCommands.beforeApply(showMediaContentEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.showError(index, count, message);
            }
            mViewCommands.afterApply(showMediaContentEvent);
        }
    }

    public class ShowMediaContentEvent extends ViewCommand<SocialMediaDetailsView> {
        public final int index;
        public final int count;
        public final String content;

        ShowMediaContentEvent(int index, int count, String content) {
            // This tag and strategy must stay equal to those of ShowSocialMediaItemsEvent and
            // ShowMediaDetailsEvent to keep the three under one key.
            super("SocialMediaDetailsView::content", ReplaceStrategy.class);
            this.index = index;
            this.count = count;
            this.content = content;
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.showError(index, count, content);
        }
    }

    @Override
    public void hideSections() {
        // Carries no data, so replay calls hideSections with no arguments.
        ShowMediaDetailsEvent showMediaDetailsEvent = new ShowMediaDetailsEvent();
        mViewCommands.beforeApply(showMediaDetailsEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.hideSections();
            }
            mViewCommands.afterApply(showMediaDetailsEvent);
        }
    }

    public class ShowMediaDetailsEvent extends ViewCommand<SocialMediaDetailsView> {
        ShowMediaDetailsEvent() {
            super("SocialMediaDetailsView::content", ReplaceStrategy.class);
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.hideSections();
        }
    }

    @Override
    public void showGalleries(List<GalleryItem> galleries, String highlighted) {
        // The highlighted value is stored as title and passed back unchanged as the second
        // argument of showGalleries.
        ShowGalleriesEvent showGalleriesEvent = new ShowGalleriesEvent(galleries, highlighted);
        mViewCommands.beforeApply(showGalleriesEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.showGalleries(galleries, highlighted);
            }
            mViewCommands.afterApply(showGalleriesEvent);
        }
    }

    public class ShowGalleriesEvent extends ViewCommand<SocialMediaDetailsView> {
        public final List<GalleryItem> galleries;
        public final String title;

        ShowGalleriesEvent(List<GalleryItem> galleries, String title) {
            super("showGalleries", AddToEndSingleStrategy.class);
            this.galleries = galleries;
            this.title = title;
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.showGalleries(galleries, title);
        }
    }

    @Override
    public void showGalleriesLoading() {
        // The loading and loaded-state events share the tag
        // "SocialMediaDetailsView::create_gallery_option" with ReplaceStrategy. So
        // showGalleriesLoading and hideGalleriesLoading fall under one key even though the class
        // names speak of a create-gallery option.
        ShowCreateGalleryOptionEvent showCreateGalleryOptionEvent = new ShowCreateGalleryOptionEvent();
        mViewCommands.beforeApply(showCreateGalleryOptionEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.showGalleriesLoading();
            }
            mViewCommands.afterApply(showCreateGalleryOptionEvent);
        }
    }

    public class ShowCreateGalleryOptionEvent extends ViewCommand<SocialMediaDetailsView> {
        ShowCreateGalleryOptionEvent() {
            super("SocialMediaDetailsView::create_gallery_option", ReplaceStrategy.class);
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.showGalleriesLoading();
        }
    }

    @Override
    public void hideGalleriesLoading() {
        EnableCreateGalleryOptionEvent enableCreateGalleryOptionEvent = new EnableCreateGalleryOptionEvent();
        mViewCommands.beforeApply(enableCreateGalleryOptionEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.hideGalleriesLoading();
            }
            mViewCommands.afterApply(enableCreateGalleryOptionEvent);
        }
    }

    public class EnableCreateGalleryOptionEvent extends ViewCommand<SocialMediaDetailsView> {
        EnableCreateGalleryOptionEvent() {
            super("SocialMediaDetailsView::create_gallery_option", ReplaceStrategy.class);
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.hideGalleriesLoading();
        }
    }

    @Override
    public void showExitDialog(String message) {
        ShowExitDialogEvent showExitDialogEvent = new ShowExitDialogEvent(message);
        mViewCommands.beforeApply(showExitDialogEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.showExitDialog(message);
            }
            mViewCommands.afterApply(showExitDialogEvent);
        }
    }

    public class ShowExitDialogEvent extends ViewCommand<SocialMediaDetailsView> {
        public final String message;

        ShowExitDialogEvent(String message) {
            super("showExitDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.showExitDialog(message);
        }
    }

    @Override
    public void openSharing(SocialMediaType socialMediaType,
                            List<GalleryItem> galleryItems) {
        // openSharing is wrapped in OpenCreateGalleryEvent with the tag "openCreateGallery".
        // Replay passes the stored type and list back unchanged.
        OpenCreateGalleryEvent openCreateGalleryEvent = new OpenCreateGalleryEvent(socialMediaType, galleryItems);
        mViewCommands.beforeApply(openCreateGalleryEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.openSharing(socialMediaType, galleryItems);
            }
            mViewCommands.afterApply(openCreateGalleryEvent);
        }
    }

    public class OpenCreateGalleryEvent extends ViewCommand<SocialMediaDetailsView> {
        public final SocialMediaType socialMediaType;
        public final List<GalleryItem> galleryItems;

        OpenCreateGalleryEvent(SocialMediaType socialMediaType,
                               List<GalleryItem> galleryItems) {
            super("openCreateGallery", OneExecutionStateStrategy.class);
            this.socialMediaType = socialMediaType;
            this.galleryItems = galleryItems;
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.openSharing(socialMediaType, galleryItems);
        }
    }

    @Override
    public void shareGallery(SocialMediaType socialMediaType,
                             GalleryItem galleryItem,
                             List<GalleryItem> galleryItems) {
        // shareGallery is wrapped in OpenEditGalleryEvent with the tag "openEditGallery". The
        // single item and the full list are kept as separate references.
        OpenEditGalleryEvent openEditGalleryEvent = new OpenEditGalleryEvent(socialMediaType, galleryItem, galleryItems);
        mViewCommands.beforeApply(openEditGalleryEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.shareGallery(socialMediaType, galleryItem, galleryItems);
            }
            mViewCommands.afterApply(openEditGalleryEvent);
        }
    }

    public class OpenEditGalleryEvent extends ViewCommand<SocialMediaDetailsView> {
        public final SocialMediaType socialMediaType;
        public final GalleryItem galleryItem;
        public final List<GalleryItem> galleryItems;

        OpenEditGalleryEvent(SocialMediaType socialMediaType,
                               GalleryItem galleryItem,
                               List<GalleryItem> galleryItems) {
            super("openEditGallery", OneExecutionStateStrategy.class);
            this.socialMediaType = socialMediaType;
            this.galleryItem = galleryItem;
            this.galleryItems = galleryItems;
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.shareGallery(socialMediaType, galleryItem, galleryItems);
        }
    }

    @Override
    public void goBack() {
        PerformBackEvent performBackEvent = new PerformBackEvent();
        mViewCommands.beforeApply(performBackEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.goBack();
            }
            mViewCommands.afterApply(performBackEvent);
        }
    }

    public class PerformBackEvent extends ViewCommand<SocialMediaDetailsView> {
        PerformBackEvent() {
            super("performBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.goBack();
        }
    }

    @Override
    public void removeImage(int backgroundId) {
        // The argument of removeImage is stored as backgroundId and tagged
        // "changeImageBackground". Replay calls removeImage with that same integer.
        ChangeBackgroundEvent changeBackgroundEvent = new ChangeBackgroundEvent(backgroundId);
        mViewCommands.beforeApply(changeBackgroundEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.removeImage(backgroundId);
            }
            mViewCommands.afterApply(changeBackgroundEvent);
        }
    }

    public class ChangeBackgroundEvent extends ViewCommand<SocialMediaDetailsView> {
        public final int backgroundId;

        ChangeBackgroundEvent(int backgroundId) {
            super("changeImageBackground", AddToEndSingleStrategy.class);
            this.backgroundId = backgroundId;
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.removeImage(backgroundId);
        }
    }

    @Override
    public void showContent() {
        // The class names in this LoadingDelegate pair are the reverse of the calls.
        // HideContentEvent replays showContent, and ShowContentEvent replays showEmptyContent.
        // Both use "LoadingDelegate :: content" with ReplaceStrategy, so they share one key. When
        // editing, follow the replayed call, not the class name.
        HideContentEvent hideContentEvent = new HideContentEvent();
        mViewCommands.beforeApply(hideContentEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.showContent();
            }
            mViewCommands.afterApply(hideContentEvent);
        }
    }

    public class HideContentEvent extends ViewCommand<SocialMediaDetailsView> {
        HideContentEvent() {
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.showContent();
        }
    }

    @Override
    public void showEmptyContent() {
        ShowContentEvent showContentEvent = new ShowContentEvent();
        mViewCommands.beforeApply(showContentEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.showEmptyContent();
            }
            mViewCommands.afterApply(showContentEvent);
        }
    }

    public class ShowContentEvent extends ViewCommand<SocialMediaDetailsView> {
        ShowContentEvent() {
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.showEmptyContent();
        }
    }

    @Override
    public void showProgressWithMask() {
        // The same reversal applies here. HideProgressEvent replays showProgressWithMask, and
        // ShowProgressEvent replays hideProgressWithMask. Both are keyed on "LoadingDelegate ::
        // progress".
        HideProgressEvent hideProgressEvent = new HideProgressEvent();
        mViewCommands.beforeApply(hideProgressEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.showProgressWithMask();
            }
            mViewCommands.afterApply(hideProgressEvent);
        }
    }

    public class HideProgressEvent extends ViewCommand<SocialMediaDetailsView> {
        HideProgressEvent() {
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.showProgressWithMask();
        }
    }

    @Override
    public void hideProgressWithMask() {
        // The local variable is named hideProgressEvent, but it holds a ShowProgressEvent, which
        // replays hideProgressWithMask.
        ShowProgressEvent hideProgressEvent = new ShowProgressEvent();
        mViewCommands.beforeApply(hideProgressEvent);
        if (mViews != null && !mViews.isEmpty()) {
            for (SocialMediaDetailsView view : mViews) {
                view.hideProgressWithMask();
            }
            mViewCommands.afterApply(hideProgressEvent);
        }
    }

    public class ShowProgressEvent extends ViewCommand<SocialMediaDetailsView> {
        ShowProgressEvent() {
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void apply(SocialMediaDetailsView viewState) {
            viewState.hideProgressWithMask();
        }
    }


}

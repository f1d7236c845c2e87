/*
 * Forwards each SocialMediaDetailsView call two ways: to a, as an event object, and straight to
 * the views held in b. Each interface method first builds an event that holds its arguments and
 * passes it to a.a. Only when b is non-null and non-empty does it then call the same method, with
 * the same arguments, on each view in b, and after that pass the event to a.b. Each event subclass
 * keeps those arguments in public final fields, and its a(view) method repeats the call on
 * whatever view it is given. The tag string and class handed to each event's super constructor are
 * its only settings, and several methods share the same pair.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details;

import com.b.a.b.a.a_2;
import com.b.a.b.a.c_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.DetailsItem;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.GalleryItem;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;

import java.util.List;

/**
 * Implements the view interface by delegation alone: it declares no fields and relies on the
 * inherited a and b, which every method reaches without qualification.
 */
public class SocialMediaDetailsViewState extends com.b.a.b.a_2<SocialMediaDetailsView> implements SocialMediaDetailsView {

    @Override
    public void showImages(List<SocialMediaInfo.MediaFileInfo> files) {
        ShowImagesEvent showImagesEvent = new ShowImagesEvent(files);
        // a receives the event before any view is touched, so it is handed over even when b is
        // null or empty and the loop below is skipped.
        a.a(showImagesEvent);
        // The null check comes first, so isEmpty is never called on a null b, and with no views
        // a.b is never called for this event.
        if (b != null && !b.isEmpty()) {
            // Every view gets the same list reference in b's iteration order; if a view throws,
            // the loop stops and a.b below is not reached.
            for (SocialMediaDetailsView view : b) {
                view.showImages(files);
            }
            // Runs after the last view returns and only inside this branch, so a.b follows a.a
            // only for calls that reached at least one view.
            a.b(showImagesEvent);
        }
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the enclosing view state;
     * the constructor is package-private, so only code in this package can create one.
     */
    public class ShowImagesEvent extends b_2<SocialMediaDetailsView> {
        /**
         * Holds the caller's list reference as passed, with no copy, so later changes to that list
         * are seen when the event is replayed.
         */
        public final List<SocialMediaInfo.MediaFileInfo> files;

        ShowImagesEvent(List<SocialMediaInfo.MediaFileInfo> files) {
            // Class a_2 is passed by three events: this one, ShowGalleriesEvent and
            // ChangeBackgroundEvent.
            super("showImages", a_2.class);
            this.files = files;
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.showImages(files);
        }
    }

    @Override
    public void setCurrentImage(int position) {
        // UpdateFilePositionEvent is the event that carries setCurrentImage, even though the names
        // differ.
        UpdateFilePositionEvent updateFilePositionEvent = new UpdateFilePositionEvent(position);
        a.a(updateFilePositionEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.setCurrentImage(position);
            }
            a.b(updateFilePositionEvent);
        }
    }

    public class UpdateFilePositionEvent extends b_2<SocialMediaDetailsView> {
        /**
         * Stored by value, so setCurrentImage(3) replays as setCurrentImage(3) whatever happens to
         * the caller afterwards; no range check is made.
         */
        public final int position;

        UpdateFilePositionEvent(int position) {
            // Six events pass c_2: this one, UpdateIndicatorsEvent, ShowExitDialogEvent,
            // OpenCreateGalleryEvent, OpenEditGalleryEvent and PerformBackEvent.
            super("updateFilePosition", c_2.class);
            this.position = position;
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.setCurrentImage(position);
        }
    }

    @Override
    public void showImageIndicators(List<SocialMediaInfo.MediaFileInfo> files) {
        // Takes the same list type as showImages but builds a separate event type under its own
        // tag.
        UpdateIndicatorsEvent updateIndicatorsEvent = new UpdateIndicatorsEvent(files);
        a.a(updateIndicatorsEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.showImageIndicators(files);
            }
            a.b(updateIndicatorsEvent);
        }

    }

    public class UpdateIndicatorsEvent extends b_2<SocialMediaDetailsView> {
        public final List<SocialMediaInfo.MediaFileInfo> files;

        UpdateIndicatorsEvent(List<SocialMediaInfo.MediaFileInfo> files) {
            // The tag updateIndicators differs from the showImages tag, so the two list-carrying
            // events are not tagged alike even when given the same list.
            super("updateIndicators", c_2.class);
            this.files = files;
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.showImageIndicators(files);
        }
    }

    @Override
    public void showFields(SocialMediaType socialMediaType, List<DetailsItem> entries) {
        // showFields, showError and hideSections build three different event types, all passing
        // SocialMediaDetailsView::content with ReplaceStrategy.
        ShowSocialMediaItemsEvent showSocialMediaItemsEvent =
                new ShowSocialMediaItemsEvent(socialMediaType, entries);
        a.a(showSocialMediaItemsEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.showFields(socialMediaType, entries);
            }
            a.b(showSocialMediaItemsEvent);
        }
    }

    public class ShowSocialMediaItemsEvent extends b_2<SocialMediaDetailsView> {
        public final SocialMediaType socialMediaType;
        /**
         * Holds the entries list reference as passed, next to the type that the view receives with
         * it on replay.
         */
        public final List<DetailsItem> entries;

        ShowSocialMediaItemsEvent(SocialMediaType socialMediaType, List<DetailsItem> entries) {
            super("SocialMediaDetailsView::content", ReplaceStrategy.class);
            this.socialMediaType = socialMediaType;
            this.entries = entries;
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.showFields(socialMediaType, entries);
        }
    }

    @Override
    public void showError(int index, int count, String message) {
        // ShowMediaContentEvent is the event for showError; the message is kept in its content
        // field.
        ShowMediaContentEvent showMediaContentEvent = new ShowMediaContentEvent(index, count, message);
        a.a(showMediaContentEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.showError(index, count, message);
            }
            a.b(showMediaContentEvent);
        }
    }

    public class ShowMediaContentEvent extends b_2<SocialMediaDetailsView> {
        /**
         * index and count are kept exactly as given, with no range check, so showError(2, 5, msg)
         * replays as showError(2, 5, msg).
         */
        public final int index;
        public final int count;
        /**
         * Holds showError's message argument and passes it back as that method's third argument on
         * replay.
         */
        public final String content;

        ShowMediaContentEvent(int index, int count, String content) {
            super("SocialMediaDetailsView::content", ReplaceStrategy.class);
            this.index = index;
            this.count = count;
            this.content = content;
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.showError(index, count, content);
        }
    }

    @Override
    public void hideSections() {
        // ShowMediaDetailsEvent carries hideSections; it has no arguments, so replaying it only
        // repeats hideSections().
        ShowMediaDetailsEvent showMediaDetailsEvent = new ShowMediaDetailsEvent();
        a.a(showMediaDetailsEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.hideSections();
            }
            a.b(showMediaDetailsEvent);
        }
    }

    public class ShowMediaDetailsEvent extends b_2<SocialMediaDetailsView> {
        ShowMediaDetailsEvent() {
            // Shares tag and strategy with the showFields and showError events, so this call is
            // tagged the same way as those two.
            super("SocialMediaDetailsView::content", ReplaceStrategy.class);
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.hideSections();
        }
    }

    @Override
    public void showGalleries(List<GalleryItem> galleries, String highlighted) {
        // The highlighted argument is kept in the title field of ShowGalleriesEvent and passed
        // back in the same position.
        ShowGalleriesEvent showGalleriesEvent = new ShowGalleriesEvent(galleries, highlighted);
        a.a(showGalleriesEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.showGalleries(galleries, highlighted);
            }
            a.b(showGalleriesEvent);
        }
    }

    public class ShowGalleriesEvent extends b_2<SocialMediaDetailsView> {
        public final List<GalleryItem> galleries;
        public final String title;

        ShowGalleriesEvent(List<GalleryItem> galleries, String title) {
            // Tagged showGalleries with a_2, so it is not grouped with any other event's tag.
            super("showGalleries", a_2.class);
            this.galleries = galleries;
            this.title = title;
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.showGalleries(galleries, title);
        }
    }

    @Override
    public void showGalleriesLoading() {
        // ShowCreateGalleryOptionEvent carries showGalleriesLoading; the event for
        // hideGalleriesLoading uses the same tag and strategy.
        ShowCreateGalleryOptionEvent showCreateGalleryOptionEvent = new ShowCreateGalleryOptionEvent();
        a.a(showCreateGalleryOptionEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.showGalleriesLoading();
            }
            a.b(showCreateGalleryOptionEvent);
        }
    }

    public class ShowCreateGalleryOptionEvent extends b_2<SocialMediaDetailsView> {
        ShowCreateGalleryOptionEvent() {
            // The create_gallery_option tag with ReplaceStrategy is shared only by this event and
            // EnableCreateGalleryOptionEvent.
            super("SocialMediaDetailsView::create_gallery_option", ReplaceStrategy.class);
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.showGalleriesLoading();
        }
    }

    @Override
    public void hideGalleriesLoading() {
        // EnableCreateGalleryOptionEvent carries hideGalleriesLoading and has no fields, since the
        // call takes no arguments.
        EnableCreateGalleryOptionEvent enableCreateGalleryOptionEvent = new EnableCreateGalleryOptionEvent();
        a.a(enableCreateGalleryOptionEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.hideGalleriesLoading();
            }
            a.b(enableCreateGalleryOptionEvent);
        }
    }

    public class EnableCreateGalleryOptionEvent extends b_2<SocialMediaDetailsView> {
        EnableCreateGalleryOptionEvent() {
            super("SocialMediaDetailsView::create_gallery_option", ReplaceStrategy.class);
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.hideGalleriesLoading();
        }
    }

    @Override
    public void showExitDialog(String message) {
        // The message string is stored as given, so a null message is kept and replayed as null.
        ShowExitDialogEvent showExitDialogEvent = new ShowExitDialogEvent(message);
        a.a(showExitDialogEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.showExitDialog(message);
            }
            a.b(showExitDialogEvent);
        }
    }

    public class ShowExitDialogEvent extends b_2<SocialMediaDetailsView> {
        public final String message;

        ShowExitDialogEvent(String message) {
            // Tagged showExitDialog with c_2.
            super("showExitDialog", c_2.class);
            this.message = message;
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.showExitDialog(message);
        }
    }

    @Override
    public void openSharing(SocialMediaType socialMediaType,
                            List<GalleryItem> galleryItems) {
        // OpenCreateGalleryEvent carries openSharing, holding the type and the list reference.
        OpenCreateGalleryEvent openCreateGalleryEvent = new OpenCreateGalleryEvent(socialMediaType, galleryItems);
        a.a(openCreateGalleryEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.openSharing(socialMediaType, galleryItems);
            }
            a.b(openCreateGalleryEvent);
        }
    }

    public class OpenCreateGalleryEvent extends b_2<SocialMediaDetailsView> {
        public final SocialMediaType socialMediaType;
        public final List<GalleryItem> galleryItems;

        OpenCreateGalleryEvent(SocialMediaType socialMediaType,
                               List<GalleryItem> galleryItems) {
            // Tagged openCreateGallery with c_2, a different tag from shareGallery's event, so the
            // two calls stay apart.
            super("openCreateGallery", c_2.class);
            this.socialMediaType = socialMediaType;
            this.galleryItems = galleryItems;
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.openSharing(socialMediaType, galleryItems);
        }
    }

    @Override
    public void shareGallery(SocialMediaType socialMediaType,
                             GalleryItem galleryItem,
                             List<GalleryItem> galleryItems) {
        // OpenEditGalleryEvent carries shareGallery with all three arguments kept as separate
        // fields.
        OpenEditGalleryEvent openEditGalleryEvent = new OpenEditGalleryEvent(socialMediaType, galleryItem, galleryItems);
        a.a(openEditGalleryEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.shareGallery(socialMediaType, galleryItem, galleryItems);
            }
            a.b(openEditGalleryEvent);
        }
    }

    public class OpenEditGalleryEvent extends b_2<SocialMediaDetailsView> {
        public final SocialMediaType socialMediaType;
        public final GalleryItem galleryItem;
        /**
         * The single item and the list are held independently, and neither is checked for
         * membership or copied.
         */
        public final List<GalleryItem> galleryItems;

        OpenEditGalleryEvent(SocialMediaType socialMediaType,
                               GalleryItem galleryItem,
                               List<GalleryItem> galleryItems) {
            super("openEditGallery", c_2.class);
            this.socialMediaType = socialMediaType;
            this.galleryItem = galleryItem;
            this.galleryItems = galleryItems;
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.shareGallery(socialMediaType, galleryItem, galleryItems);
        }
    }

    @Override
    public void goBack() {
        // PerformBackEvent has no fields, so each replay simply calls goBack() again on the given
        // view.
        PerformBackEvent performBackEvent = new PerformBackEvent();
        a.a(performBackEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.goBack();
            }
            a.b(performBackEvent);
        }
    }

    public class PerformBackEvent extends b_2<SocialMediaDetailsView> {
        PerformBackEvent() {
            // Tagged performBack with c_2.
            super("performBack", c_2.class);
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.goBack();
        }
    }

    @Override
    public void removeImage(int backgroundId) {
        // ChangeBackgroundEvent carries removeImage; the int is named backgroundId in both the
        // method and the event.
        ChangeBackgroundEvent changeBackgroundEvent = new ChangeBackgroundEvent(backgroundId);
        a.a(changeBackgroundEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.removeImage(backgroundId);
            }
            a.b(changeBackgroundEvent);
        }
    }

    public class ChangeBackgroundEvent extends b_2<SocialMediaDetailsView> {
        public final int backgroundId;

        ChangeBackgroundEvent(int backgroundId) {
            // Tagged changeImageBackground with a_2, the same class as the showImages and
            // showGalleries events.
            super("changeImageBackground", a_2.class);
            this.backgroundId = backgroundId;
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.removeImage(backgroundId);
        }
    }

    @Override
    public void showContent() {
        // HideContentEvent carries showContent; it and the event for showEmptyContent share one
        // tag.
        HideContentEvent hideContentEvent = new HideContentEvent();
        a.a(hideContentEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.showContent();
            }
            a.b(hideContentEvent);
        }
    }

    public class HideContentEvent extends b_2<SocialMediaDetailsView> {
        HideContentEvent() {
            // LoadingDelegate :: content differs from the SocialMediaDetailsView::content tag that
            // the showFields group uses.
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.showContent();
        }
    }

    @Override
    public void showEmptyContent() {
        // ShowContentEvent carries showEmptyContent, under the same tag and strategy as
        // HideContentEvent.
        ShowContentEvent showContentEvent = new ShowContentEvent();
        a.a(showContentEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.showEmptyContent();
            }
            a.b(showContentEvent);
        }
    }

    public class ShowContentEvent extends b_2<SocialMediaDetailsView> {
        ShowContentEvent() {
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.showEmptyContent();
        }
    }

    @Override
    public void showProgressWithMask() {
        // HideProgressEvent carries showProgressWithMask; the event for hideProgressWithMask
        // shares its tag.
        HideProgressEvent hideProgressEvent = new HideProgressEvent();
        a.a(hideProgressEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.showProgressWithMask();
            }
            a.b(hideProgressEvent);
        }
    }

    public class HideProgressEvent extends b_2<SocialMediaDetailsView> {
        HideProgressEvent() {
            // LoadingDelegate :: progress with ReplaceStrategy is shared only by this event and
            // ShowProgressEvent.
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            viewState.showProgressWithMask();
        }
    }

    @Override
    public void hideProgressWithMask() {
        // The local named hideProgressEvent holds a ShowProgressEvent, and that event replays
        // hideProgressWithMask.
        ShowProgressEvent hideProgressEvent = new ShowProgressEvent();
        a.a(hideProgressEvent);
        if (b != null && !b.isEmpty()) {
            for (SocialMediaDetailsView view : b) {
                view.hideProgressWithMask();
            }
            a.b(hideProgressEvent);
        }
    }

    public class ShowProgressEvent extends b_2<SocialMediaDetailsView> {
        ShowProgressEvent() {
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void a(SocialMediaDetailsView viewState) {
            // Replays hideProgressWithMask with no arguments on the given view.
            viewState.hideProgressWithMask();
        }
    }


}

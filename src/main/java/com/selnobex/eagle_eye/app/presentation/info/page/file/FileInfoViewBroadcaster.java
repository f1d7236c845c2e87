/*
 * Records and forwards InfoFileView calls. Each interface method wraps its arguments in a small
 * command object, hands it to this.a.a, calls the same method with the same arguments on every
 * InfoFileView held in this.b, and then hands the command to this.a.b. Each command class keeps
 * its arguments in final fields. When its a method is given a view, it calls the matching view
 * method with those fields. Commands pass a tag string and a class to the b_2 constructor, and
 * several commands share one tag: the five image commands, the two extra-info commands, the
 * content pair and the progress pair.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.file;

import android.net.Uri;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideRawImage;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideThumbnail;

import java.util.Map;

/**
 * View state for {@link InfoFileView}, forwards every call to the attached views as a command
 */

public class FileInfoViewBroadcaster extends a_2<InfoFileView> implements InfoFileView {

    /**
     * Every method below follows this same order. The command reaches this.a.a before the
     * emptiness check, so that call happens even with no views. When this.b is null or empty the
     * method returns at once, so this.a.b is reached only after the loop has run over at least one
     * view.
     */
    @Override
    public void showItem(ExplorerItem item) {
        MetadataDelegate metadataDelegate = new MetadataDelegate(item);
        this.a.a(metadataDelegate);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : this.b) {
            presenter.showItem(item);
        }
        this.a.b(metadataDelegate);
    }

    /**
     * Replays showItem with the stored item. It is tagged "showMetadata" with the a_2 class from
     * com.b.a.b.a, unlike the image commands, which use c_2.
     */
    public class MetadataDelegate extends b_2<InfoFileView> {

        public final ExplorerItem item;

        MetadataDelegate(ExplorerItem item) {
            // The tag "showMetadata" differs from the method name showItem that this command
            // replays.
            super("showMetadata", com.b.a.b.a.a_2.class);
            this.item = item;
        }

        @Override
        public void a(InfoFileView infoFileView) {
            infoFileView.showItem(this.item);
        }
    }

    @Override
    public void showDrawableThumbnail(GlideThumbnail image) {
        GlideImageDelegate imageDelegate = new GlideImageDelegate(image);
        this.a.a(imageDelegate);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : this.b) {
            presenter.showDrawableThumbnail(image);
        }
        this.a.b(imageDelegate);
    }

    /**
     * Replays showDrawableThumbnail. Its "showImage" tag and c_2 class are shared with the
     * rotated, bitmap and URI commands below.
     */
    public class GlideImageDelegate extends b_2<InfoFileView> {

        public final GlideThumbnail image;

        GlideImageDelegate(GlideThumbnail image) {
            super("showImage", com.b.a.b.a.c_2.class);
            this.image = image;
        }

        @Override
        public void a(InfoFileView infoFileView) {
            infoFileView.showDrawableThumbnail(this.image);
        }
    }

    @Override
    public void showDrawableThumbnailRotated(GlideThumbnail image, int index) {
        GlideImageIndexDelegate indexDelegate = new GlideImageIndexDelegate(image, index);
        this.a.a(indexDelegate);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : this.b) {
            presenter.showDrawableThumbnailRotated(image, index);
        }
        this.a.b(indexDelegate);
    }

    /**
     * Carries the index unchanged beside the thumbnail, so a replay calls
     * showDrawableThumbnailRotated with exactly the arguments of the original call.
     */
    public class GlideImageIndexDelegate extends b_2<InfoFileView> {

        public final GlideThumbnail image;
        public final int index;

        GlideImageIndexDelegate(GlideThumbnail image, int index) {
            super("showImage", com.b.a.b.a.c_2.class);
            this.image = image;
            this.index = index;
        }

        @Override
        public void a(InfoFileView infoFileView) {
            infoFileView.showDrawableThumbnailRotated(this.image, this.index);
        }
    }

    @Override
    public void showBitmapThumbnail(GlideRawImage bitmap) {
        GlideBitmapDelegate bitmapDelegate = new GlideBitmapDelegate(bitmap);
        this.a.a(bitmapDelegate);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : this.b) {
            presenter.showBitmapThumbnail(bitmap);
        }
        this.a.b(bitmapDelegate);
    }

    /**
     * Replays showBitmapThumbnail with the stored GlideRawImage, under the shared "showImage" tag.
     */
    public class GlideBitmapDelegate extends b_2<InfoFileView> {

        public final GlideRawImage bitmap;

        GlideBitmapDelegate(GlideRawImage bitmap) {
            super("showImage", com.b.a.b.a.c_2.class);
            this.bitmap = bitmap;
        }

        @Override
        public void a(InfoFileView infoFileView) {
            infoFileView.showBitmapThumbnail(this.bitmap);
        }
    }

    @Override
    public void showBitmapThumbnailRotated(GlideRawImage bitmap, int index) {
        GlideBitmapIndexDelegate bitmapIndexDelegate = new GlideBitmapIndexDelegate(bitmap, index);
        this.a.a(bitmapIndexDelegate);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : this.b) {
            presenter.showBitmapThumbnailRotated(bitmap, index);
        }
        this.a.b(bitmapIndexDelegate);
    }

    /**
     * Bitmap counterpart of GlideImageIndexDelegate, keeping both the raw image and its index for
     * showBitmapThumbnailRotated.
     */
    public class GlideBitmapIndexDelegate extends b_2<InfoFileView> {

        public final GlideRawImage bitmap;
        public final int index;

        GlideBitmapIndexDelegate(GlideRawImage bitmap, int index) {
            super("showImage", com.b.a.b.a.c_2.class);
            this.bitmap = bitmap;
            this.index = index;
        }

        @Override
        public void a(InfoFileView infoFileView) {
            infoFileView.showBitmapThumbnailRotated(this.bitmap, this.index);
        }
    }

    @Override
    public void showPreviewUri(Uri uri) {
        ImageUriDelegate uriDelegate = new ImageUriDelegate(uri);
        this.a.a(uriDelegate);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : this.b) {
            presenter.showPreviewUri(uri);
        }
        this.a.b(uriDelegate);
    }

    /**
     * Replays showPreviewUri with the stored Uri, also under the shared "showImage" tag and c_2
     * class.
     */
    public class ImageUriDelegate extends b_2<InfoFileView> {

        public final Uri uri;

        ImageUriDelegate(Uri uri) {
            super("showImage", com.b.a.b.a.c_2.class);
            this.uri = uri;
        }

        @Override
        public void a(InfoFileView infoFileView) {
            infoFileView.showPreviewUri(this.uri);
        }
    }

    @Override
    public void showInfo(ExplorerItem.FileType fileType, Map<String, String> metadata) {
        ExtraMetadataDelegate extraMetadataDelegate = new ExtraMetadataDelegate(fileType, metadata);
        this.a.a(extraMetadataDelegate);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : this.b) {
            presenter.showInfo(fileType, metadata);
        }
        this.a.b(extraMetadataDelegate);
    }

    /**
     * Replays showInfo with the stored file type and metadata map, tagged "showExtraMetadata" with
     * the same a_2 class as MetadataDelegate.
     */
    public class ExtraMetadataDelegate extends b_2<InfoFileView> {

        public final ExplorerItem.FileType fileType;
        /**
         * Assignment stores the caller's map reference rather than a copy, so later changes the
         * caller makes to that map show up when the command is replayed.
         */
        public final Map<String, String> metadata;

        ExtraMetadataDelegate(ExplorerItem.FileType fileType, Map<String, String> metadata) {
            super("showExtraMetadata", com.b.a.b.a.a_2.class);
            this.fileType = fileType;
            this.metadata = metadata;
        }

        @Override
        public void a(InfoFileView infoFileView) {
            infoFileView.showInfo(this.fileType, this.metadata);
        }
    }

    @Override
    public void showExtraInfo() {
        MoreInfoHideDelegate moreInfoHideDelegate = new MoreInfoHideDelegate();
        this.a.a(moreInfoHideDelegate);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : this.b) {
            presenter.showExtraInfo();
        }
        this.a.b(moreInfoHideDelegate);
    }

    /**
     * Replays showExtraInfo. It shares the tag "InfoFileView::more_info" and ReplaceStrategy with
     * MoreInfoShowDelegate, which replays hideExtraInfo.
     */
    public class MoreInfoHideDelegate extends b_2<InfoFileView> {

        MoreInfoHideDelegate() {
            super("InfoFileView::more_info", ReplaceStrategy.class);
        }

        @Override
        public void a(InfoFileView infoFileView) {
            infoFileView.showExtraInfo();
        }
    }

    @Override
    public void hideExtraInfo() {
        MoreInfoShowDelegate moreInfoShowDelegate = new MoreInfoShowDelegate();
        this.a.a(moreInfoShowDelegate);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : this.b) {
            presenter.hideExtraInfo();
        }
        this.a.b(moreInfoShowDelegate);
    }

    /**
     * Replays hideExtraInfo, using the same tag and strategy class as MoreInfoHideDelegate.
     */
    public class MoreInfoShowDelegate extends b_2<InfoFileView> {

        MoreInfoShowDelegate() {
            super("InfoFileView::more_info", ReplaceStrategy.class);
        }

        @Override
        public void a(InfoFileView infoFileView) {
            infoFileView.hideExtraInfo();
        }
    }

    @Override
    public void showContent() {
        ContentHideDelegate contentHideDelegate = new ContentHideDelegate();
        this.a.a(contentHideDelegate);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : this.b) {
            presenter.showContent();
        }
        this.a.b(contentHideDelegate);
    }

    /**
     * Replays showContent. It shares "LoadingDelegate :: content" and ReplaceStrategy with
     * ContentShowDelegate, which replays showEmptyContent.
     */
    public class ContentHideDelegate extends b_2<InfoFileView> {

        ContentHideDelegate() {
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void a(InfoFileView infoFileView) {
            infoFileView.showContent();
        }
    }

    @Override
    public void showEmptyContent() {
        ContentShowDelegate contentShowDelegate = new ContentShowDelegate();
        this.a.a(contentShowDelegate);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : this.b) {
            presenter.showEmptyContent();
        }
        this.a.b(contentShowDelegate);
    }

    public class ContentShowDelegate extends b_2<InfoFileView> {

        ContentShowDelegate() {
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void a(InfoFileView infoFileView) {
            infoFileView.showEmptyContent();
        }
    }

    @Override
    public void showProgressWithMask() {
        ProgressHideDelegate progressHideDelegate = new ProgressHideDelegate();
        this.a.a(progressHideDelegate);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : this.b) {
            presenter.showProgressWithMask();
        }
        this.a.b(progressHideDelegate);
    }

    /**
     * Replays showProgressWithMask. It shares "LoadingDelegate :: progress" and ReplaceStrategy
     * with ProgressShowDelegate, which replays hideProgressWithMask.
     */
    public class ProgressHideDelegate extends b_2<InfoFileView> {

        ProgressHideDelegate() {
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void a(InfoFileView infoFileView) {
            infoFileView.showProgressWithMask();
        }
    }

    @Override
    public void hideProgressWithMask() {
        ProgressShowDelegate progressShowDelegate = new ProgressShowDelegate();
        this.a.a(progressShowDelegate);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : this.b) {
            presenter.hideProgressWithMask();
        }
        this.a.b(progressShowDelegate);
    }

    public class ProgressShowDelegate extends b_2<InfoFileView> {

        ProgressShowDelegate() {
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void a(InfoFileView infoFileView) {
            infoFileView.hideProgressWithMask();
        }
    }
}

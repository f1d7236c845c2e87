package com.selnobex.eagle_eye.app.presentation.info.page.file;

import android.net.Uri;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideRawImage;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideThumbnail;

import java.util.Map;

/**
 * View state for {@link InfoFileView}, forwards every call to the attached views as a command
 */

public class FileInfoViewBroadcaster extends MvpViewState<InfoFileView> implements InfoFileView {

    /**
     * Every method here keeps one order. It builds a command holding the arguments and passes it
     * to this.a.a. It returns early when this.b is null or empty. Otherwise it calls the same
     * method on each view in this.b, and only then passes the same command to this.a.b.
     */
    @Override
    public void showItem(ExplorerItem item) {
        MetadataDelegate metadataDelegate = new MetadataDelegate(item);
        mViewCommands.beforeApply(metadataDelegate);
        // Returning here skips this.a.b, so with no views the command reaches only this.a.a; keep
        // the this.a.a call above this check.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Views are called in the iteration order of this.b, with the same arguments the command
        // holds.
        for (InfoFileView presenter : mViews) {
            presenter.showItem(item);
        }
        mViewCommands.afterApply(metadataDelegate);
    }

    /**
     * Replays showItem with the captured item; its a(view) must pass the same arguments as the
     * outer method.
     */
    public class MetadataDelegate extends ViewCommand<InfoFileView> {

        public final ExplorerItem item;

        MetadataDelegate(ExplorerItem item) {
            // The tag is a plain string, "showMetadata", not the method name, so renaming showItem
            // does not change it.
            super("showMetadata", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(InfoFileView infoFileView) {
            infoFileView.showItem(this.item);
        }
    }

    @Override
    public void showDrawableThumbnail(GlideThumbnail image) {
        GlideImageDelegate imageDelegate = new GlideImageDelegate(image);
        mViewCommands.beforeApply(imageDelegate);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : mViews) {
            presenter.showDrawableThumbnail(image);
        }
        mViewCommands.afterApply(imageDelegate);
    }

    /**
     * Shares the "showImage" tag and c_2 class with the rotated drawable, bitmap, rotated bitmap
     * and URI preview commands, so anything keyed on that tag treats all five alike.
     */
    public class GlideImageDelegate extends ViewCommand<InfoFileView> {

        public final GlideThumbnail image;

        GlideImageDelegate(GlideThumbnail image) {
            super("showImage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.image = image;
        }

        @Override
        public void apply(InfoFileView infoFileView) {
            infoFileView.showDrawableThumbnail(this.image);
        }
    }

    @Override
    public void showDrawableThumbnailRotated(GlideThumbnail image, int index) {
        GlideImageIndexDelegate indexDelegate = new GlideImageIndexDelegate(image, index);
        mViewCommands.beforeApply(indexDelegate);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : mViews) {
            presenter.showDrawableThumbnailRotated(image, index);
        }
        mViewCommands.afterApply(indexDelegate);
    }

    /**
     * index is passed through unchanged; no range is checked here.
     */
    public class GlideImageIndexDelegate extends ViewCommand<InfoFileView> {

        public final GlideThumbnail image;
        public final int index;

        GlideImageIndexDelegate(GlideThumbnail image, int index) {
            super("showImage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.image = image;
            this.index = index;
        }

        @Override
        public void apply(InfoFileView infoFileView) {
            infoFileView.showDrawableThumbnailRotated(this.image, this.index);
        }
    }

    @Override
    public void showBitmapThumbnail(GlideRawImage bitmap) {
        GlideBitmapDelegate bitmapDelegate = new GlideBitmapDelegate(bitmap);
        mViewCommands.beforeApply(bitmapDelegate);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : mViews) {
            presenter.showBitmapThumbnail(bitmap);
        }
        mViewCommands.afterApply(bitmapDelegate);
    }

    public class GlideBitmapDelegate extends ViewCommand<InfoFileView> {

        public final GlideRawImage bitmap;

        GlideBitmapDelegate(GlideRawImage bitmap) {
            super("showImage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.bitmap = bitmap;
        }

        @Override
        public void apply(InfoFileView infoFileView) {
            infoFileView.showBitmapThumbnail(this.bitmap);
        }
    }

    @Override
    public void showBitmapThumbnailRotated(GlideRawImage bitmap, int index) {
        GlideBitmapIndexDelegate bitmapIndexDelegate = new GlideBitmapIndexDelegate(bitmap, index);
        mViewCommands.beforeApply(bitmapIndexDelegate);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : mViews) {
            presenter.showBitmapThumbnailRotated(bitmap, index);
        }
        mViewCommands.afterApply(bitmapIndexDelegate);
    }

    public class GlideBitmapIndexDelegate extends ViewCommand<InfoFileView> {

        public final GlideRawImage bitmap;
        public final int index;

        GlideBitmapIndexDelegate(GlideRawImage bitmap, int index) {
            super("showImage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.bitmap = bitmap;
            this.index = index;
        }

        @Override
        public void apply(InfoFileView infoFileView) {
            infoFileView.showBitmapThumbnailRotated(this.bitmap, this.index);
        }
    }

    @Override
    public void showPreviewUri(Uri uri) {
        ImageUriDelegate uriDelegate = new ImageUriDelegate(uri);
        mViewCommands.beforeApply(uriDelegate);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : mViews) {
            presenter.showPreviewUri(uri);
        }
        mViewCommands.afterApply(uriDelegate);
    }

    public class ImageUriDelegate extends ViewCommand<InfoFileView> {

        public final Uri uri;

        ImageUriDelegate(Uri uri) {
            super("showImage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(InfoFileView infoFileView) {
            infoFileView.showPreviewUri(this.uri);
        }
    }

    @Override
    public void showInfo(ExplorerItem.FileType fileType, Map<String, String> metadata) {
        ExtraMetadataDelegate extraMetadataDelegate = new ExtraMetadataDelegate(fileType, metadata);
        mViewCommands.beforeApply(extraMetadataDelegate);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : mViews) {
            presenter.showInfo(fileType, metadata);
        }
        mViewCommands.afterApply(extraMetadataDelegate);
    }

    /**
     * The metadata map is held by reference, so changes the caller makes after showInfo are seen
     * when the command replays.
     */
    public class ExtraMetadataDelegate extends ViewCommand<InfoFileView> {

        public final ExplorerItem.FileType fileType;
        public final Map<String, String> metadata;

        ExtraMetadataDelegate(ExplorerItem.FileType fileType, Map<String, String> metadata) {
            // Same a_2 class as the showItem command, but a different tag.
            super("showExtraMetadata", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.fileType = fileType;
            this.metadata = metadata;
        }

        @Override
        public void apply(InfoFileView infoFileView) {
            infoFileView.showInfo(this.fileType, this.metadata);
        }
    }

    @Override
    public void showExtraInfo() {
        MoreInfoHideDelegate moreInfoHideDelegate = new MoreInfoHideDelegate();
        mViewCommands.beforeApply(moreInfoHideDelegate);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : mViews) {
            presenter.showExtraInfo();
        }
        mViewCommands.afterApply(moreInfoHideDelegate);
    }

    /**
     * This command replays showExtraInfo. It shares the "InfoFileView::more_info" tag and
     * ReplaceStrategy with the hideExtraInfo command, so the pair stays linked only while both
     * tags match.
     */
    public class MoreInfoHideDelegate extends ViewCommand<InfoFileView> {

        MoreInfoHideDelegate() {
            super("InfoFileView::more_info", ReplaceStrategy.class);
        }

        @Override
        public void apply(InfoFileView infoFileView) {
            infoFileView.showExtraInfo();
        }
    }

    @Override
    public void hideExtraInfo() {
        MoreInfoShowDelegate moreInfoShowDelegate = new MoreInfoShowDelegate();
        mViewCommands.beforeApply(moreInfoShowDelegate);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : mViews) {
            presenter.hideExtraInfo();
        }
        mViewCommands.afterApply(moreInfoShowDelegate);
    }

    /**
     * Replays hideExtraInfo; same tag and strategy as the showExtraInfo command above.
     */
    public class MoreInfoShowDelegate extends ViewCommand<InfoFileView> {

        MoreInfoShowDelegate() {
            super("InfoFileView::more_info", ReplaceStrategy.class);
        }

        @Override
        public void apply(InfoFileView infoFileView) {
            infoFileView.hideExtraInfo();
        }
    }

    @Override
    public void showContent() {
        ContentHideDelegate contentHideDelegate = new ContentHideDelegate();
        mViewCommands.beforeApply(contentHideDelegate);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : mViews) {
            presenter.showContent();
        }
        mViewCommands.afterApply(contentHideDelegate);
    }

    /**
     * Replays showContent and shares the "LoadingDelegate :: content" tag with the
     * showEmptyContent command; the spaces around "::" are part of the tag.
     */
    public class ContentHideDelegate extends ViewCommand<InfoFileView> {

        ContentHideDelegate() {
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void apply(InfoFileView infoFileView) {
            infoFileView.showContent();
        }
    }

    @Override
    public void showEmptyContent() {
        ContentShowDelegate contentShowDelegate = new ContentShowDelegate();
        mViewCommands.beforeApply(contentShowDelegate);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : mViews) {
            presenter.showEmptyContent();
        }
        mViewCommands.afterApply(contentShowDelegate);
    }

    /**
     * Replays showEmptyContent; paired by tag with the showContent command.
     */
    public class ContentShowDelegate extends ViewCommand<InfoFileView> {

        ContentShowDelegate() {
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void apply(InfoFileView infoFileView) {
            infoFileView.showEmptyContent();
        }
    }

    @Override
    public void showProgressWithMask() {
        ProgressHideDelegate progressHideDelegate = new ProgressHideDelegate();
        mViewCommands.beforeApply(progressHideDelegate);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : mViews) {
            presenter.showProgressWithMask();
        }
        mViewCommands.afterApply(progressHideDelegate);
    }

    /**
     * Replays showProgressWithMask; paired with the hideProgressWithMask command through the
     * "LoadingDelegate :: progress" tag.
     */
    public class ProgressHideDelegate extends ViewCommand<InfoFileView> {

        ProgressHideDelegate() {
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void apply(InfoFileView infoFileView) {
            infoFileView.showProgressWithMask();
        }
    }

    @Override
    public void hideProgressWithMask() {
        ProgressShowDelegate progressShowDelegate = new ProgressShowDelegate();
        mViewCommands.beforeApply(progressShowDelegate);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (InfoFileView presenter : mViews) {
            presenter.hideProgressWithMask();
        }
        mViewCommands.afterApply(progressShowDelegate);
    }

    /**
     * Replays hideProgressWithMask; same tag and strategy as the showProgressWithMask command.
     */
    public class ProgressShowDelegate extends ViewCommand<InfoFileView> {

        ProgressShowDelegate() {
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void apply(InfoFileView infoFileView) {
            infoFileView.hideProgressWithMask();
        }
    }
}

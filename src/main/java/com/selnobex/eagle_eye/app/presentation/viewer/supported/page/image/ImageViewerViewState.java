/*
 * Records each image viewer display call as a command object and forwards the call to every
 * ImageViewerView obtained from b. Each public method follows the same order. It builds one
 * command holding the call's arguments and passes it to a.a. It returns early when b is null or
 * empty; otherwise it repeats the call on each view and then passes the same command to a.b. Each
 * nested command class keeps those arguments in final fields, and its a method re-issues the
 * matching view call, so a held command can repeat the original call later.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideRawImage;

import java.util.Iterator;

public class ImageViewerViewState extends com.b.a.b.a_2<ImageViewerView> implements ImageViewerView {

    @Override
    public void showImageView() {
        // The command goes to a.a before the emptiness check, so a.a receives it even when no view
        // gets the call.
        ShowContentCommand showContentCommand = new ShowContentCommand();
        a.a(showContentCommand);
        // With b null or empty the method stops here, so a.b is reached only after the call has
        // been forwarded to at least one view; every public method in this class keeps this order.
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator<ImageViewerView> iter = b.iterator();
        while (iter.hasNext()) {
            iter.next().showImageView();
        }
        a.b(showContentCommand);
    }

    @Override
    public void showNotSupportedView() {
        // The command is built with the tag "showError", but it replays showNotSupportedView.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        a.a(showErrorCommand);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator<ImageViewerView> iter = b.iterator();
        while (iter.hasNext()) {
            iter.next().showNotSupportedView();
        }
        a.b(showErrorCommand);
    }

    @Override
    public void showImageFromModel(String path, GlideRawImage model, boolean blur, RequestListener<Bitmap> request,
        int sampleSize, DiskCacheStrategy diskCacheStrategy, String identifier, int placeholderId) {
        // All eight arguments are kept unchanged, including the RequestListener, so the command
        // holds a reference to that listener for as long as the command object exists.
        ShowImageWithDecoderCommand showImageWithDecoderCommand =
            new ShowImageWithDecoderCommand(path, model, blur, request, sampleSize, diskCacheStrategy, identifier,
                placeholderId);
        a.a(showImageWithDecoderCommand);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator<ImageViewerView> iter = b.iterator();
        while (iter.hasNext()) {
            iter.next().showImageFromModel(path, model, blur, request, sampleSize, diskCacheStrategy, identifier,
                placeholderId);
        }
        a.b(showImageWithDecoderCommand);
    }

    @Override
    public void showImage(String path, Uri uri, boolean blur, RequestListener<Bitmap> request, int sampleSize,
        DiskCacheStrategy diskCacheStrategy, String identifier) {
        // This command has the same tag "ImageViewerView::show_image" and the same ReplaceStrategy
        // as ShowImageWithDecoderCommand, so both image-loading paths use one tag. Here a Uri
        // takes the place of the GlideRawImage model, and no placeholder id is carried.
        ShowImageCommand showImageCommand =
            new ShowImageCommand(path, uri, blur, request, sampleSize, diskCacheStrategy, identifier);
        a.a(showImageCommand);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator<ImageViewerView> iter = b.iterator();
        while (iter.hasNext()) {
            iter.next().showImage(path, uri, blur, request, sampleSize, diskCacheStrategy, identifier);
        }
        a.b(showImageCommand);
    }

    @Override
    public void showLoading() {
        // showLoading is wrapped in a ReleaseImageCommand, which is the only command in this class
        // built with com.b.a.b.a.c_2.
        ReleaseImageCommand releaseImageCommand = new ReleaseImageCommand();
        a.a(releaseImageCommand);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator<ImageViewerView> iter = b.iterator();
        while (iter.hasNext()) {
            iter.next().showLoading();
        }
        a.b(releaseImageCommand);
    }

    @Override
    public void setToolbarColor(int backgroundColor) {
        // The toolbar color call is kept as a ChangeBackgroundCommand, and the int is passed
        // through untouched.
        ChangeBackgroundCommand changeBackgroundCommand = new ChangeBackgroundCommand(backgroundColor);
        a.a(changeBackgroundCommand);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator<ImageViewerView> iter = b.iterator();
        while (iter.hasNext()) {
            iter.next().setToolbarColor(backgroundColor);
        }
        a.b(changeBackgroundCommand);
    }

    @Override
    public void showProgress(boolean visible) {
        // The tag "ImageViewerView::progress_bar" differs from the image tag, although both use
        // ReplaceStrategy.
        ProgressBarCommand progressBarCommand = new ProgressBarCommand(visible);
        a.a(progressBarCommand);
        if (b == null || b.isEmpty()) {
            return;
        }
        // This for-each loop forwards the call exactly as the iterator loops above do.
        for (ImageViewerView imageViewerView : b) {
            imageViewerView.showProgress(visible);
        }
        a.b(progressBarCommand);
    }

    @Override
    public void showUsedReason(FileOperation.Type operationType) {
        // The FileOperation.Type is stored as given, null included, because nothing here checks
        // it.
        ChangeUseStateCommand changeUseStateCommand = new ChangeUseStateCommand(operationType);
        a.a(changeUseStateCommand);
        if (b == null || b.isEmpty()) {
            return;
        }
        for (ImageViewerView imageViewerView : b) {
            imageViewerView.showUsedReason(operationType);
        }
        a.b(changeUseStateCommand);
    }

    /**
     * This command replays showImageView under the tag "showContent". It carries no arguments, so
     * every instance replays the identical call.
     */
    public class ShowContentCommand extends com.b.a.b.b_2<ImageViewerView> {

        ShowContentCommand() {
            super("showContent", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(ImageViewerView viewInterface) {
            viewInterface.showImageView();
        }
    }

    /**
     * This command replays showNotSupportedView and, like ShowContentCommand, carries no
     * arguments.
     */
    public class ShowErrorCommand extends com.b.a.b.b_2<ImageViewerView> {

        ShowErrorCommand() {
            super("showError", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(ImageViewerView viewInterface) {
            viewInterface.showNotSupportedView();
        }
    }

    /**
     * The field order matches the showImageFromModel parameters, and a passes the fields back in
     * that order. Adding a parameter to the view method means changing the field list, the
     * constructor and the replay call together.
     */
    public class ShowImageWithDecoderCommand extends com.b.a.b.b_2<ImageViewerView> {

        /**
         * The public final fields expose the captured arguments to any code that holds the
         * command.
         */
        public final String path;

        public final GlideRawImage model;

        public final boolean blur;

        public final RequestListener<Bitmap> request;

        public final int sampleSize;

        public final DiskCacheStrategy diskCacheStrategy;

        public final String identifier;

        public final int placeholderId;

        ShowImageWithDecoderCommand(String path, GlideRawImage model, boolean blur, RequestListener<Bitmap> request,
            int sampleSize, DiskCacheStrategy diskCacheStrategy, String identifier, int placeholderId) {
            super("ImageViewerView::show_image", ReplaceStrategy.class);
            this.path = path;
            this.model = model;
            this.blur = blur;
            this.request = request;
            this.sampleSize = sampleSize;
            this.diskCacheStrategy = diskCacheStrategy;
            this.identifier = identifier;
            this.placeholderId = placeholderId;
        }

        @Override
        public void a(ImageViewerView viewInterface) {
            viewInterface.showImageFromModel(path, model, blur, request, sampleSize, diskCacheStrategy, identifier,
                placeholderId);
        }
    }

    /**
     * This command mirrors ShowImageWithDecoderCommand for the Uri-based showImage call and has
     * seven fields instead of eight.
     */
    public class ShowImageCommand extends com.b.a.b.b_2<ImageViewerView> {

        public final String path;

        public final Uri uri;

        public final boolean blur;

        public final RequestListener<Bitmap> request;

        public final int sampleSize;

        public final DiskCacheStrategy diskCacheStrategy;

        public final String identifier;

        ShowImageCommand(String path, Uri uri, boolean blur, RequestListener<Bitmap> request, int sampleSize,
            DiskCacheStrategy diskCacheStrategy, String identifier) {
            super("ImageViewerView::show_image", ReplaceStrategy.class);
            this.path = path;
            this.uri = uri;
            this.blur = blur;
            this.request = request;
            this.sampleSize = sampleSize;
            this.diskCacheStrategy = diskCacheStrategy;
            this.identifier = identifier;
        }

        @Override
        public void a(ImageViewerView viewInterface) {
            viewInterface.showImage(path, uri, blur, request, sampleSize, diskCacheStrategy, identifier);
        }
    }

    /**
     * This command replays showLoading under the tag "releaseImage".
     */
    public class ReleaseImageCommand extends com.b.a.b.b_2<ImageViewerView> {

        ReleaseImageCommand() {
            super("releaseImage", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(ImageViewerView viewInterface) {
            viewInterface.showLoading();
        }
    }

    /**
     * The command is tagged "changeBackground", but it replays setToolbarColor with the stored
     * int.
     */
    public class ChangeBackgroundCommand extends com.b.a.b.b_2<ImageViewerView> {

        public final int backgroundColor;

        ChangeBackgroundCommand(int backgroundColor) {
            super("changeBackground", com.b.a.b.a.a_2.class);
            this.backgroundColor = backgroundColor;
        }

        @Override
        public void a(ImageViewerView viewInterface) {
            viewInterface.setToolbarColor(backgroundColor);
        }
    }

    /**
     * This command replays showProgress with the stored visibility flag.
     */
    public class ProgressBarCommand extends com.b.a.b.b_2<ImageViewerView> {

        public final boolean visible;

        ProgressBarCommand(boolean visible) {
            super("ImageViewerView::progress_bar", ReplaceStrategy.class);
            this.visible = visible;
        }

        @Override
        public void a(ImageViewerView viewInterface) {
            viewInterface.showProgress(visible);
        }
    }

    /**
     * This command replays showUsedReason with the stored operation type, which may be null.
     */
    public class ChangeUseStateCommand extends com.b.a.b.b_2<ImageViewerView> {

        public final FileOperation.Type type;

        ChangeUseStateCommand(FileOperation.Type type) {
            super("changeUseState", com.b.a.b.a.a_2.class);
            this.type = type;
        }

        @Override
        public void a(ImageViewerView viewInterface) {
            viewInterface.showUsedReason(type);
        }
    }
}

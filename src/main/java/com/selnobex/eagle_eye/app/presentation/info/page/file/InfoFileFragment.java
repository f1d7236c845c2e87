/*
 * Shows the detail page for one explorer item. newInstance stores the item in the arguments,
 * onViewCreated unwraps it and hands it to the presenter, and the presenter then calls back
 * through the InfoFileView methods. showItem fills the main rows and picks either a Glide-loaded
 * preview or the file-type icon, and the thumbnail methods later load into the preview ImageView.
 * showInfo ends the loading mask and adds key/value rows to a collapsible extra section. Rows are
 * created on demand and found again by an id taken from their label, so repeated calls update a
 * row instead of adding another.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.file;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.transform.RotateTransformation;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenLayout;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.InfoFieldWidget;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.LoadingDelegate;
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.VisibilityGlideListener;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideRawImage;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideThumbnail;

import java.util.Map;

import org.parceler.Parcels;

@ScreenLayout(screenId = R.layout.fragment_info_file)
public class InfoFileFragment extends BaseFragment implements InfoFileView {

    /**
     * Bundle key used by newInstance to store the Parceler-wrapped item and by onViewCreated to
     * read it back.
     */
    private static final String ARG_ITEM = "fragment.info.file";

    /**
     * Read from a boolean resource; together with a preview it selects the gradient toolbar
     * background instead of the primary color.
     */
    @BindBool(R.bool.info_translucent_status)
    boolean translucentStatus;

    /**
     * Main rows are inserted just before this container's last existing child.
     */
    @BindView(R.id.info_file_main_container)
    ViewGroup infoMainContainer;

    /**
     * File-type icon, shown when the item has no preview and also revealed when a Glide load
     * fails.
     */
    @BindView(R.id.info_file_type_icon)
    ImageView previewView;

    /**
     * Every Glide request in loadImage draws into this view.
     */
    @BindView(R.id.info_file_preview)
    ImageView imageView;

    /**
     * Made visible only for videos, in showItem.
     */
    @BindView(R.id.info_file_play_container)
    View playContainer;

    @BindView(R.id.info_file_play_info)
    TextView playView;

    /**
     * Handed to VisibilityGlideListener for each Glide request.
     */
    @BindView(R.id.info_file_progress_bar)
    ProgressBar thumbnailProgressBar;

    /**
     * Spacer that is visible while the extra section is collapsed and gone while it is expanded.
     */
    @BindView(R.id.info_file_space_view)
    View spaceView;

    /**
     * Root of the extra section; showExtraInfo and hideExtraInfo toggle it, and showInfo checks it
     * to decide whether More should appear.
     */
    @BindView(R.id.info_file_extra)
    ViewGroup infoExtraRootContainer;

    /**
     * Receives the rows added by addExtraField.
     */
    @BindView(R.id.info_file_extra_container)
    ViewGroup infoExtraContainer;

    @BindView(R.id.info_file_more)
    TextView moreView;

    @BindView(R.id.info_file_less)
    TextView lessView;

    /**
     * Assigned through InfoFilePresenterBinder; onViewCreated calls it directly, so it must be set
     * by then.
     */
    InfoFilePresenter presenter;

    /**
     * Built per view in onViewCreated; the loading-state methods at the end of the class depend on
     * it being set.
     */
    private LoadingDelegate loadingDelegate;

    /**
     * Wraps the item with Parceler so the model can travel in the arguments Bundle under ARG_ITEM.
     */
    public static InfoFileFragment newInstance(ExplorerItem item) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM, Parcels.wrap(item));
        InfoFileFragment fragment = new InfoFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delegate takes the inflated root view, so it can only be built once the view exists.
        loadingDelegate = new LoadingDelegate(view);

        Bundle arguments = getArguments();
        // Without arguments nothing is loaded and no toolbar event is posted.
        if (arguments != null) {
            ExplorerItem item = (ExplorerItem) Parcels.unwrap(arguments.getParcelable(ARG_ITEM));
            // loadItem ignores a null item; for an item with a preview it also starts thumbnail
            // and info loading.
            presenter.loadItem(item);
            presenter.showToolbar(buildToolbarAppearance(item));
        }

        // Adds the underline flag to the existing paint flags rather than replacing them.
        moreView.setPaintFlags(moreView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        lessView.setPaintFlags(moreView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void showItem(ExplorerItem item) {
        FileEntity entity = item.getFileEntity();
        FileEntityMeta meta = entity.getFileEntityMeta();
        boolean withThumbnail = item.hasPreview();

        showFileInfo(entity, item.getFileType(), item.getUserFriendlyPath());

        // The icon is set even when it ends up hidden, so a failed Glide load only needs to make
        // previewView visible.
        previewView.setImageResource(item.getFileType().getDrawableId());

        if (withThumbnail) {
            AndroidUtils.setVisible(true, imageView, thumbnailProgressBar);
            AndroidUtils.setVisible(false, previewView);
            showProgressWithMask();
            showPreviewProgress();
        } else {
            AndroidUtils.setVisible(true, previewView);
            AndroidUtils.setVisible(false, imageView);
        }

        if (item.getFileType() == ExplorerItem.FileType.VIDEO) {
            AndroidUtils.setVisible(true, playContainer);
            // The duration text is set only when the metadata has one; otherwise the play overlay
            // shows its layout text.
            if (meta.hasVideoDuration()) {
                playView.setText(meta.getShortVideoDuration());
            }
        }
    }

    ////////////////////////
    ////// thumbnails //////
    ////////////////////////

    @Override
    public void showDrawableThumbnail(GlideThumbnail model) {
        // Rotation 0 adds no RotateTransformation.
        showDrawableThumbnailRotated(model, 0);
    }

    @Override
    public void showDrawableThumbnailRotated(GlideThumbnail thumbnail, int rotation) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop();
        if (rotation != 0) {
            options = options.transform(new RotateTransformation(rotation));
        }
        loadImage(thumbnail, options);
    }

    @Override
    public void showBitmapThumbnail(GlideRawImage model) {
        showBitmapThumbnailRotated(model, 0);
    }

    @Override
    public void showBitmapThumbnailRotated(GlideRawImage image, int rotation) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop();
        if (rotation != 0) {
            options = options.transform(new RotateTransformation(rotation));
        }
        loadImage(image, options);
    }

    @Override
    public void showPreviewUri(Uri fileUri) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop();
        loadImage(fileUri, options);
    }

    /**
     * Shared Glide path: decodes as a Bitmap, applies the given options and targets imageView. On
     * failure the type icon is made visible as well, and the superclass's return value is what
     * Glide receives.
     */
    private void loadImage(Object model, com.bumptech.glide.request.RequestOptions options) {
        com.bumptech.glide.Glide.with(this).asBitmap()
                .load(model)
                .listener(new VisibilityGlideListener<Bitmap>(thumbnailProgressBar) {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        AndroidUtils.setVisible(true, previewView);
                        return super.onLoadFailed(e, model, target, isFirstResource);
                    }
                })
                .apply(options)
                .into(imageView);
    }

    @Override
    public void showInfo(ExplorerItem.FileType fileType, Map<String, String> info) {
        hideProgressWithMask();
        showContent();
        // More appears only when there is something to expand and the section is still collapsed;
        // an empty map leaves it unchanged.
        if (!info.isEmpty() && infoExtraRootContainer.getVisibility() == View.GONE) {
            moreView.setVisibility(View.VISIBLE);
        }
        for (Map.Entry<String, String> entry : info.entrySet()) {
            addExtraField(entry.getKey(), entry.getValue());

            // Keys are matched as exact display strings, and only for the matching file type and a
            // non-empty value.
            if (TextUtils.equals(entry.getKey(), "Pixel size") && !TextUtils.isEmpty(entry.getValue()) && fileType == ExplorerItem.FileType.IMAGE) {
                addMainField(R.string.info_more_resolution, entry.getValue());
            }
            if (TextUtils.equals(entry.getKey(), "Media duration") && !TextUtils.isEmpty(entry.getValue()) && fileType == ExplorerItem.FileType.VIDEO) {
                addMainField(R.string.info_duration, entry.getValue());
            }
        }
    }

    @Override
    public void showExtraInfo() {
        moreView.setVisibility(View.GONE);
        infoExtraRootContainer.setVisibility(View.VISIBLE);
        spaceView.setVisibility(View.GONE);
    }

    @Override
    public void hideExtraInfo() {
        moreView.setVisibility(View.VISIBLE);
        infoExtraRootContainer.setVisibility(View.GONE);
        spaceView.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void onMoreClick() {
        presenter.expandExtraInfo();
    }

    @OnClick
    public void onLessClick() {
        presenter.collapseExtraInfo();
    }

    /**
     * Adds the main rows in display order: name without extension, type, date, size, resolution or
     * duration, then parent path. A row whose value is empty is hidden, or never created, by
     * addField.
     */
    private void showFileInfo(FileEntity entity, ExplorerItem.FileType fileType, String path) {
        boolean isFolder = fileType == ExplorerItem.FileType.FOLDER;
        FileEntityMeta meta = entity.getFileEntityMeta();

        addMainField(R.string.info_name, FileUtils.removeExtension(entity.getName()));

        // Folders get a localized folder label; a file with no extension gets no type row.
        if (isFolder) {
            addMainField(R.string.info_type, getString(R.string.info_type_folder).toUpperCase());
        } else if (!TextUtils.isEmpty(entity.getExtension())) {
            addMainField(R.string.info_type, entity.getExtension().toUpperCase());
        }

        // Date text follows the device's 12/24-hour setting and is upper-cased like the type.
        boolean isTwentyFourHours = DateFormat.is24HourFormat(getContext());
        addMainField(R.string.info_date, FormatUtils.formatDateTime(getResources(), entity.getDate().toDateTime(), isTwentyFourHours).toUpperCase());
        // A size of -1 is treated as unknown, and folders never show a size.
        if (entity.getSize() != -1 && !isFolder) {
            addMainField(R.string.info_size, FileUtils.formatFileSize(entity.getSize()));
        }

        if (fileType == ExplorerItem.FileType.IMAGE) {
            addMainField(R.string.info_more_resolution, meta.getNotNullImageSize());
        } else if (fileType == ExplorerItem.FileType.VIDEO) {
            addMainField(R.string.info_duration, meta.getLongVideoDuration());
        }

        // The parent path is cut from the friendly path. If the name occurs, everything before it
        // minus the separator is kept, e.g. "/DCIM/a.jpg" with name "a.jpg" gives index 6 and
        // substring(0, 5) "/DCIM". Otherwise the path is cut at the last slash.
        int fileNameIndex = path.lastIndexOf(entity.getName());
        int pathEndIndex = path.lastIndexOf("/");
        if (fileNameIndex >= 0) {
            addMainField(R.string.info_path, path.substring(0, fileNameIndex - 1));
        } else if (pathEndIndex >= 0) {
            addMainField(R.string.info_path, path.substring(0, pathEndIndex));
        }
    }

    /**
     * The title tells folder from file; the gradient background is used only when the resource
     * flag is set and the item has a preview, otherwise the primary color.
     */
    private ToolbarAppearance buildToolbarAppearance(ExplorerItem item) {
        return ToolbarAppearance.Companion.builder()
                .title(item.getFileType() == ExplorerItem.FileType.FOLDER? getString(R.string.info_title_folder) : getString(R.string.info_title_file))
                .backgroundId(translucentStatus && item.hasPreview()? R.drawable.bg_gradient_up : R.color.primary)
                .build();
    }

    ////////////////////////////
    ////// common methods //////
    ////////////////////////////

    private void addMainField(int labelId, String value) {
        addField(infoMainContainer, getString(labelId), 0.3f, value);
    }

    private void addExtraField(String key, String value) {
        addField(infoExtraContainer, key, 0.4f, value);
    }

    private void addField(ViewGroup parent, String label, float percent, String value) {
        // View id derived from the label, so a repeated label reuses the same widget
        int id = (label.hashCode() & 0xfffffff);

        // findViewById searches the whole subtree under parent.
        InfoFieldWidget field = parent.findViewById(id);
        // An empty value hides an existing row instead of removing it, and creates nothing when no
        // row exists yet.
        if (TextUtils.isEmpty(value)) {
            CallbackUtils.consumeIfNotNull(field, InfoFileFragment::hideWidget);
            return;
        }
        if (field == null) {
            field = new InfoFieldWidget(getContext());
            field.setId(id);
            field.setLabelPercentageWidth(percent);
            field.setLabel(label);
            // Inserting before the last child keeps that child at the bottom; on an empty parent
            // the index is -1, which appends.
            parent.addView(field, parent.getChildCount() - 1);
        }
        field.setValue(value);
    }

    private static void hideWidget(InfoFieldWidget field) {
        field.setVisibility(View.GONE);
    }

    ////////////////////////////////////
    ////// loading state handling //////
    ////////////////////////////////////

    @Override
    public void showContent() {
        loadingDelegate.showContent();
    }

    @Override
    public void showEmptyContent() {
        loadingDelegate.showEmptyContent();
    }

    /**
     * Hides the content through the delegate; showItem calls it with the masked progress, and
     * showContent in showInfo reverses it.
     */
    public void showPreviewProgress() {
        loadingDelegate.hideContent();
    }

    @Override
    public void showProgressWithMask() {
        loadingDelegate.showProgressWithMask();
    }

    @Override
    public void hideProgressWithMask() {
        loadingDelegate.hideProgressWithMask();
    }
}

/*
 * Shows a non-cancelable dialog warning that files exceed social media size limits, with the
 * affected files in a horizontal strip of thumbnails and names and with reduce, continue and
 * cancel buttons. newInstance packs the network-to-files map into the arguments, handleArguments
 * unpacks it and derives the distinct file list, and createDialog builds the title, message,
 * adapter and buttons from both. Each button passes the choice to SocialFileReducePresenter and
 * then dismisses the dialog; the presenter reports confirmations through the callback given to
 * setCallback.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CollectionUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleGlideRequestListener;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.parceler.Parcels;

/**
 * Implementation of {@link SocialFileReduceView}.
 */
public class SocialFileReduceDialog extends BaseDialogFragment implements SocialFileReduceView {
    /**
     * Filled by SocialFileReducePresenterBinder with the instance from createPresenter, which is
     * why it is package-private.
     */
    SocialFileReducePresenter presenter;

    /**
     * Distinct files across all networks, shown in the thumbnail strip.
     */
    private final List<ExplorerItem> items = new ArrayList<>();
    /**
     * Per-network files over the limit; its keys name the networks in the message, and its largest
     * list size picks the plural form.
     */
    private final Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles = new HashMap<>();
    /**
     * The presenter captures this when it is created, so setCallback has to run before
     * createPresenter for the choice to be delivered.
     */
    private rx.functions.Action1<Boolean> callback;

    /**
     * Creates dialog instance.
     *
     * @param mediaFiles     mapping between social media and media file info.
     * @return Instance of the dialog.
     */
    public static SocialFileReduceDialog newInstance(final Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> mediaFiles) {
        final Bundle args = new Bundle();
        // handleArguments reads the map back under this same key, so the two strings must stay
        // equal.
        args.putParcelable("SOCIAL_MEDIA_ITEMS", Parcels.wrap(mediaFiles));
        final SocialFileReduceDialog result = new SocialFileReduceDialog();
        result.setArguments(args);
        return result;
    }

    /**
     * Sets the dialog callback.
     *
     * @param callback Dialog callback.
     */
    public void setCallback(rx.functions.Action1<Boolean> callback) {
        this.callback = callback;
    }

    public SocialFileReducePresenter createPresenter() {
        return new SocialFileReducePresenter(callback);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        mediaFiles.clear();
        // Cleared first so that a repeated call replaces the previous arguments instead of merging
        // with them.
        mediaFiles.putAll(Parcels.unwrap(arguments.getParcelable("SOCIAL_MEDIA_ITEMS")));
        // A set, so a file listed under several networks appears only once; duplicates are judged
        // by ExplorerItem's equals and hashCode, and the list follows the set's iteration order
        // rather than the map's.
        final Set<ExplorerItem> files = new HashSet<>();
        for (List<SocialMediaInfo.MediaFileInfo> mediaFiles : this.mediaFiles.values()) {
            for (SocialMediaInfo.MediaFileInfo item : mediaFiles) {
                files.add(item.getItem());
            }
        }
        items.clear();
        items.addAll(files);
    }

    @Override
    public Dialog createDialog() {
        // Largest file count for any single network: two files for one network and three for
        // another gives 3, and an empty map leaves 0.
        int count = 0;
        for (List<SocialMediaInfo.MediaFileInfo> mediaFiles : mediaFiles.values()) {
            count = Math.max(count, mediaFiles.size());
        }

        // Network names are capitalized enum names joined by a bare comma, with no space after it.
        final String networks = TextUtils.join(",", CollectionUtils.mapAll(mediaFiles.keySet(), SocialFileReduceDialog::typeLabel));
        final String title = getResources().getQuantityString(R.plurals.social_media_file_reduce_title, count);
        final String message = getResources().getQuantityString(R.plurals.social_media_file_reduce_message, count, networks);

        final MaterialDialog.Builder builder = DialogsHelper.createDialogBuilder(getContext());

        final View container = View.inflate(getContext(), R.layout.dialog_social_reduce_file, null);
        builder.title(title);
        builder.customView(container, false);
        // Back press and outside touch don't close the dialog; together with setCancelable below,
        // this leaves closing to the three buttons.
        builder.cancelable(false);
        final MaterialDialog dialog = builder.build();

        final RecyclerView recyclerView = (RecyclerView) container.findViewById(R.id.file_reduce_recycler);
        final TextView messageView = (TextView) container.findViewById(R.id.file_reduce_message);
        final FlexboxLayout buttons = (FlexboxLayout) container.findViewById(R.id.file_reduce_buttons_container);
        final Button positiveButton = (Button) container.findViewById(R.id.file_reduce_positive);
        final Button neutralButton = (Button) container.findViewById(R.id.file_reduce_neutral);
        final Button negativeButton = (Button) container.findViewById(R.id.file_reduce_negative);

        final ImageAdapter adapter = new ImageAdapter(getContext());
        // Relies on items having been filled by handleArguments; if they were not, the strip is
        // empty.
        adapter.replaceItems(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        messageView.setText(message);
        positiveButton.setText(R.string.social_media_file_reduce_positive);
        positiveButton.setOnClickListener(this::onPositiveClicked);
        neutralButton.setText(R.string.continue_text);
        neutralButton.setOnClickListener(this::onNeutralClicked);
        negativeButton.setText(R.string.cancel);
        negativeButton.setOnClickListener(this::onCancelClicked);

        setCancelable(false);
        // Flex lines exist only after a layout pass, so the direction is chosen in a posted task
        // rather than here.
        buttons.post(() -> refreshLayout(buttons));
        return dialog;
    }

    private static String typeLabel(final SocialMediaType type) {
        return FormatUtils.capitalize(type.name());
    }

    /**
     * Positive means reduce the files, so the presenter gets true before the dialog closes.
     */
    private void onPositiveClicked(final View view) {
        presenter.confirm(true);
        dismiss();
    }

    /**
     * Continue without reducing, so the callback receives false.
     */
    private void onNeutralClicked(final View view) {
        presenter.confirm(false);
        dismiss();
    }

    /**
     * Cancel only records analytics in the presenter, and the callback is not called.
     */
    private void onCancelClicked(final View view) {
        presenter.cancel();
        dismiss();
    }

    private void refreshLayout(final FlexboxLayout buttons) {
        applyFlexDirection(buttons);
    }

    private void applyFlexDirection(final FlexboxLayout buttons) {
        // If the buttons fit in one row, they are laid out in reverse order so the first child
        // sits at the far end; otherwise they are stacked in a column.
        final boolean fitsInOneLine = buttons.getFlexLines().size() == 1;
        if (fitsInOneLine) {
            buttons.setFlexDirection(FlexDirection.ROW_REVERSE);
        } else {
            buttons.setFlexDirection(FlexDirection.COLUMN);
        }
    }

    /**
     * Feeds the horizontal strip with one thumbnail and file name per ExplorerItem, loading images
     * through Glide.
     */
    static class ImageAdapter extends BaseListAdapter {
        private final Context context;

        ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createImageViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ImageViewHolder) holder, position);
        }

        public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(inflateView(R.layout.item_social_media_file_size_limit, parent));
        }

        /**
         * Shows the name at once and keeps the preview placeholder visible until Glide reports the
         * image ready, then hides the placeholder.
         */
        public void bindItem(final ImageViewHolder holder, final int position) {
            final ExplorerItem item = (ExplorerItem) getItem(position);
            // A position without an item leaves the holder as it was.
            if (item == null) {
                return;
            }
            final FileEntity file = item.getFileEntity();
            final com.bumptech.glide.request.RequestOptions o = new com.bumptech.glide.request.RequestOptions().centerCrop();
            holder.nameView.setText(file.getName());
            // Shown again on every bind because a recycled holder may have had it hidden by an
            // earlier load.
            holder.previewContainer.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context)
                    .load(file.getFullPath())
                    .apply(o)
                    .listener(new SimpleGlideRequestListener<Drawable>() {
                        @Override
                        protected void onImageReady() {
                            holder.previewContainer.setVisibility(View.GONE);
                        }
                    }).into(holder.imageView);
        }

        /**
         * Its three fields are filled and cleared by the matching _ViewBinding class.
         */
        static class ImageViewHolder extends BaseViewHolder<ExplorerItem> {
            @BindView(R.id.social_media_file_size_limit_image)
            ImageView imageView;
            @BindView(R.id.social_media_file_size_limit_preview)
            ViewGroup previewContainer;
            @BindView(R.id.social_media_file_size_limit_name)
            TextView nameView;

            ImageViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}

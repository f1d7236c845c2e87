/*
 * Shows a grid of explorer items from which one can be picked; the adapter tracks a single
 * selected position. Binding a row sets its icon, name, date and overlay badges. It starts a Glide
 * load of the thumbnail URI, or of the full path when there is none. It then applies dimming, the
 * warning icon and click handling from the item's locked flag. A click on an unlocked row moves
 * the selection, redraws the whole list and passes the position to the listener if one is set. A
 * highlight color set from outside becomes the preview background only where a preview drawable
 * exists.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.RequestManager;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleGlideRequestListener;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import org.joda.time.LocalDateTime;

class InstagramImagesAdapter extends BaseListAdapter<ExplorerItem, InstagramImagesAdapter.InstagramImageViewHolder> {

    private final RequestManager glide;
    /**
     * -1 means nothing is selected; any other value is a list index compared with the bound
     * position.
     */
    private int selectedPosition = -1;
    /**
     * -1 stands for no highlight; updateVisibility checks for this exact value.
     */
    private int highlightColor = -1;
    /**
     * May stay null; clicks then only move the selection.
     */
    private rx.functions.Action1<Integer> listener;

    InstagramImagesAdapter(RequestManager glide) {
        this.glide = glide;
    }

    public void setListener(rx.functions.Action1<Integer> listener) {
        this.listener = listener;
    }

    @Override
    public InstagramImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InstagramImageViewHolder(inflateView(R.layout.item_social_instagram, parent));
    }

    @Override
    public void onBindViewHolder(InstagramImageViewHolder holder, int position) {
        ExplorerItem item = getItem(position);
        // Rows whose item is null keep whatever their views showed from the previous bind.
        if (item == null) {
            return;
        }

        // Selection is decided by position and written back into the item, so the Glide callback
        // later reads the same state through isSelected().
        boolean selected = selectedPosition == position ? true : false;

        FileEntity fileEntity = item.getFileEntity();
        FileEntityMeta fileEntityMeta = fileEntity.getFileEntityMeta();
        item.setSelected(selected);

        holder.iconView.setImageResource(item.getFileType().getDrawableId());
        holder.nameView.setText(fileEntity.getName());

        LocalDateTime date = fileEntity.getDate();
        Resources resources = holder.itemView.getResources();
        boolean is24HourFormat = DateFormat.is24HourFormat(holder.itemView.getContext());
        // A missing date shows as an empty string. The time format follows the device's 12- or
        // 24-hour setting.
        String timeString = date == null ? "" : FormatUtils.formatDateTime(resources, date.toDateTime(), is24HourFormat);
        holder.dateView.setText(timeString);
        // INVISIBLE keeps the preview's space in the layout while the selected row hides it.
        holder.previewView.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);

        (fileEntityMeta.getThumbnailUri() != null ? glide.load(fileEntityMeta.getThumbnailUri()) : glide.load(fileEntity.getFullPath()))
                .listener(new SimpleGlideRequestListener<Drawable>() {
                    // Runs when the image is ready, possibly after updateItemState has already
                    // seen no drawable. Icon, name and date visibility are recomputed here with
                    // the loaded preview.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        updateVisibility(holder, item.isLocked(), item.isSelected(), resource != null);
                        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                    }
                })
                .into(holder.previewView);

        holder.warningIcon.setImageResource(R.drawable.ic_warning_yellow);

        // Overlays follow selection. A selected row shows the background and check mark. An
        // unselected row shows the empty mark and, as its type allows, the play, raw or duration
        // badges. A locked row shows neither mark.
        holder.backgroundView.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.uncheckIconView.setVisibility(!selected && !item.isLocked() ? View.VISIBLE : View.GONE);
        holder.checkIconView.setVisibility(selected && !item.isLocked() ? View.VISIBLE : View.GONE);
        holder.playIconView.setVisibility(!selected && item.getFileType() == ExplorerItem.FileType.VIDEO ? View.VISIBLE : View.GONE);
        holder.rawIconView.setVisibility(!selected && item.getFileType().isRawImage() ? View.VISIBLE : View.GONE);
        holder.durationView.setVisibility(selected || !fileEntityMeta.hasVideoDuration() ? View.GONE : View.VISIBLE);
        // Text is updated only when a duration exists; otherwise the view was just set GONE.
        if (fileEntityMeta.hasVideoDuration()) {
            holder.durationView.setText(fileEntityMeta.getShortVideoDuration());
        }

        // Applied after the overlays: dims the children, shows the warning and decides whether the
        // row is clickable.
        updateItemState(holder, item.isLocked(), item.isSelected(), position);
    }

    /**
     * Linear scan using equals. With duplicates the last matching index wins, since each match
     * calls setSelectedPosition. With no match the selection stays unchanged.
     */
    void selectItem(ExplorerItem explorerItem) {
        if (explorerItem == null) {
            return;
        }
        for (int i = 0; i < getItems().size(); i++) {
            if (explorerItem.equals(getItem(i))) {
                setSelectedPosition(i);
            }
        }
    }

    /**
     * Redraws every row, because each bound preview may need its background changed.
     */
    void setHighlightColor(int color) {
        this.highlightColor = color;
        notifyDataSetChanged();
    }

    /**
     * Skips the full redraw when the position is unchanged, e.g. when the already selected row is
     * tapped again.
     */
    private void setSelectedPosition(int selectedPosition) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    private void updateItemState(InstagramImageViewHolder holder, boolean locked, boolean selected, int position) {
        // Reads whatever drawable the preview holds right after the Glide request starts; the
        // request listener later recomputes once the image is ready.
        final Drawable previewDrawable = holder.previewView.getDrawable();
        boolean previewExists = previewDrawable != null;

        // The cast requires the item root to be a ViewGroup. Every child except the warning icon
        // is dimmed to 30% when the item is locked, so the warning stays fully opaque.
        for (int i = 0; i < ((ViewGroup) holder.itemView).getChildCount(); i++) {
            View child = ((ViewGroup) holder.itemView).getChildAt(i);
            if (child.getId() != R.id.file_used_icon) {
                child.setAlpha(locked ? 0.3f : 1.0f);
            }
        }

        holder.warningIcon.setVisibility(locked ? View.VISIBLE : View.GONE);
        // Locked rows get no click listener, so tapping never selects them. The position is
        // captured at bind time.
        holder.itemView.setOnClickListener(locked ? null : createClickListener(position));

        updateVisibility(holder, locked, selected, previewExists);
    }

    /**
     * Icon, name and date share one condition: they are shown when there is no preview, or when
     * the row is selected and unlocked. For example, an unselected row with a loaded preview hides
     * all three.
     */
    private void updateVisibility(InstagramImageViewHolder holder, boolean locked, boolean selected, boolean previewExists) {
        holder.iconView.setVisibility(previewExists && (locked || !selected) ? View.GONE : View.VISIBLE);
        holder.nameView.setVisibility(previewExists && (locked || !selected) ? View.GONE : View.VISIBLE);
        holder.dateView.setVisibility(!previewExists || !locked && selected ? View.VISIBLE : View.GONE);

        // The color goes behind a preview only while a highlight is set; otherwise an earlier
        // background is removed, which matters for recycled rows.
        if (previewExists && highlightColor != -1) {
            holder.previewView.setBackgroundColor(highlightColor);
        } else {
            holder.previewView.setBackground(null);
        }
    }

    private View.OnClickListener createClickListener(int position) {
        return view -> onItemClick(position, view);
    }

    private void onItemClick(int position, View view) {
        setSelectedPosition(position);
        // The selection is updated before the listener runs, so the listener sees the adapter
        // already changed.
        CallbackUtils.consumeIfNotNull(listener, callback -> callListener(position, callback));
    }

    private static void callListener(int position, rx.functions.Action1 callback) {
        callback.call(position);
    }

    // Views holder
    static class InstagramImageViewHolder extends BaseViewHolder<ExplorerItem> {

        /**
         * These ids must match the binding's lookups. The five plain View fields only ever have
         * their visibility changed.
         */
        @BindView(R.id.file_preview_background)   View backgroundView;
        @BindView(R.id.file_preview_image_icon)   ImageView iconView;
        @BindView(R.id.file_preview_name)         TextView nameView;
        @BindView(R.id.file_preview_date)         TextView dateView;
        @BindView(R.id.file_preview_image_grid)   ImageView previewView;
        @BindView(R.id.file_unchecked)            View uncheckIconView;
        @BindView(R.id.file_checked)              View checkIconView;
        @BindView(R.id.file_preview_play)         View playIconView;
        @BindView(R.id.file_preview_raw)          View rawIconView;
        @BindView(R.id.file_preview_grid_duration) TextView durationView;
        @BindView(R.id.file_used_icon)            ImageView warningIcon;

        InstagramImageViewHolder(View view) {
            super(view);
        }
    }
}

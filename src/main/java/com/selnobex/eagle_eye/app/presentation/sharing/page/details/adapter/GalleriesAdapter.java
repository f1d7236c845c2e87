/*
 * Lists galleries in a RecyclerView, optionally preceded by one "new gallery" row at position 0
 * whose label comes from setTitle. getItemViewType picks the layout, createItemViewHolder turns
 * that layout id back into the matching holder type, and bindItem maps adapter positions to data
 * indexes by subtracting one while the extra row is shown. Selection is kept as a data index. A
 * row click updates the selection and reports that index to the item listener. Edit and new-row
 * clicks only forward to their listeners, and any of the three listeners may be unset.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.GalleryItem;

import rx.functions.Action0;
import rx.functions.Action1;

public class GalleriesAdapter extends BaseListAdapter<
        GalleryItem,
        GalleriesAdapter.ItemViewHolder> {

    /**
     * Holds a data index, not an adapter position; NO_POSITION means nothing is selected.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    private Action1<Integer> itemClickListener;
    private Action0 newGalleryClickListener;
    private Action1<Integer> editClickListener;

    private boolean showNewItem;
    private String title;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void setItemClickListener(Action1<Integer> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setNewGalleryClickListener(Action0 newGalleryClickListener) {
        this.newGalleryClickListener = newGalleryClickListener;
    }

    public void setEditClickListener(Action1<Integer> editClickListener) {
        this.editClickListener = editClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, which createItemViewHolder relies on to
        // choose the holder class.
        if (position == 0 && showNewItem) {
            return R.layout.item_social_media_gallery_new;
        }

        return R.layout.item_social_media_gallery;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.item_social_media_gallery_new) {
            return new NewGalleryViewHolder(inflateView(viewType, parent));
        } else {
            return new GalleryViewHolder(inflateView(viewType, parent));
        }
    }

    public void bindItem(ItemViewHolder holder, final int position) {
        if (holder instanceof NewGalleryViewHolder) {
            // With a null title the new row's text is left untouched.
            CallbackUtils.consumeIfNotNull(title, s -> bindNewGalleryTitle(holder, s));
            holder.itemView.setOnClickListener(v -> onNewGalleryClicked(v));
        } else if (holder instanceof GalleryViewHolder) {
            GalleryViewHolder galleryHolder = (GalleryViewHolder) holder;
            // The optional "new gallery" row takes position 0
            final int itemPosition = showNewItem ? position - 1 : position;
            // For example, with the new row shown, adapter position 3 reads data index 2, and that
            // index is what clicks, edits and selection use. If getItem yields null the row is
            // left unbound.
            final GalleryItem item = getItem(itemPosition);
            if (item == null) return;
            holder.itemView.setOnClickListener(v -> onItemClicked(itemPosition, v));
            // Comparing data indexes keeps the activated look on the right row whether or not the
            // new row is shown.
            holder.itemView.setActivated(selectedPosition == itemPosition);
            galleryHolder.titleView.setText(item.getName());
            // Non-editable galleries hide the icon, and a GONE view receives no clicks even though
            // its listener is still set.
            galleryHolder.editIcon.setVisibility(item.isEditable() ? View.VISIBLE : View.GONE);
            galleryHolder.editIcon.setOnClickListener(v -> onEditClicked(itemPosition, v));
        }
    }

    private static void bindNewGalleryTitle(ItemViewHolder holder, String s) {
        ((NewGalleryViewHolder) holder).titleView.setText(s);
    }

    private void onNewGalleryClicked(View v) {
        if (newGalleryClickListener != null) newGalleryClickListener.call();
    }

    private void onItemClicked(int position, View v) {
        // The selection is applied before the listener runs.
        setSelectedPosition(position);
        if (itemClickListener != null) itemClickListener.call(position);
    }

    private void onEditClicked(int position, View v) {
        if (editClickListener != null) editClickListener.call(position);
    }

    @Override
    public int getItemCount() {
        // Example: three galleries with the new row shown give a count of four.
        final int itemCount = super.getItemCount();
        return showNewItem ? itemCount + 1 : itemCount;
    }

    /**
     * Scans every item and selects each match in turn, so with duplicate ids the last match wins;
     * with no match the previous selection stays.
     */
    public void selectById(String id) {
        for (int i = 0; i < getItems().size(); i++) {
            if (TextUtils.equals(getItem(i).getId(), id)) {
                setSelectedPosition(i);
            }
        }
    }

    public void clearSelection() {
        setSelectedPosition(RecyclerView.NO_POSITION);
    }

    /**
     * Toggling the extra row shifts every adapter position by one, so the whole list is redrawn.
     */
    public void setShowNewItem(boolean showNewItem) {
        this.showNewItem = showNewItem;
        notifyDataSetChanged();
    }

    public void setTitle(String title) {
        this.title = title;
        notifyDataSetChanged();
    }

    private void setSelectedPosition(int selectedPosition) {
        // Redraws only when the selection actually changes, so clicking the selected row again
        // does not rebind the list.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Common base that lets one adapter type hold both row kinds; bindItem tells them apart with
     * instanceof.
     */
    static class ItemViewHolder extends BaseViewHolder<GalleryItem> {
        ItemViewHolder(View view) {
            super(view);
        }
    }

    static class GalleryViewHolder extends ItemViewHolder {

        @BindView(R.id.item_social_media_gallery_title)
        TextView titleView;

        @BindView(R.id.item_social_media_gallery_edit)
        View editIcon;

        GalleryViewHolder(View view) {
            super(view);
        }
    }

    static class NewGalleryViewHolder extends ItemViewHolder {

        @BindView(R.id.item_social_media_gallery_title)
        TextView titleView;

        NewGalleryViewHolder(View view) {
            super(view);
        }
    }
}

/*
 * Shows existing gallery names as a simple list. The fragment gives it the names through
 * replaceItems, and each row inflates item_social_create_gallery and shows one name string in its
 * title view.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;

class GalleriesAdapter extends BaseListAdapter<String, GalleriesAdapter.GalleryViewHolder> {

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryViewHolder(inflateView(R.layout.item_social_create_gallery, parent));
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        String item = getItem(position);
        // For a null entry the text is not set, so the row keeps whatever its holder last showed.
        if (item == null) return;
        holder.titleView.setText(item);
    }

    /**
     * titleView is filled by GalleriesAdapter$GalleryViewHolder_ViewBinding from the inflated row
     * view.
     */
    static class GalleryViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.item_social_media_gallery_title)
        TextView titleView;

        GalleryViewHolder(View view) {
            super(view);
        }
    }
}

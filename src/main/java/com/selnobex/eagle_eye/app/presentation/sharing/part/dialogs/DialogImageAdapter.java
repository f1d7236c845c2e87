/*
 * Shows ExplorerItems as rows, each with the file's name and a centre-cropped Glide preview loaded
 * from the file's full path. While an image loads, the row's previewContainer is visible, and a
 * Glide listener hides it once the image is ready. The holder's view fields are filled by
 * DialogImageAdapter$ImageViewHolder_ViewBinding, using the same three ids that the @BindView
 * annotations name. The Context given to the constructor is the one Glide loads with.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleGlideRequestListener;

class DialogImageAdapter extends BaseListAdapter<ExplorerItem, DialogImageAdapter.ImageViewHolder> {
    private final Context context;

    DialogImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new ImageViewHolder(inflateView(R.layout.item_social_media_file_size_limit, parent));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        ExplorerItem fileEntity = getItem(position);
        // A null item returns early, so a recycled holder keeps the name, image and container
        // state from its previous binding.
        if (fileEntity == null) return;
        com.selnobex.eagle_eye.app.data.local.model.FileEntity entity = fileEntity.getFileEntity();
        holder.nameView.setText(entity.getName());

        RequestOptions options = new RequestOptions().centerCrop();

        // Holders are recycled, and an earlier bind may have hidden the container, so it is shown
        // again before each new load starts.
        holder.previewContainer.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(entity.getFullPath())
                .apply(options)
                .listener(new SimpleGlideRequestListener<Drawable>() {
                    @Override
                    protected void onImageReady() {
                        // The listener only hides the container when it reports the image ready.
                        // Otherwise the container stays visible over the row.
                        holder.previewContainer.setVisibility(View.GONE);
                    }
                }).into(holder.imageView);
    }

    static class ImageViewHolder extends BaseViewHolder<ExplorerItem> {
        @BindView(R.id.social_media_file_size_limit_image)
        ImageView imageView;

        @BindView(R.id.social_media_file_size_limit_preview)
        ViewGroup previewContainer;

        @BindView(R.id.social_media_file_size_limit_name)
        TextView nameView;

        ImageViewHolder(View root) {
            super(root);
        }
    }
}

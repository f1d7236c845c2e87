/*
 * Supplies ViewPager pages that preview each media file of a share. Every page is inflated fresh
 * in instantiateItem, filled with a thumbnail through ThumbnailManager, and given a play icon and
 * duration label when the file is a video. The page view itself is the key object returned to the
 * pager, so isViewFromObject compares by identity and destroyItem removes that view directly.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.state.ThumbnailRequest;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleGlideRequestListener;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;

import java.util.ArrayList;
import java.util.List;

public class ImagesAdapter extends PagerAdapter {

    /**
     * Adapter-owned list: setItems clears and refills it, so later changes to the caller's list do
     * not reach the pager.
     */
    private final List<SocialMediaInfo.MediaFileInfo> items = new ArrayList<>();

    /**
     * One Glide request manager tied to the constructor's context, reused for every thumbnail
     * request.
     */
    private final RequestManager glide;
    private final LayoutInflater inflater;
    private final ThumbnailManager thumbnailLoader;
    private int backgroundRes;

    public ImagesAdapter(Context context, ThumbnailManager thumbnailLoader) {
        glide = Glide.with(context);
        inflater = LayoutInflater.from(context);
        this.thumbnailLoader = thumbnailLoader;
    }

    public void setItems(List<SocialMediaInfo.MediaFileInfo> items) {
        // A null list is ignored and the current pages stay; an empty list clears them.
        if (items == null) return;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public SocialMediaInfo.MediaFileInfo getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final SocialMediaInfo.MediaFileInfo info = items.get(position);
        final View view = inflater.inflate(R.layout.item_social_media_details_image, container, false);
        final ImageViewHolder holder = new ImageViewHolder(view);

        ExplorerItem item = info.getItem();

        // Overlays are set before loading, so the page is right even before the thumbnail arrives;
        // the listener repeats this once the bitmap is ready.
        bindMediaType(item, holder);

        // The progress indicator shows until the listener below hides it when the bitmap is ready.
        holder.progressBar.setVisibility(View.VISIBLE);
        thumbnailLoader.bindRequest(
                ThumbnailRequest.Companion.builder()
                        .glide(glide)
                        .explorerItem(item)
                        .imageView(holder.imageView)
                        .isLocal(SourceUtils.isLocalSource(info.getItem().getSource()))
                        .scaleTypeTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                        .requestListener(new SimpleGlideRequestListener<Bitmap>() {
                            // Leaves the return value to the base listener; in Glide that value
                            // decides whether the bitmap is still delivered to the image view.
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                holder.progressBar.setVisibility(View.GONE);
                                bindMediaType(item, holder);
                                return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                            }
                        })
                        .build()
        );

        // The background chosen with setBackgroundRes is applied to each page as it is created;
        // the default of 0 sets no background.
        holder.imageView.setBackgroundResource(backgroundRes);

        // The pager requires instantiateItem to add the page to the container itself before
        // returning its key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        notifyDataSetChanged();
    }

    private void bindMediaType(ExplorerItem item, ImageViewHolder holder) {
        // Only VIDEO gets the play icon and duration label; every other file type hides both.
        if (item.getFileType() == ExplorerItem.FileType.VIDEO) {
            bindVideoDuration(item, holder);
        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.videoDurationView.setVisibility(View.GONE);
        }
    }

    private void bindVideoDuration(ExplorerItem item, ImageViewHolder holder) {
        holder.playIcon.setVisibility(View.VISIBLE);
        FileEntity fileEntity = item.getFileEntity();
        // The duration text appears only when the file entity exists and its metadata has a
        // duration. Otherwise the label is hidden while the play icon stays.
        if (fileEntity != null && fileEntity.getFileEntityMeta().hasVideoDuration()) {
            holder.videoDurationView.setVisibility(View.VISIBLE);
            holder.videoDurationView.setText(fileEntity.getFileEntityMeta().getShortVideoDuration());
        } else {
            holder.videoDurationView.setVisibility(View.GONE);
        }
    }

    static class ImageViewHolder {

        @BindView(R.id.social_media_details_image)
        ImageView imageView;

        @BindView(R.id.social_media_details_progress)
        View progressBar;

        @BindView(R.id.social_media_details_play)
        View playIcon;

        @BindView(R.id.social_media_details_duration)
        TextView videoDurationView;

        ImageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

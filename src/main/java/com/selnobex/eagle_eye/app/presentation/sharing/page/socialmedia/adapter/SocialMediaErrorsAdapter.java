/*
 * Shows a list of error message strings. Each row inflates item_social_media_error and is wrapped
 * in an ErrorViewHolder. Binding reads the item at that position and puts it into the holder's
 * TextView.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;

public class SocialMediaErrorsAdapter extends BaseListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createErrorViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindErrorViewHolder((ErrorViewHolder) holder, position);
    }

    public ErrorViewHolder createErrorViewHolder(ViewGroup parent, int viewType) {
        return new ErrorViewHolder(inflateView(R.layout.item_social_media_error, parent));
    }

    public void bindErrorViewHolder(ErrorViewHolder holder, int position) {
        // Every item must be a String; any other type throws ClassCastException here.
        String msg = (String) getItem(position);
        // A null item returns without setting text, so a recycled row keeps the message it showed
        // before.
        if (msg == null) {
            return;
        }
        holder.errorView.setText(msg);
    }

    static class ErrorViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.social_media_error_text)
        TextView errorView;

        ErrorViewHolder(View itemView) {
            super(itemView);
        }
    }
}

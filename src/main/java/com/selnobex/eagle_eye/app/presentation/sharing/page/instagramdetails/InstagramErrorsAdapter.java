/*
 * Shows a list of error strings, one row each. Every row inflates the error item layout, and its
 * text view is set to the string at that position in the base adapter's item list.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;

public class InstagramErrorsAdapter extends BaseListAdapter<String, InstagramErrorsAdapter.InstagramErrorViewHolder> {

    @Override
    public InstagramErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InstagramErrorViewHolder errorViewHolder = new InstagramErrorViewHolder(inflateView(R.layout.item_instagram_error, parent));
        return errorViewHolder;
    }

    @Override
    public void onBindViewHolder(InstagramErrorViewHolder holder, int position) {
        String error = getItem(position);
        holder.errorView.setText(error);
    }

    /**
     * Holds only the row's text view, which view binding fills by the error id.
     */
    static class InstagramErrorViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.instagram_sharing_error) TextView errorView;

        InstagramErrorViewHolder(View itemView) {
            super(itemView);
        }

    }
}

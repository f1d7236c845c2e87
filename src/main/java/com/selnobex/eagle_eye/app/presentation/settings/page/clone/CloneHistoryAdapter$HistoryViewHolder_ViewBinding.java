/*
 * Finds the five views of one item_clone row by id and stores them in HistoryViewHolder's
 * package-private fields; unbind nulls them again. Every lookup is required, so a row layout
 * missing one of the ids fails at construction. No click listeners are set here; the adapter
 * attaches the row listener on each bind.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class CloneHistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
    private CloneHistoryAdapter.HistoryViewHolder target;

    public CloneHistoryAdapter$HistoryViewHolder_ViewBinding(CloneHistoryAdapter.HistoryViewHolder target, View source) {
        this.target = target;

        target.container = Utils.findRequiredView(source, R.id.clone_item_container, "field 'container'");
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.clone_item_icon, "field 'iconImageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.clone_item_text, "field 'textView'", TextView.class);
        target.subTextView = Utils.findRequiredViewAsType(source, R.id.clone_item_subtext, "field 'subTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.clone_item_date, "field 'dateTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CloneHistoryAdapter.HistoryViewHolder target = this.target;
        // Clearing target before the fields means a repeated unbind throws rather than running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.iconImageView = null;
        target.textView = null;
        target.subTextView = null;
        target.dateTextView = null;
    }
}

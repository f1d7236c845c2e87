/*
 * Finds the row's app-name TextView in the item view, stores it on the view holder, and clears
 * that reference again when unbound.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public final class ExternalVideoAppViewHolder_ViewBinding implements Unbinder {

    private ExternalVideoAppViewHolder target;

    public ExternalVideoAppViewHolder_ViewBinding(ExternalVideoAppViewHolder target, View source) {
        this.target = target;

        target.appName = Utils.findRequiredViewAsType(source, R.id.item_video_app_name, "field 'appName'", TextView.class);
    }

    @Override
    public void unbind() {
        ExternalVideoAppViewHolder t = this.target;
        // Once target has been nulled by the first unbind, a second call fails here.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.appName = null;
    }
}

/*
 * Binds the error row holder's text field to the view with the error id in its layout, and
 * releases that field on unbind. The lookup fails at bind time if the id is missing or the view is
 * not a TextView.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class InstagramErrorsAdapter$InstagramErrorViewHolder_ViewBinding implements Unbinder {
    private InstagramErrorsAdapter.InstagramErrorViewHolder target;

    public InstagramErrorsAdapter$InstagramErrorViewHolder_ViewBinding(InstagramErrorsAdapter.InstagramErrorViewHolder target, View source) {
        this.target = target;

        target.errorView = Utils.findRequiredViewAsType(source, R.id.instagram_sharing_error, "field 'errorView'", TextView.class);
    }

    @Override
    public void unbind() {
        InstagramErrorsAdapter.InstagramErrorViewHolder target = this.target;
        // Target is cleared before the field, so a second unbind finds it null and throws; each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorView = null;
    }
}

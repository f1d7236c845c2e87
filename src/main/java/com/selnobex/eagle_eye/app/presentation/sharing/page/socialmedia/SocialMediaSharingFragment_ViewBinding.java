/*
 * Binds the fragment's four view fields to their layout views by id when constructed, and sets
 * them back to null in unbind. The finder calls raise an error if a required view is missing or
 * has another type. The target reference is cleared in unbind, so calling unbind a second time
 * throws IllegalStateException.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;

public class SocialMediaSharingFragment_ViewBinding implements Unbinder {
    private SocialMediaSharingFragment target;

    public SocialMediaSharingFragment_ViewBinding(SocialMediaSharingFragment target, View source) {
        this.target = target;

        // Each view is looked up in the source view and checked against the field's type before it
        // is assigned.
        target.socialMediaContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_sharing_container, "field 'socialMediaContainer'", ViewGroup.class);
        target.settingsView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_sharing_settings, "field 'settingsView'", TextView.class);
        target.errorsRecycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_sharing_errors_recycler, "field 'errorsRecycler'", RecyclerView.class);
        target.progressBar = butterknife.internal.Utils.findRequiredView(source, R.id.progress_bar_container, "field 'progressBar'");
    }

    @Override
    public void unbind() {
        SocialMediaSharingFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before the fields are, which marks this binding as used up.
        this.target = null;

        target.socialMediaContainer = null;
        target.settingsView = null;
        target.errorsRecycler = null;
        target.progressBar = null;
    }
}

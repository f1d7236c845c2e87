/*
 * Butter Knife binding that fills the fragment's five view fields from the inflated layout and
 * clears them again on unbind. The constructor must run before the fields are used, and unbind may
 * run only once per binding.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class SocialMediaFragment_ViewBinding implements Unbinder {
    private SocialMediaFragment target;

    public SocialMediaFragment_ViewBinding(SocialMediaFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is absent or
        // the view has another type.
        target.accountContainer = Utils.findRequiredViewAsType(source, R.id.social_media_account_container, "field 'accountContainer'", ViewGroup.class);
        target.accountListContainer = Utils.findRequiredViewAsType(source, R.id.social_media_account_list, "field 'accountListContainer'", ViewGroup.class);
        target.authContainer = Utils.findRequiredViewAsType(source, R.id.social_media_auth_container, "field 'authContainer'", ViewGroup.class);
        target.authTitle = Utils.findRequiredViewAsType(source, R.id.social_media_auth_title, "field 'authTitle'", TextView.class);
        target.authListContainer = Utils.findRequiredViewAsType(source, R.id.social_media_auth_list, "field 'authListContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SocialMediaFragment target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after they are released.
        target.accountContainer = null;
        target.accountListContainer = null;
        target.authContainer = null;
        target.authTitle = null;
        target.authListContainer = null;
    }
}

/*
 * Connects SocialMediaAccountFragment to its layout. It looks up the icon, username and email
 * views and the auth-change control, writes the views into the fragment's package-private fields,
 * and routes clicks on the control to onAuthChangeClicked. unbind reverses every assignment, and
 * it may run only once per binding.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;

public class SocialMediaAccountFragment_ViewBinding implements Unbinder {
  private SocialMediaAccountFragment target;

  private View authChangeView;

  public SocialMediaAccountFragment_ViewBinding(final SocialMediaAccountFragment target,
      View source) {
    this.target = target;

    // The required lookups fail when the id is absent from the layout. The quoted field name is
    // used in that failure message.
    target.iconView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_account_icon, "field 'iconView'", ImageView.class);
    target.usernameView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_account_username, "field 'usernameView'", TextView.class);
    target.emailView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.social_media_account_email, "field 'emailView'", TextView.class);
    authChangeView = butterknife.internal.Utils.findRequiredView(source, R.id.social_media_account_auth_change, "method 'onAuthChangeClicked'");
    // DebouncingOnClickListener routes the click through doClick to the fragment.
    authChangeView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAuthChangeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SocialMediaAccountFragment target = this.target;
    // target is cleared first, so a second unbind call reaches this throw.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iconView = null;
    target.usernameView = null;
    target.emailView = null;

    // The listener is detached so that the view no longer routes clicks to onAuthChangeClicked.
    authChangeView.setOnClickListener(null);
    authChangeView = null;
  }
}

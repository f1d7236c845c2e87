/*
 * Connects ErrorViewHolder.errorView to the social_media_error_text TextView of the row when
 * constructed, and clears that reference on unbind.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class SocialMediaErrorsAdapter$ErrorViewHolder_ViewBinding implements Unbinder {
  private SocialMediaErrorsAdapter.ErrorViewHolder target;

  public SocialMediaErrorsAdapter$ErrorViewHolder_ViewBinding(SocialMediaErrorsAdapter.ErrorViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the row or is not a
    // TextView.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.social_media_error_text, "field 'errorView'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialMediaErrorsAdapter.ErrorViewHolder target = this.target;
    // A second unbind fails here, because the first one nulls target below.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.errorView = null;
  }
}

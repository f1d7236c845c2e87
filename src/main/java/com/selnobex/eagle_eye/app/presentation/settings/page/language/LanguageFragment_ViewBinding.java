/*
 * Looks up language_recycler in the fragment's view and stores it on LanguageFragment, then clears
 * it again on unbind.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.language;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class LanguageFragment_ViewBinding implements Unbinder {
  private LanguageFragment target;

  public LanguageFragment_ViewBinding(LanguageFragment target, View source) {
    this.target = target;

    // Fails if the layout has no such view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.language_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanguageFragment target = this.target;
    // A second call to unbind throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

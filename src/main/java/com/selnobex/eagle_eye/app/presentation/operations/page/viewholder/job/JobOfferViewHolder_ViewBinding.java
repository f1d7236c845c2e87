/*
 * Binds the title, confirm button and cancel view of a job offer row into the holder. It wires the
 * cancel view to onCancelClick through a debouncing listener, so rapid repeat taps are ignored.
 * The cancel view is also kept here so unbind can remove its listener after clearing the holder's
 * fields.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class JobOfferViewHolder_ViewBinding implements Unbinder {
  private JobOfferViewHolder target;

  /**
   * Kept separately because unbind nulls both the target and its fields before the listener is
   * removed.
   */
  private View cancelButtonView;

  @UiThread
  public JobOfferViewHolder_ViewBinding(final JobOfferViewHolder target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.bottom_panel_accept_decline_title, "field 'title'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.bottom_panel_accept_decline_button_confirm, "field 'confirmButton'", Button.class);
    // The cancel view is looked up as a plain View, since the holder field and the click method
    // need nothing more.
    view = Utils.findRequiredView(source, R.id.bottom_panel_accept_decline_button_cancel, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = view;
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    JobOfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.confirmButton = null;
    target.cancelButton = null;

    // Removing the listener stops a late tap from calling onCancelClick on a holder whose bindings
    // are gone.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}

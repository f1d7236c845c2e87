/*
 * Connects a MessageView to its inflated layout. It looks up the text view and the OK button,
 * sends OK clicks to onOkClicked and reads the panel height; unbind removes these links again.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class MessageView_ViewBinding implements Unbinder {
  private MessageView target;

  private View messageActionView;

  public MessageView_ViewBinding(final MessageView target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_action, "field 'okButton' and method 'onOkClicked'");
    target.okButton = view;
    messageActionView = view;
    // The debouncing listener ignores taps that arrive while an earlier tap is still being
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved as a pixel size, which MessageView then uses as the layout height.
    target.panelHeight = res.getDimensionPixelSize(R.dimen.bottom_panel_height);
  }

  @Override
  public void unbind() {
    MessageView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageText = null;
    target.okButton = null;

    // Removing the listener drops the click handler's reference to the target view.
    messageActionView.setOnClickListener(null);
    messageActionView = null;
  }
}

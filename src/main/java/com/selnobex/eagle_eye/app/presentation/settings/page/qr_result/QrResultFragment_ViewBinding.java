/*
 * Connects the fragment's two text-view fields to views looked up by id in the inflated layout,
 * and unbind drops both references. A lookup throws if the view is missing or has the wrong type.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr_result;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class QrResultFragment_ViewBinding implements Unbinder {
  private QrResultFragment target;

  public QrResultFragment_ViewBinding(QrResultFragment target, View source) {
    this.target = target;

    target.errorCodeView = Utils.findRequiredViewAsType(source, R.id.qr_result_error_code, "field 'errorCodeView'", TextView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.qr_result_error_text, "field 'errorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    QrResultFragment target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorCodeView = null;
    target.errorTextView = null;
  }
}

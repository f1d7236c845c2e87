/*
 * Binds barcode_view from the inflated layout into the fragment's barcodeView field, failing if
 * the view is missing or of the wrong type, and clears that field on unbind.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr;

import android.view.View;

import butterknife.Unbinder;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.selnobex.eagle_eye.app.R;

public class QrReaderFragment_ViewBinding implements Unbinder {
  private QrReaderFragment target;

  public QrReaderFragment_ViewBinding(QrReaderFragment target, View source) {
    this.target = target;

    target.barcodeView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.barcode_view, "field 'barcodeView'", DecoratedBarcodeView.class);
  }

  @Override
  public void unbind() {
    QrReaderFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeView = null;
  }
}

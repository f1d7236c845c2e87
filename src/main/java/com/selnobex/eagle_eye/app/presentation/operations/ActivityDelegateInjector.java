/*
 * Gives OperationsActivity its alerts delegate by writing it into the activity's package-private
 * presenterDelegate field.
 */
package com.selnobex.eagle_eye.app.presentation.operations;

import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;

/**
 * Field injector for com.selnobex.eagle_eye.app.presentation.operations.OperationsActivity
 */
public final class ActivityDelegateInjector {
  public static void injectPresenterDelegate(OperationsActivity target, AlertsDelegate presenterDelegate) {
    target.presenterDelegate = presenterDelegate;
  }
}

/*
 * Callback with a single method, invoked when something is dismissed.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.listener;

public interface DismissListener {
  void onDismissed();
}

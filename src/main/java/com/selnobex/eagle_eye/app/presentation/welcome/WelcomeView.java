/*
 * Lets the presenter show the welcome root page with a follow-up flag.
 */
package com.selnobex.eagle_eye.app.presentation.welcome;

import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;

interface WelcomeView extends ContentView {
  void showRootFragment(boolean followupNeeded);
}

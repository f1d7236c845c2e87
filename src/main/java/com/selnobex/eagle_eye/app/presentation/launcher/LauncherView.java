package com.selnobex.eagle_eye.app.presentation.launcher;

import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;

/**
 * Adds nothing, so closeScreen, which the presenter calls, must come from ContentView.
 */
interface LauncherView extends ContentView {
}

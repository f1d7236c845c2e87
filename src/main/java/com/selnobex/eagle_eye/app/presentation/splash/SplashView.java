/*
 * Splash view contract. It declares nothing itself, so every view call the presenter makes comes
 * from ContentView.
 */
package com.selnobex.eagle_eye.app.presentation.splash;

import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;

interface SplashView extends ContentView {
}

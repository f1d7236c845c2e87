/*
 * The two actions the tutorial presenter's skip asks of its view.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial;

import com.arellomobile.mvp.MvpView;

interface TutorialView extends MvpView {
    void showTelemetryPage();
    void openExplorer();
}

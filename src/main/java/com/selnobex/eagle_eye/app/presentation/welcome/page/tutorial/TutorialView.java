package com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial;

import com.registry.i;

/**
 * Each method here has a matching command in TutorialViewState, and a new method needs one there
 * too.
 */
interface TutorialView extends i {
    void showTelemetryPage();
    void openExplorer();
}

/*
 * The presenter drives the viewer's toolbar through these calls. Show/hide pairs decide whether
 * the more, open-in, social media and save items are there at all, enable/disable pairs decide
 * whether the social media, copy, move, rename and save items respond, and the setters put the app
 * bar background, title, background resource, left toggle and warning state.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;

/**
 * Toolbar of the supported file viewer. SupportedFileToolbarViewState records and replays these calls.
 */
interface SupportedFileToolbarView extends MvpView {
    void setAppBarBackground(int appBarBackground);

    void showMore();

    void hideMore();

    void showOpenIn();

    void hideOpenIn();

    void showSocialMedia();

    void hideSocialMedia();

    void enableSocialMedia();

    void disableSocialMedia();

    void disableCopy();

    void enableCopy();

    void disableMove();

    void enableMove();

    void hideSave();

    void showSave();

    void disableRename();

    void enableRename();

    void disableSave();

    void enableSave();

    void setTitle(String name);

    void setBackgroundRes(int background);

    void setLeftToggleState(ToolbarButton leftToggleState);

    void setWarningState(WarningType warningType);
}

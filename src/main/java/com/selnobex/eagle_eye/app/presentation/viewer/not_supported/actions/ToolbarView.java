/*
 * Paired enable/disable and show/hide calls switch the move, copy and save actions one at a time;
 * the setters put the title, background resource, left toggle button and warning icon state on the
 * toolbar.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;

/**
 * Toolbar of the not-supported file screen. ToolbarViewCommands records and replays these calls.
 */
interface ToolbarView extends MvpView {
    void enableMove();

    void disableMove();

    void enableCopy();

    void disableCopy();

    void enableSave();

    void disableSave();

    void showSave();

    void hideSave();

    void setTitle(String title);

    void setBackgroundRes(int color);

    void setLeftToggleState(ToolbarButton button);

    void setWarningState(WarningType mainMenuIconState);
}

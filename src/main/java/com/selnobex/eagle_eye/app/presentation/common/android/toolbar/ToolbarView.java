/*
 * Toolbar operations a presenter can drive: background, title, warning state and the navigation
 * toggle icon.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.toolbar;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.state.WarningType;

public interface ToolbarView extends MvpView {
    void setBackgroundRes(int res);

    void setTitle(String title);

    void setWarningState(WarningType warningType);

    void setLeftToggleState(ToolbarButton type);
}

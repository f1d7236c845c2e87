package com.selnobex.eagle_eye.app.presentation.common.android.dialogs;

import g.c.a_2;

/**
 * Setters here store callbacks only; none reach a presenter that already exists.
 */
public abstract class ActionsDialog extends BaseDialogFragment implements DialogView {
    protected a_2 onLoad;
    protected a_2 onRefresh;
    protected a_2 onSave;
    protected a_2 onClear;
    protected a_2 onCancel;
    protected a_2 onDismiss;

    /**
     * The presenter keeps the callbacks held at this call, so later setter calls do not reach it.
     */
    protected ActionsPresenter createPresenter() {
        return new ActionsPresenter(onLoad, onRefresh, onSave, onClear, onCancel, onDismiss);
    }

    public void setOnRefresh(a_2 onRefresh) {
        this.onRefresh = onRefresh;
    }

    public void setOnSave(a_2 onSave) {
        this.onSave = onSave;
    }

    public void setOnClear(a_2 onClear) {
        this.onClear = onClear;
    }

    public void setOnCancel(a_2 onCancel) {
        this.onCancel = onCancel;
    }
}

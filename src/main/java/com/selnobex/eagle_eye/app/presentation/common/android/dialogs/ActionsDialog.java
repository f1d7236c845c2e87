/*
 * Base for dialogs that collect six no-argument callbacks in protected fields and hand them to an
 * ActionsPresenter when createPresenter runs. Setters must be called before createPresenter,
 * because the presenter keeps the values passed at that moment and later setter calls do not reach
 * it. onLoad has no setter here, so only a subclass can assign it.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs;

import rx.functions.Action0;

public abstract class ActionsDialog extends BaseDialogFragment implements DialogView {
    protected Action0 onLoad;
    protected Action0 onRefresh;
    protected Action0 onSave;
    protected Action0 onClear;
    protected Action0 onCancel;
    protected Action0 onDismiss;

    protected ActionsPresenter createPresenter() {
        return new ActionsPresenter(onLoad, onRefresh, onSave, onClear, onCancel, onDismiss);
    }

    public void setOnRefresh(Action0 onRefresh) {
        this.onRefresh = onRefresh;
    }

    public void setOnSave(Action0 onSave) {
        this.onSave = onSave;
    }

    public void setOnClear(Action0 onClear) {
        this.onClear = onClear;
    }

    public void setOnCancel(Action0 onCancel) {
        this.onCancel = onCancel;
    }

    public void setOnDismiss(Action0 onDismiss) {
        this.onDismiss = onDismiss;
    }
}

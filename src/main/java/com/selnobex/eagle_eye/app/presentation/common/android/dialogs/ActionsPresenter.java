/*
 * Presenter for DialogView that stores six callbacks fixed at construction and runs them on demand
 * through CallbackUtils.consumeIfNotNull, so a null callback is skipped instead of called.
 * Dependencies are injected through the UI component held by ComponentHolder, and attaching a view
 * fires the load callback.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import rx.functions.Action0;

public class ActionsPresenter extends BasePresenter2<DialogView> {
    private final Action0 onLoad;
    private final Action0 onRefresh;
    private final Action0 onSave;
    private final Action0 onClear;
    private final Action0 onCancel;
    private final Action0 onDismiss;

    public ActionsPresenter(Action0 onLoad, Action0 onRefresh, Action0 onSave, Action0 onClear, Action0 onCancel,
                            Action0 onDismiss) {
        super();
        this.onLoad = onLoad;
        this.onRefresh = onRefresh;
        this.onSave = onSave;
        this.onClear = onClear;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void attachView(DialogView view) {
        super.attachView(view);
        // Runs after super.attachView, so the view is already attached when onLoad fires; onLoad
        // runs on every attach, so a view attached again triggers it again.
        CallbackUtils.consumeIfNotNull(onLoad, Action0::call);
    }

    public void hide() {
        CallbackUtils.consumeIfNotNull(onRefresh, Action0::call);
    }

    public void show() {
        CallbackUtils.consumeIfNotNull(onSave, Action0::call);
    }

    public void refresh() {
        CallbackUtils.consumeIfNotNull(onClear, Action0::call);
    }

    public void save() {
        CallbackUtils.consumeIfNotNull(onCancel, Action0::call);
    }

    public void clear() {
        CallbackUtils.consumeIfNotNull(onDismiss, Action0::call);
    }
}

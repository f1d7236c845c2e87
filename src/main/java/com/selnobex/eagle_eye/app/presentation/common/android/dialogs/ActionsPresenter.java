package com.selnobex.eagle_eye.app.presentation.common.android.dialogs;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import g.c.a_2;

public class ActionsPresenter extends BasePresenter2<DialogView> {
    private final a_2 onLoad;
    private final a_2 onRefresh;
    private final a_2 onSave;
    private final a_2 onClear;
    private final a_2 onCancel;
    private final a_2 onDismiss;

    /**
     * Any callback may be null; each one goes through CallbackUtils.consumeIfNotNull instead of
     * being called directly.
     */
    public ActionsPresenter(a_2 onLoad, a_2 onRefresh, a_2 onSave, a_2 onClear, a_2 onCancel,
                            a_2 onDismiss) {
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
    public void a(DialogView view) {
        super.a(view);
        // onLoad is handed on only after the base a(view) has returned, so the view is already
        // passed to the base class.
        CallbackUtils.consumeIfNotNull(onLoad, a_2::call);
    }

    public void hide() {
        CallbackUtils.consumeIfNotNull(onRefresh, a_2::call);
    }

    public void show() {
        CallbackUtils.consumeIfNotNull(onSave, a_2::call);
    }

    public void refresh() {
        CallbackUtils.consumeIfNotNull(onClear, a_2::call);
    }

    public void save() {
        CallbackUtils.consumeIfNotNull(onCancel, a_2::call);
    }

    public void clear() {
        CallbackUtils.consumeIfNotNull(onDismiss, a_2::call);
    }
}

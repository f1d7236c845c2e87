package com.selnobex.eagle_eye.app.presentation.common.android.recycler;

import android.view.View;

import com.registry.e_2;

public abstract class PresenterViewHolder<T> extends BaseViewHolder<T> {
    private e_2 presenter;
    private final e_2 presenterFactory;

    protected abstract String getPresenterId();

    public PresenterViewHolder(e_2<?> presenterFactory, View itemView) {
        super(itemView);
        this.presenterFactory = presenterFactory;
    }

    /**
     * Builds the presenter on first use. While the id is null there is no presenter, and every
     * caller gets null.
     */
    protected e_2 getPresenter() {
        if (getPresenterId() == null) {
            return null;
        }
        if (this.presenter == null) {
            this.presenter = new e_2<>(this);
            this.presenter.a(this.presenterFactory, getPresenterId());
        }
        return this.presenter;
    }

    /**
     * The field is cleared after teardown, so a later getPresenter call builds a fresh presenter.
     */
    protected void releasePresenter() {
        if (getPresenter() != null) {
            getPresenter().g();
            getPresenter().d();
            this.presenter = null;
        }
    }

    protected void startPresenter() {
        if (getPresenter() != null) {
            getPresenter().b();
            getPresenter().c();
        }
    }
}

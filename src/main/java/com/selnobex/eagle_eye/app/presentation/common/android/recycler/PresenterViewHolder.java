/*
 * View holder that lazily creates its own MvpDelegate as a child of the given delegate, keyed by
 * getPresenterId(). startPresenter creates and attaches it, and releasePresenter saves its state,
 * detaches it and drops it. A null id disables all of this.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.recycler;

import android.view.View;

import com.arellomobile.mvp.MvpDelegate;

public abstract class PresenterViewHolder<T> extends BaseViewHolder<T> {
    private MvpDelegate presenter;
    private final MvpDelegate presenterFactory;

    protected abstract String getPresenterId();

    public PresenterViewHolder(MvpDelegate<?> presenterFactory, View itemView) {
        super(itemView);
        this.presenterFactory = presenterFactory;
    }

    protected MvpDelegate getPresenter() {
        // A null id means no delegate, so startPresenter and releasePresenter then do nothing.
        if (getPresenterId() == null) {
            return null;
        }
        if (this.presenter == null) {
            this.presenter = new MvpDelegate<>(this);
            this.presenter.setParentDelegate(this.presenterFactory, getPresenterId());
        }
        return this.presenter;
    }

    protected void releasePresenter() {
        if (getPresenter() != null) {
            getPresenter().onSaveInstanceState();
            getPresenter().onDetach();
            // Dropping the reference makes the next getPresenter call build a fresh child
            // delegate.
            this.presenter = null;
        }
    }

    protected void startPresenter() {
        if (getPresenter() != null) {
            getPresenter().onCreate();
            getPresenter().onAttach();
        }
    }
}

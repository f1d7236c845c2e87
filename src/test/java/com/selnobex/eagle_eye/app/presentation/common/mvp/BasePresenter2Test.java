/*
 * Checks that a presenter with deferred init runs onStart only once when a view is attached,
 * detached and a second view attached. CountingPresenter counts each call into its starts field.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp;

import com.arellomobile.mvp.MvpView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Subclasses start their work in onStart(), which Moxy reaches through onFirstViewAttach.
 */
public class BasePresenter2Test {

    private static class CountingPresenter extends BasePresenter2<MvpView> {
        int starts;

        @Override
        protected void injectDependencies() {
        }

        @Override
        protected boolean isInitDeferred() {
            return true;
        }

        @Override
        protected void onStart() {
            // The base onStart runs before the count, so the base class's own start work is still
            // exercised.
            super.onStart();
            starts++;
        }
    }

    @Test
    public void onStartRunsOnceForTheFirstAttachedView() {
        CountingPresenter presenter = new CountingPresenter();
        MvpView first = new MvpView() { };
        MvpView second = new MvpView() { };

        // If onStart followed every attach instead of only the first one, this attach, detach and
        // attach sequence would leave starts at 2.
        presenter.attachView(first);
        presenter.detachView(first);
        presenter.attachView(second);

        assertEquals(1, presenter.starts);
    }
}

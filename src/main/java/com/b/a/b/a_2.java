package com.b.a.b;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;

import java.util.Set;

/**
 * Moxy's MvpViewState under the short names the view states of this app call it by: {@code a} is
 * its command list ({@code a.a} before the views are called, {@code a.b} after) and {@code b} is
 * the set of attached views.
 */
public abstract class a_2<V extends MvpView> extends MvpViewState<V> {
    protected final Commands<V> a = new Commands<>();
    protected final Set<V> b = mViews;

    protected a_2() {
        mViewCommands = a;
    }

    public static class Commands<V extends MvpView> extends ViewCommands<V> {
        public void a(ViewCommand<V> command) {
            beforeApply(command);
        }

        public void b(ViewCommand<V> command) {
            afterApply(command);
        }
    }
}

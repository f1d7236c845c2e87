package com.b.a.b;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

/** Moxy's ViewCommand under the short names the view states of this app use: a(view) is apply(view). */
public abstract class b_2<V extends MvpView> extends ViewCommand<V> {
    protected b_2(String tag, Class<? extends StateStrategy> strategy) {
        super(tag, strategy);
    }

    public abstract void a(V view);

    @Override
    public void apply(V view) {
        a(view);
    }
}

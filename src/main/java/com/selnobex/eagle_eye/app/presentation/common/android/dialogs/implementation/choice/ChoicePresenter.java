/*
 * Holds the selection callback handed over by ChoiceDialog and calls it with the tapped index. Its
 * dependencies come from the UI component through injectDependencies.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import rx.functions.Action1;

public class ChoicePresenter extends BasePresenter2<ChoiceView> {

    private final Action1<Integer> subject;

    ChoicePresenter(Action1<Integer> subject) {
        this.subject = subject;
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    /**
     * CallbackUtils.consumeIfNotNull receives the stored subject and a lambda that calls it with
     * index, so the index reaches the callback unchanged.
     */
    void selectItem(int index) {
        CallbackUtils.consumeIfNotNull(subject, action -> callWithItem(index, action));
    }

    private static void callWithItem(int index, Action1 action) {
        action.call(index);
    }

}

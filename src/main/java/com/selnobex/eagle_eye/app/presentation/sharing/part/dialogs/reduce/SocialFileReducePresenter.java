/*
 * Turns the dialog's button choices into a callback result and click analytics. confirm passes the
 * reduce flag to the callback given at construction and then tracks the confirm click, while
 * cancel only tracks the cancel click.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

/**
 * Presenter processing {@link SocialFileReduceView} actions.
 */
public class SocialFileReducePresenter extends BasePresenter2<SocialFileReduceView> {
    private final rx.functions.Action1<Boolean> callback;

    public SocialFileReducePresenter(final rx.functions.Action1<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    private static void invokeCallback(final boolean confirmed, final rx.functions.Action1 callback) {
        callback.call(confirmed);
    }

    /**
     * reduce is true for the reduce button and false for continue, and the callback runs before
     * the click is tracked.
     */
    void confirm(final boolean reduce) {
        CallbackUtils.consumeIfNotNull(callback, d -> invokeCallback(reduce, d));
        analytics.trackClick(UiElement.SOCIAL_MEDIA_REDUCE_CONFIRM);
    }

    void cancel() {
        analytics.trackClick(UiElement.SOCIAL_MEDIA_REDUCE_CANCEL);
    }
}

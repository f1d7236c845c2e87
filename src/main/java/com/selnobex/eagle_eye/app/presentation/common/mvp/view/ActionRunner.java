package com.selnobex.eagle_eye.app.presentation.common.mvp.view;

import rx.functions.Action0;

/**
 * Implemented by an activity that runs actions handed to it by its parts (e.g. the toolbar).
 */
public interface ActionRunner {

    void runAction(Action0 action);
}

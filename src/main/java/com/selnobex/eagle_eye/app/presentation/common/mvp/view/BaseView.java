package com.selnobex.eagle_eye.app.presentation.common.mvp.view;

import com.arellomobile.mvp.MvpView;

/**
 * Adds no methods of its own; implementing it means implementing MvpView alone.
 */
public interface BaseView extends MvpView {

}

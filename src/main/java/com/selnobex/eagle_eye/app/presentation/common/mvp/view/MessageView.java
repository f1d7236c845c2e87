/*
 * Toast output, from plain text or from a string resource with format arguments.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.view;

import com.arellomobile.mvp.MvpView;

public interface MessageView extends MvpView {

    void showToast(CharSequence text);

    void showToast(int resId, Object... args);

}

/*
 * Four screen state switches; LoadingDelegate implements them by toggling its frames.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.view;

public interface LoadingView {

    void showEmptyContent();

    void showContent();

    void showProgressWithMask();

    void hideProgressWithMask();

}

/*
 * Package-private view contract for the text viewer: the loading methods of LoadingView plus
 * showing lines and changing the background.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text;

import com.arellomobile.mvp.MvpView;

import java.util.List;

interface TextViewerView extends MvpView, com.selnobex.eagle_eye.app.presentation.common.mvp.view.LoadingView {

    void showText(List<String> lines);

    /**
     * The int is a color resource id, which TextViewerFragment resolves with ContextCompat.
     */
    void changeBackground(int backgroundColor);
}

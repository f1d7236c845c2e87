/*
 * Contract the unsupported-file page implements to display text for a file name.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page;

import com.arellomobile.mvp.MvpView;

interface OpenInView extends MvpView {
    void showNotSupportedText(String text);
}

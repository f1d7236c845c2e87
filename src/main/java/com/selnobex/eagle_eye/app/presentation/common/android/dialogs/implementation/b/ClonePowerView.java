/*
 * The presenter's only command to its view is to close the dialog.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b;

import com.arellomobile.mvp.MvpView;

interface ClonePowerView extends MvpView {
    void dismissDialog();
}

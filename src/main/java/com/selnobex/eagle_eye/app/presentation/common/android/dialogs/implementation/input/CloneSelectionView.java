/*
 * View contract that declares no methods beyond those of MvpView.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input;

import com.arellomobile.mvp.MvpView;

public interface CloneSelectionView extends MvpView
{
}

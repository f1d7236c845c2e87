/*
 * Lets the cancel presenter close its dialog.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation

import com.arellomobile.mvp.MvpView

interface CancelOperationView : MvpView {

    /**
     * Dismisses current dialog
     */
    fun dismiss()
}

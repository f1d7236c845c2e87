package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation

import com.registry.i

/**
 * The presenter calls dismiss once the tracked operation finishes.
 */
interface CancelOperationView : i {

    /**
     * Dismisses current dialog
     */
    fun dismiss()
}

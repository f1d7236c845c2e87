/*
 * View contract the clone presenter drives: marking the chosen destination and toggling the
 * confirm button.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb

import com.arellomobile.mvp.MvpView
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource

interface CloneDestinationView : MvpView {
    fun setSelectedSource(openableSource: OpenableSource)
    fun setPositiveEnabled(enabled: Boolean)
}

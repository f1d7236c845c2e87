/*
 * Holds the chosen destination for the clone dialog and decides when its positive button is
 * enabled, then hands the choice to the action given at construction when confirm is called.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2
import rx.functions.Action1

class CloneDestinationPresenter (private val onSelect: Action1<OpenableSource>?) : BasePresenter2<CloneDestinationView>() {

    private var selectedDrive: OpenableSource? = null
    /**
     * Becomes true on the first selection and never goes back, so the positive button stays
     * enabled once a drive is picked.
     */
    private var hasSelection: Boolean = false

    override fun injectDependencies() {
        ComponentHolder.getUiComponent().inject(this)
    }

    /**
     * Puts the stored state back on a newly attached view: the chosen drive if there is one, and
     * the button state, which stays disabled until something is selected.
     */
    override fun attachView(view: CloneDestinationView) {
        super.attachView(view)
        val a = selectedDrive
        if (a != null) {
            viewState.setSelectedSource(a)
        }
        viewState.setPositiveEnabled(hasSelection)
    }

    /**
     * Selects pointed Usb drive to clone to
     * @param selectedUsbDrive is the chosen destination
     */
    fun setSelectedSource(selectedUsbDrive: OpenableSource) {
        selectedDrive = selectedUsbDrive
        hasSelection = true
        viewState.setPositiveEnabled(true)
    }

    /**
     * Calls the listener with the selected drive
     */
    fun confirm() {
        // Passes the stored drive, which is null if nothing was chosen; nothing happens when no
        // action was given.
        onSelect?.call(selectedDrive)
    }
}

/*
 * Relays text from InputDialog to an optional InputCallback. Its dependencies are injected through
 * the UI component from ComponentHolder.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.input

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogView
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2

class InputPresenter(private val callback: InputCallback?) : BasePresenter2<DialogView>() {

    override fun injectDependencies() {
        ComponentHolder.getUiComponent().inject(this)
    }

    /**
     * With a null callback the input is dropped.
     */
    fun submit(input: String) {
        callback?.onInput(input)
    }
}

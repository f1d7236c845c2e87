/*
 * Pairs a hint type with a shown or hidden state.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import android.os.Bundle

data class Hint(val type: Hint.Type, val state: Hint.State) {
    /**
     * Declared outside the constructor, so the data-class equals, hashCode and copy ignore it.
     */
    var bundle: Bundle? = null

    enum class Type {
        LONG_TAP,
        SWIPE
    }

    enum class State {
        SHOWN,
        HIDDEN
    }
}

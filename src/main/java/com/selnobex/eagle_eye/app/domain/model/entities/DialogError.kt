/*
 * Describes an error shown as a dialog or toast, with a mutable shown flag.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

@Suppress("UNUSED")
open class DialogError @JvmOverloads constructor(
    val code: Int,
    val title: String?,
    val message: String?,
    val type: Type = Type.DIALOG
) {
    var shown = false
    /**
     * hashCode is not overridden here, so the id follows instance identity rather than the field
     * values.
     */
    val id: Int
        get() = hashCode()

    override fun toString(): String {
        return "DialogError(code=$code, title=$title, message=$message, type=$type, shown=$shown)"
    }

    enum class Type { DIALOG, TOAST }
}

/*
 * Models a firmware label whose effective selection is the user flag or its mandatory status.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

import com.google.gson.annotations.Expose

data class FirmwareLabelDto(val id: String, val description: String, val mandatory: Boolean) {
    @Expose(serialize = false, deserialize = false)
    var selected = false

    val isSelected: Boolean
        get() = selected || mandatory


    override fun toString(): String {
        return id
    }
}

/*
 * Holds a user's name, email, registration and opt-in flags as a Gson transfer object, with optIn
 * read through GsonModule.BooleanDeserializer; serialNumber and productId live outside the
 * constructor, so clone copies them by hand.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.selnobex.eagle_eye.app.domain.common.di.module.GsonModule

/** Transfer object for user info data */
data class UserInfoDto(
        var firstName: String = "",
        var lastName: String = "",
        var email: String = "",
        var registered: Boolean = false,
        var oobeSent: Boolean = false,
        @JsonAdapter(GsonModule.BooleanDeserializer::class)
        var optIn : Boolean = false
) : Cloneable {

    /**
     * Declared in the class body, so the data-class equals, hashCode, copy and toString ignore it.
     */
    @Expose(serialize = false, deserialize = false)
    var serialNumber: String? = null

    @Expose(serialize = false, deserialize = false)
    var productId: String? = null

    /**
     * Builds a new instance from the six constructor values, then sets the two body fields, which
     * the constructor cannot carry.
     */
    public override fun clone(): UserInfoDto {
        return UserInfoDto(firstName, lastName, email, registered, oobeSent, optIn).apply {
            serialNumber = this@UserInfoDto.serialNumber
            productId = this@UserInfoDto.productId
        }
    }
}

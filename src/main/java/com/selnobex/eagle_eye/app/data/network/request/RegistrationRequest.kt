/*
 * Registration payload whose fields are public, unlike the other requests, and which nests the
 * user details as a UserInfoDto.
 */
package com.selnobex.eagle_eye.app.data.network.request

import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto

data class RegistrationRequest(
        val action: String,
        val placeOfPurchase: String,
        val optIn: Int,
        val zip: String,
        val userInfoDto: UserInfoDto,
        val serialNumber: String,
        val model: String,
        val language: String,
        val country: String
)

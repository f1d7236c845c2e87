/*
 * Date and timezone strings sent together as one request payload.
 */
package com.selnobex.eagle_eye.app.data.network.request

class DateTimeRequest(
    private val date: String,
    private val timezone: String
)

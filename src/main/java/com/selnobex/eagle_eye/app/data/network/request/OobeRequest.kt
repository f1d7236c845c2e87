/*
 * Setup payload made of serial, eid, product, offer and email strings.
 */
package com.selnobex.eagle_eye.app.data.network.request

data class OobeRequest(
    private val serial: String,
    private val eid: String,
    private val product: String,
    private val offer: String,
    private val email: String
)

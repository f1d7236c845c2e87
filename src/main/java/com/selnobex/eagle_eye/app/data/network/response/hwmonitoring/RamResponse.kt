/*
 * Holds RAM usage figures; only total and used are readable, while buffers and date stay private.
 */
package com.selnobex.eagle_eye.app.data.network.response.hwmonitoring

class RamResponse(val total: Int, val used: Int,
                    private val buffers: Int, private val date: String)

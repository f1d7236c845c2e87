/*
 * Holds CPU usage figures; only the user and system values are readable outside the class.
 */
package com.selnobex.eagle_eye.app.data.network.response.hwmonitoring

class CpuResponse(private val cpuAverage: Int, val cpuUser: Int,
                  val cpuSystem: Int, private val date: String)

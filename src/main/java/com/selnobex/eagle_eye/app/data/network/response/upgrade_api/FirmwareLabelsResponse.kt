package com.selnobex.eagle_eye.app.data.network.response.upgrade_api

import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareLabelDto

/**
 * Contains firmware label data which we receive from firmware label network API
 * @property code Firmware Labels Response Code
 * @property data List containing firmware label data
 */
data class FirmwareLabelsResponse(private val code: Int? = null,
                                  val data: List<FirmwareLabelDto>?)

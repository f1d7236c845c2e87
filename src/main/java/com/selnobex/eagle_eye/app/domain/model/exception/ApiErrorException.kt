package com.selnobex.eagle_eye.app.domain.model.exception

import com.selnobex.eagle_eye.app.domain.model.dto.ApiErrorDto

/**
 * Exception that carries an ApiErrorDto.
 */
class ApiErrorException(val apiErrorDto: ApiErrorDto) : Exception(apiErrorDto.message)

/*
 * Holds a mutable Joda-Time local date-time, without a time zone, for an operation.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

import org.joda.time.LocalDateTime

class OperationMetaDto(var localDateTime: LocalDateTime)

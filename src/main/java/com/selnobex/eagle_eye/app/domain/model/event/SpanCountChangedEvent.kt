/*
 * Carries a new folder span count, and as a data class compares by value.
 */
package com.selnobex.eagle_eye.app.domain.model.event

data class SpanCountChangedEvent(val folderSpanCount: Int)

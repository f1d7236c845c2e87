package com.selnobex.eagle_eye.app.domain.model.exception

/**
 * Exception for an item skipped because of a name conflict at the destination place.
 */
class NameConflictSkippedException : Exception()

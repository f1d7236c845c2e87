package com.selnobex.eagle_eye.app.domain.model.exception

/**
 * Exception for a filename conflict that could not be resolved.
 */
class UnresolvedFilenameConflictException : Exception()

/*
 * Pairs an integer code with the message passed to the Exception base.
 */
package com.selnobex.eagle_eye.app.domain.model.exception

class DownloadManagerException(val code: Int, message: String) :
        Exception(message)

/*
 * Carries the file operation for an upload as the event's payload.
 */
package com.selnobex.eagle_eye.app.domain.model.event

import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation

class UploadClickEvent(val uploadOperation: FileOperation)

/*
 * Dialog error with the fixed code 100002 that also carries the ID of the source device.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

class NoDataAccessDialogError(title: String,
                            message: String,
                            val sourceDeviceId: String) : DialogError(100002,
        title, message, DialogError.Type.DIALOG) {
}

/*
 * Unchecked exception carrying a fixed message about an incorrect API date.
 */
package com.selnobex.eagle_eye.app.data.network.model

class DateIncorrectException : RuntimeException("Date of the API does not correct") {
    companion object
}

/*
 * Unchecked exception carrying a fixed message about an incorrect API version.
 */
package com.selnobex.eagle_eye.app.data.network.model

class VersionIncorrectException : RuntimeException("Version of the API does not correct") {
    companion object
}

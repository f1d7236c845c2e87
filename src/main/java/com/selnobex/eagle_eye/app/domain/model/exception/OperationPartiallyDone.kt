/*
 * An IOException subtype with no message, cause or extra fields.
 */
package com.selnobex.eagle_eye.app.domain.model.exception

import java.io.IOException

class OperationPartiallyDone : IOException()

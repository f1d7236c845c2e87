/*
 * Unchecked exception signalling the API was used before being initiated.
 */
package com.selnobex.eagle_eye.app.data.network.model

class ApiIsNotInitiatedException : RuntimeException("API is not initiated")

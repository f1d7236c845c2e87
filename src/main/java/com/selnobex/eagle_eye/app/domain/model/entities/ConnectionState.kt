/*
 * Pairs a connection flag with an optional domain, which may be null.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

class ConnectionState(val connected: Boolean, val domain: String?)

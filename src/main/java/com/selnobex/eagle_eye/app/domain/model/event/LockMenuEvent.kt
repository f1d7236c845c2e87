/*
 * Signals a menu lock, with isCloseMenu false unless the sender sets it.
 */
package com.selnobex.eagle_eye.app.domain.model.event

class LockMenuEvent(val isCloseMenu: Boolean = false)

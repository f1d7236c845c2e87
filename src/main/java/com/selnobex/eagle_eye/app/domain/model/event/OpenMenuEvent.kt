/*
 * Asks for the menu to open, with isOnlyIfTabletMode false by default.
 */
package com.selnobex.eagle_eye.app.domain.model.event

class OpenMenuEvent(val isOnlyIfTabletMode: Boolean = false)

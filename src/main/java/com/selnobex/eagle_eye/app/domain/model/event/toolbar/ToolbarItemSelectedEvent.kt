/*
 * Declares an empty event type that carries no data about the selected item.
 */
package com.selnobex.eagle_eye.app.domain.model.event.toolbar

class ToolbarItemSelectedEvent

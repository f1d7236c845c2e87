/*
 * Defines a type with no data, whose instances carry nothing beyond their class.
 */
package com.selnobex.eagle_eye.app.domain.model.event.toolbar;

public class ToolbarOverflowEvent {
}

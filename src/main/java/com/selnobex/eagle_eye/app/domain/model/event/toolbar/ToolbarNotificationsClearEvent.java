/*
 * Holds no state, so an instance conveys nothing beyond its runtime type.
 */
package com.selnobex.eagle_eye.app.domain.model.event.toolbar;

public class ToolbarNotificationsClearEvent {
}

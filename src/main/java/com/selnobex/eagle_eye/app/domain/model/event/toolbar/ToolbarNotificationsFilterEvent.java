/*
 * Class with no fields, so instances differ only by identity and never by carried values.
 */
package com.selnobex.eagle_eye.app.domain.model.event.toolbar;

public class ToolbarNotificationsFilterEvent {
}

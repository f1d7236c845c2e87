/*
 * Class with no members, so any two instances hold exactly the same information, which is none.
 */
package com.selnobex.eagle_eye.app.domain.model.event.toolbar;

public class ToolbarNotificationsSortEvent {
}

/*
 * Class with no members, so every instance is interchangeable and carries no data.
 */
package com.selnobex.eagle_eye.app.domain.model.event.toolbar;

public class ToolbarLeftToggleEvent {
}

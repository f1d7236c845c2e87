/*
 * Empty marker class with no fields or methods, so only its type carries meaning.
 */
package com.selnobex.eagle_eye.app.domain.model.event.toolbar;

public class ToolbarFirmwareSettingsEvent {
}

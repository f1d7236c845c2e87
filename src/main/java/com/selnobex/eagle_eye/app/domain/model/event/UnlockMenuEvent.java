/*
 * Fieldless marker type; only its class identifies this event.
 */
package com.selnobex.eagle_eye.app.domain.model.event;

public class UnlockMenuEvent {
}

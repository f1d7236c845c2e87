package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import org.parceler.Parcel;

/**
 * A CancelEvent subtype with its own wrapper, so it reads back as itself.
 */
@Parcel
public class DisconnectEvent extends CancelEvent {

}

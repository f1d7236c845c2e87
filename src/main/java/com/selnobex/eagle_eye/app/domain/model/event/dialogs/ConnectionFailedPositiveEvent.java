package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import org.parceler.Parcel;

/**
 * Declares no fields; its wrapper writes nothing beyond the identity int.
 */
@Parcel
public class ConnectionFailedPositiveEvent extends PositiveEvent {

}

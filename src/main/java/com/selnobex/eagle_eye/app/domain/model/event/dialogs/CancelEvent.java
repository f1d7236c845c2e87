/*
 * Fieldless type marked @Parcel so it can travel inside a Parcel.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import org.parceler.Parcel;

@Parcel
public class CancelEvent {

}

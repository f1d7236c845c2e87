/*
 * Fieldless @Parcel subtype of PositiveEvent that declares no state of its own.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import org.parceler.Parcel;

@Parcel
public class FwUpdateReadyPositiveEvent extends PositiveEvent {

}

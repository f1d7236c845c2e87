/*
 * Fieldless @Parcel subtype of CancelEvent that adds no state.
 */
package com.selnobex.eagle_eye.app.domain.model.event;

import com.selnobex.eagle_eye.app.domain.model.event.dialogs.CancelEvent;

import org.parceler.Parcel;

@Parcel
public class ViewerDialogClosedEvent extends CancelEvent {

}

/*
 * A NegativeEvent holding one flag set at construction; the wrapper's read rebuilds it through the
 * public boolean constructor.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import org.parceler.Parcel;

@Parcel
public class UsbAccessoryNegativeEvent extends NegativeEvent {

    private boolean isRejected;

    public UsbAccessoryNegativeEvent(boolean isRejected) {
        this.isRejected = isRejected;
    }

    public boolean isRejected() {
        return isRejected;
    }
}

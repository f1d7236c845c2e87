/*
 * A stateless PositiveEvent subtype whose public no-argument constructor is what its wrapper's
 * read calls.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import org.parceler.Parcel;

@Parcel
public class IncorrectDatePositiveEvent extends PositiveEvent {

    public IncorrectDatePositiveEvent() {
    }
}

/*
 * A stateless PositiveEvent subtype with a public no-argument constructor that its wrapper uses.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import org.parceler.Parcel;

@Parcel
public class ShowAppSettingsPositiveEvent extends PositiveEvent {

    public ShowAppSettingsPositiveEvent() {
    }
}

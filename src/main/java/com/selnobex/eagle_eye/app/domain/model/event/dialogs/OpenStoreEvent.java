/*
 * A stateless PositiveEvent subtype; its wrapper stores nothing but an identity key for it.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import org.parceler.Parcel;

@Parcel
public class OpenStoreEvent extends PositiveEvent {

    public OpenStoreEvent() {
    }
}

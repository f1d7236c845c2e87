/*
 * Stateless base of the negative events; its package-private constructor limits bare instances to
 * code in this package.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import org.parceler.Parcel;

@Parcel
public class NegativeEvent {

    NegativeEvent() {
    }
}

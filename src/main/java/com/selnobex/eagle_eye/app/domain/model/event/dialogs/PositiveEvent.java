/*
 * Stateless base of the positive events; its package-private constructor keeps bare instances
 * within this package.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import org.parceler.Parcel;

@Parcel
public class PositiveEvent {

    PositiveEvent() {
    }
}

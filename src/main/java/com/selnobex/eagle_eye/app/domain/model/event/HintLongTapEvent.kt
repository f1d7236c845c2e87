/*
 * Empty Parcelable event, carried only as a signal, so writing and reading a parcel copies no data
 * and every instance is alike.
 */
package com.selnobex.eagle_eye.app.domain.model.event

import android.os.Parcel
import android.os.Parcelable

class HintLongTapEvent() : Parcelable {

    private constructor(parcel: Parcel) : this() {
        writeToParcel(parcel, 0)
    }

    /**
     * Writes nothing because the class has no fields, so no order of reads must match it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HintLongTapEvent> {
            // Each unparcel returns a new instance, with no state restored.
            override fun createFromParcel(parcel: Parcel): HintLongTapEvent = HintLongTapEvent(parcel)
            override fun newArray(size: Int): Array<HintLongTapEvent?> = arrayOfNulls(size)
        }
    }
}

/*
 * Parcelable copy of an HTTP response: status code, body bytes and headers.
 */
package com.selnobex.eagle_eye.app.social.service.model

import android.os.Parcel
import android.os.Parcelable

class UploadServerResponse : Parcelable {
    private constructor(parcel: Parcel) :
        this(parcel.readInt(), ByteArray(parcel.readInt()), parcel.readSerializable() as LinkedHashMap<String, String>) {
        parcel.readByteArray(this.body)
    }

    val responseCode: Int
    val body: ByteArray
    val headers: Map<String, String>

    constructor(responseCode: Int, body: ByteArray, headers: Map<String, String>) {
        this.responseCode = responseCode
        this.body = body
        this.headers = headers
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.responseCode)
        parcel.writeInt(this.body.size)
        // Copying into a LinkedHashMap gives a Serializable map that keeps header order, matching
        // the cast on the read side.
        parcel.writeSerializable(LinkedHashMap(this.headers))
        parcel.writeByteArray(this.body)
    }

    companion object CREATOR : Parcelable.Creator<UploadServerResponse?> {
        override fun createFromParcel(parcel: Parcel): UploadServerResponse? {
            return UploadServerResponse(parcel)
        }

        override fun newArray(i: Int): Array<UploadServerResponse?>? {
            return arrayOfNulls(i)
        }
    }
}

/*
 * Parcelable payload for one upload event sent in a broadcast: the upload id, its status and,
 * depending on the status, a throwable or a server response. The shorter constructors set
 * whichever of those two they omit to null.
 */
package com.selnobex.eagle_eye.app.social.service.model

import android.os.Parcel
import android.os.Parcelable

class UploadBroadcastData : Parcelable {

    val uploadId: String

    val uploadStatus: UploadStatus

    val throwable: Throwable?

    val serverResponse: UploadServerResponse?

    constructor(uploadId: String, uploadStatus: UploadStatus, throwable: Throwable?, serverResponse: UploadServerResponse?) {
        this.uploadId = uploadId
        this.uploadStatus = uploadStatus
        this.throwable = throwable
        this.serverResponse = serverResponse
    }

    constructor(uploadId: String, uploadStatus: UploadStatus) {
        this.uploadId = uploadId
        this.uploadStatus = uploadStatus
        this.throwable = null
        this.serverResponse = null
    }

    constructor(uploadId: String, uploadStatus: UploadStatus, throwable: Throwable) {
        this.uploadId = uploadId
        this.uploadStatus = uploadStatus
        this.throwable = throwable
        this.serverResponse = null
    }

    constructor(uploadId: String, uploadStatus: UploadStatus, serverResponse: UploadServerResponse) {
        this.uploadId = uploadId
        this.uploadStatus = uploadStatus
        this.throwable = null
        this.serverResponse = serverResponse
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other garbles every field after the change.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        UploadStatus.values()[parcel.readInt()],
        parcel.readSerializable() as Throwable?,
        parcel.readParcelable(UploadServerResponse::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uploadId)
        // The status travels as its ordinal and is restored by indexing values(), so both ends
        // must share the same enum order.
        parcel.writeInt(uploadStatus.ordinal)
        // The throwable goes through Java serialization, so its class and any causes must be
        // serializable.
        parcel.writeSerializable(throwable)
        parcel.writeParcelable(serverResponse, flags)
    }

    companion object CREATOR : Parcelable.Creator<UploadBroadcastData> {
        override fun createFromParcel(parcel: Parcel): UploadBroadcastData {
            return UploadBroadcastData(parcel)
        }

        override fun newArray(size: Int): Array<UploadBroadcastData?> {
            return arrayOfNulls(size)
        }
    }

}

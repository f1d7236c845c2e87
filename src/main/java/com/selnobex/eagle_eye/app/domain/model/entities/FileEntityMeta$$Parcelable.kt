/*
 * Wraps a FileEntityMeta as an Android Parcelable and moves it into and out of a Parcel.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to the static write
 * and read, which other wrappers can also call with a shared collection. Fields are pulled by
 * their name strings through InjectionUtil and written in a fixed order. read consumes them in
 * that same order and then builds the instance through the seven-argument constructor.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.selnobex.eagle_eye.app.data.network.response.control_api.media.MetaOrientation
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `FileEntityMeta$$Parcelable`(private val fileEntityMeta: FileEntityMeta) : Parcelable,
    ParcelWrapper<FileEntityMeta> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(fileEntityMeta, dest, flags, IdentityCollection())
    }

    override fun getParcel(): FileEntityMeta {
        return fileEntityMeta
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`FileEntityMeta$$Parcelable`> = object : Parcelable.Creator<`FileEntityMeta$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `FileEntityMeta$$Parcelable` {
                return `FileEntityMeta$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`FileEntityMeta$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Writes an identity key first. If this instance was already written in the same pass, say
         * under key k, only k is written, and read later returns the instance it stored under k
         * instead of building a new one.
         */
        @JvmStatic
        fun write(fileEntityMeta: FileEntityMeta, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            val existingId = identity.getKey(fileEntityMeta)
            if (existingId != -1)
                parcel.writeInt(existingId)
            else {
                val id = identity.put(fileEntityMeta)
                parcel.writeInt(id)
                // The field names here are strings, so renaming a property of FileEntityMeta
                // breaks this lookup. The order of the seven writes below must match the reads in
                // read.
                parcel.writeParcelable(InjectionUtil.getField(Uri::class.java, FileEntityMeta::class.java, fileEntityMeta, "thumbnailUri"), flags)
                val thumbnailSize = InjectionUtil.getField(FileEntityMeta.ThumbnailSize::class.java, FileEntityMeta::class.java, fileEntityMeta, "thumbnailSize")
                // Enums are written as their constant name, or as a null string when unset.
                parcel.writeString(if (thumbnailSize == null) null else thumbnailSize.name)
                val orientation = InjectionUtil.getField(MetaOrientation::class.java, FileEntityMeta::class.java, fileEntityMeta, "orientation")
                parcel.writeString(if (orientation == null) null else orientation.name)
                parcel.writeInt(InjectionUtil.getField(Int::class.java, FileEntityMeta::class.java, fileEntityMeta, "imageWidth"))
                parcel.writeInt(InjectionUtil.getField(Int::class.java, FileEntityMeta::class.java, fileEntityMeta, "imageHeight"))
                parcel.writeLong(InjectionUtil.getField(Long::class.java, FileEntityMeta::class.java, fileEntityMeta, "videoDuration"))
                parcel.writeString(InjectionUtil.getField(String::class.java, FileEntityMeta::class.java, fileEntityMeta, "signature"))
            }
        }

        /**
         * Reads the identity key that write put first. A key already stored returns that instance,
         * while a key that is still reserved means this instance is being built, and the read
         * throws.
         */
        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): FileEntityMeta {
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                if (identity.isReserved(id))
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                else
                    return identity.get(id) as FileEntityMeta
            } else {
                // The slot is reserved while reading so that a reference back to this instance is detected as a loop.
                val reservation = identity.reserve()
                val _thumbnailUri = parcel.readParcelable<Uri>(`FileEntityMeta$$Parcelable`::class.java.getClassLoader())
                val thumbnailSizeName = parcel.readString()
                // valueOf throws IllegalArgumentException if the stored name is not a
                // ThumbnailSize constant, so renaming a constant breaks reading parcels that hold
                // the old name.
                val _thumbnailSize = if (thumbnailSizeName == null) null else FileEntityMeta.ThumbnailSize.valueOf(thumbnailSizeName)
                val orientationName = parcel.readString()
                val _orientation = if (orientationName == null) null else MetaOrientation.valueOf(orientationName)
                val _imageWidth = parcel.readInt()
                val _imageHeight = parcel.readInt()
                val _videoDuration = parcel.readLong()
                val _signature = parcel.readString()

                // All fields are read before the object exists, so it is built in one constructor
                // call and only then stored, first under the reservation and then under the key
                // from the parcel.
                val fileEntityMeta = FileEntityMeta(_thumbnailUri, _thumbnailSize, _orientation, _imageWidth, _imageHeight, _videoDuration, _signature)

                identity.put(reservation, fileEntityMeta)
                identity.put(id, fileEntityMeta)
                return fileEntityMeta
            }
        }
    }
}

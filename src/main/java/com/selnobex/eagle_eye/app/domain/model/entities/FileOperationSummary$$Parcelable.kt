/*
 * Wraps a FileOperationSummary as an Android Parcelable and moves it into and out of a Parcel. The
 * top-level entry points create a fresh IdentityCollection and delegate to the static write and
 * read. The nested destination ExplorerItem goes through ExplorerItem$$Parcelable with the same
 * collection, so an object repeated across both types is written once. Unlike the FileEntityMeta
 * wrapper, read builds an empty instance first and fills it field by field through
 * InjectionUtil.setField.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `FileOperationSummary$$Parcelable`(private val fileOperationSummary: FileOperationSummary) : Parcelable, ParcelWrapper<FileOperationSummary> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(fileOperationSummary, dest, flags, IdentityCollection())
    }

    override fun getParcel(): FileOperationSummary {
        return fileOperationSummary
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<`FileOperationSummary$$Parcelable`> {
            override fun createFromParcel(parcel: Parcel): `FileOperationSummary$$Parcelable` {
                return `FileOperationSummary$$Parcelable`(read(parcel, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`FileOperationSummary$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The first int is the identity key, not the summary's own id property, which is written
         * later in the sequence. A repeat of an instance already written gets only its key.
         */
        @JvmStatic
        fun write(fileOperationSummary: FileOperationSummary, parcel: Parcel, flags: Int, identity: IdentityCollection) {
            val existingId = identity.getKey(fileOperationSummary)
            if (existingId != -1)
                parcel.writeInt(existingId)
            else {
                val id = identity.put(fileOperationSummary)
                parcel.writeInt(id)
                // The fields are written in this order: filesCount, totalItems, ingestDeviceName,
                // destination, id, state, type, isIngestVerification. read consumes exactly this
                // order, so both sides must change together. progressEvent and operationStatistic
                // are not written, so a read instance keeps their null defaults.
                parcel.writeInt(InjectionUtil.getField(Int::class.java, FileOperationSummary::class.java
                    , fileOperationSummary, "filesCount"))
                parcel.writeInt(InjectionUtil.getField(Int::class.java, FileOperationSummary::class.java
                    , fileOperationSummary, "totalItems"))
                parcel.writeString(InjectionUtil.getField(String::class.java, FileOperationSummary::class.java
                    , fileOperationSummary, "ingestDeviceName"))
                // Passes the same identity collection, so an ExplorerItem met earlier in this
                // parcel is written as a key reference.
                `ExplorerItem$$Parcelable`.write(InjectionUtil.getField(ExplorerItem::class.java
                    , FileOperationSummary::class.java, fileOperationSummary, "destination"), parcel, flags, identity)
                parcel.writeInt(InjectionUtil.getField(Int::class.java, FileOperationSummary::class.java
                    , fileOperationSummary, "id"))
                val state = InjectionUtil.getField(FileOperation.State::class.java, FileOperationSummary::class.java
                    , fileOperationSummary, "state")
                parcel.writeString(if (state == null) null else state.name)
                val type = InjectionUtil.getField(FileOperation.Type::class.java, FileOperationSummary::class.java
                    , fileOperationSummary, "type")
                parcel.writeString(if (type == null) null else type.name)
                // The Boolean is stored as an int, 1 for true and 0 for false; read maps only 1
                // back to true.
                parcel.writeInt(if (InjectionUtil.getField(Boolean::class.java, FileOperationSummary::class.java
                        , fileOperationSummary, "isIngestVerification"))
                    1
                else
                    0)
            }
        }

        /**
         * Uses the same key check as write: an existing key returns the stored instance, and a key
         * still marked reserved throws.
         */
        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): FileOperationSummary {
            val id = parcel.readInt()
            if (identity.containsKey(id)) {
                if (identity.isReserved(id))
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                else
                    return identity.get(id) as FileOperationSummary
            } else {
                // The instance is registered before its fields are read so that references back to it resolve.
                val reservation = identity.reserve()
                val fileOperationSummary = FileOperationSummary()
                identity.put(reservation, fileOperationSummary)
                InjectionUtil.setField(FileOperationSummary::class.java, fileOperationSummary, "filesCount", parcel.readInt())
                InjectionUtil.setField(FileOperationSummary::class.java, fileOperationSummary, "totalItems", parcel.readInt())
                InjectionUtil.setField(FileOperationSummary::class.java, fileOperationSummary, "ingestDeviceName", parcel.readString())
                InjectionUtil.setField(FileOperationSummary::class.java, fileOperationSummary
                    , "destination", `ExplorerItem$$Parcelable`.read(parcel, identity))
                InjectionUtil.setField(FileOperationSummary::class.java, fileOperationSummary, "id", parcel.readInt())
                val stateName = parcel.readString()
                InjectionUtil.setField(FileOperationSummary::class.java, fileOperationSummary
                    , "state", if (stateName == null) null else FileOperation.State.valueOf(stateName))
                val typeName = parcel.readString()
                InjectionUtil.setField(FileOperationSummary::class.java, fileOperationSummary
                    , "type", if (typeName == null) null else FileOperation.Type.valueOf(typeName))
                InjectionUtil.setField(FileOperationSummary::class.java, fileOperationSummary, "isIngestVerification", parcel.readInt() == 1)
                // The object is stored under the parcel's key only after all fields are set, so
                // later references to that key in the same parcel return this filled instance.
                identity.put(id, fileOperationSummary)
                return fileOperationSummary
            }
        }
    }
}

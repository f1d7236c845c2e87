/*
 * Moves FileSource across Android parcels. The wrapper's writeToParcel and CREATOR delegate to the
 * static write and read, which share an IdentityCollection, so an object already written is sent
 * only as its integer id. write reads FileSource's private fields by name through reflection and
 * emits them in a fixed order. read must consume them in exactly that order and rebuilds the
 * object through the nine-argument constructor. Volumes go through VolumeDto's own parcelable with
 * the same identity collection.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import android.os.Parcel
import android.os.Parcelable

import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto
import com.selnobex.eagle_eye.app.domain.model.dto.`VolumeDto$$Parcelable`

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `FileSource$$Parcelable`(private var parcel: FileSource?) : Parcelable, ParcelWrapper<FileSource> {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each top-level write starts a fresh identity collection, so ids are shared only within
        // one write.
        `FileSource$$Parcelable`.write(parcel, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): FileSource? {
        return parcel
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<`FileSource$$Parcelable`> = object : Parcelable.Creator<`FileSource$$Parcelable`> {
            override fun createFromParcel(source: Parcel): `FileSource$$Parcelable` {
                return `FileSource$$Parcelable`(`FileSource$$Parcelable`.read(source, IdentityCollection()))
            }

            override fun newArray(size: Int): Array<`FileSource$$Parcelable`?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun write(`object`: FileSource?, parcel: Parcel, parcelFlags: Int, identity: IdentityCollection) {
            val existingId = identity.getKey(`object`)
            // An object already written in this pass is sent as just its id, and none of its
            // fields follow.
            if (existingId != -1) {
                parcel.writeInt(existingId)
            } else {
                val objectId = identity.put(`object`)
                parcel.writeInt(objectId)
                // These field names are plain strings and must match FileSource's property names.
                // A renamed property fails at runtime, not at compile time.
                parcel.writeString(InjectionUtil.getField(String::class.java, FileSource::class.java, `object`, "id") as String?)
                val type = InjectionUtil.getField(OpenableSource.Type::class.java, FileSource::class.java, `object`, "type") as OpenableSource.Type?
                parcel.writeString(type?.name)
                parcel.writeString(InjectionUtil.getField(String::class.java, FileSource::class.java, `object`, "name") as String?)
                parcel.writeString(InjectionUtil.getField(String::class.java, FileSource::class.java, `object`, "path") as String?)
                val fileSystemType = InjectionUtil.getField(OpenableSource.FileSystemType::class.java, FileSource::class.java, `object`, "fileSystemType") as OpenableSource.FileSystemType?
                parcel.writeString(fileSystemType?.name)
                parcel.writeString(InjectionUtil.getField(String::class.java, FileSource::class.java, `object`, "friendlyName") as String?)
                val collection = InjectionUtil.getField(InjectionUtil.GenericType<List<VolumeDto>>(), FileSource::class.java, `object`, "volumes") as List<VolumeDto>?
                if (collection == null) {
                    // -1 marks a null list, kept distinct from an empty list, which writes 0.
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(collection.size)
                    for (element in collection) {
                        `VolumeDto$$Parcelable`.write(element, parcel, parcelFlags, identity)
                    }
                }
                val isCloneTarget = (InjectionUtil.getField(Boolean::class.javaPrimitiveType, FileSource::class.java, `object`, "isCloneTarget") as Boolean?)!!
                // Booleans travel as 1 or 0 ints. read treats only 1 as true.
                parcel.writeInt(if (isCloneTarget) 1 else 0)
                val isSlowDevice = (InjectionUtil.getField(Boolean::class.javaPrimitiveType, FileSource::class.java, `object`, "isSlowDevice") as Boolean?)!!
                parcel.writeInt(if (isSlowDevice) 1 else 0)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identity: IdentityCollection): FileSource {
            val id = parcel.readInt()
            // A known id returns the shared instance. A reserved id means that object is still
            // being built, which signals a reference loop.
            if (identity.containsKey(id)) {
                if (identity.isReserved(id)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identity.get(id)
            }
            // The slot is reserved before the nested volumes are read, so a back-reference met
            // during that read finds the reservation.
            val reservation = identity.reserve()
            val id_ = parcel.readString()
            // Throws if the stored name is null or matches no constant.
            val type = OpenableSource.Type.valueOf(parcel.readString()!!)
            val name = parcel.readString()
            val path = parcel.readString()
            val fileSystemType = OpenableSource.FileSystemType.valueOf(parcel.readString()!!)
            val friendlyName = parcel.readString()
            val volumes_Size = parcel.readInt()
            val volumes: ArrayList<VolumeDto>?
            if (volumes_Size < 0) {
                volumes = null
            } else {
                volumes = ArrayList(volumes_Size)
                for (i in 0 until volumes_Size) {
                    volumes.add(`VolumeDto$$Parcelable`.read(parcel, identity))
                }
            }
            val isCloneTarget = parcel.readInt() == 1
            val isSlowDevice = parcel.readInt() == 1
            // id, name and path must be non-null, or the !! throws.
            val fileSource = FileSource(id_!!, type, name!!, path!!, fileSystemType, friendlyName, volumes, isCloneTarget, isSlowDevice)
            // Registers the instance under both the reservation and the read id, so later
            // references to either key resolve to this same object.
            identity.put(reservation, fileSource)
            identity.put(id, fileSource)
            return fileSource
        }

    }

}

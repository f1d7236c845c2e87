/*
 * Hand-written Parceler wrapper that writes a FileEntity into an Android Parcel and rebuilds it,
 * reaching its fields by reflection through InjectionUtil. write and read must walk the same field
 * order: id, name, directory, absolutePath, date, size, extension, fullPath, parent, then
 * fileEntityMeta. An IdentityCollection gives each instance a key, so an entity met again is
 * written as that key alone and read back as the same object. contentInputStream is not part of
 * the parcel.
 */
package com.selnobex.eagle_eye.app.data.local.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta
import com.selnobex.eagle_eye.app.domain.model.entities.`FileEntityMeta$$Parcelable`
import org.joda.time.LocalDateTime
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

class `FileEntity$$Parcelable`: Parcelable, ParcelWrapper<FileEntity> {

    private val fileEntity: FileEntity?

    constructor(fileEntity: FileEntity?){
        this.fileEntity = fileEntity
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A fresh identity map per call means back-references only span this one write.
        write(fileEntity, dest, flags, IdentityCollection())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getParcel(): FileEntity? {
        return fileEntity
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<`FileEntity$$Parcelable`> = object : Parcelable.Creator<`FileEntity$$Parcelable`> {
            override fun createFromParcel(`in`: Parcel): `FileEntity$$Parcelable` {
                // Each top-level read starts its own identity map, matching writeToParcel.
                return createEntity(`in`)
            }

            override fun newArray(size: Int): Array<`FileEntity$$Parcelable`?> {
                return createEntityArray(size)
            }
        }

        @JvmStatic
        fun write(fileEntity: FileEntity?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey yields -1 for an instance not yet written; any other value marks a repeat,
            // such as two siblings sharing one parent object, which then costs one int.
            val mapped: Int = identityMap.getKey(fileEntity)
            if (mapped != -1)
                parcel.writeInt(mapped)
            else {
                parcel.writeInt(identityMap.put(fileEntity))
                parcel.writeString(InjectionUtil.getField(String::class.java, FileEntity::class.java, fileEntity, "id"))
                parcel.writeString(InjectionUtil.getField(String::class.java, FileEntity::class.java, fileEntity, "name"))
                // The boolean goes out as 1 or 0; read treats only 1 as true.
                parcel.writeInt(if (InjectionUtil.getField(java.lang.Boolean.TYPE, FileEntity::class.java, fileEntity, "directory")!!) 1 else 0)
                parcel.writeString(InjectionUtil.getField(String::class.java, FileEntity::class.java, fileEntity, "absolutePath"))
                // LocalDateTime travels via Java serialization and is cast back on read.
                parcel.writeSerializable(InjectionUtil.getField(LocalDateTime::class.java, FileEntity::class.java, fileEntity, "date"))
                parcel.writeLong(InjectionUtil.getField(java.lang.Long.TYPE, FileEntity::class.java, fileEntity, "size")!!)
                parcel.writeString(InjectionUtil.getField(String::class.java, FileEntity::class.java, fileEntity, "extension"))
                parcel.writeParcelable(InjectionUtil.getField(Uri::class.java, FileEntity::class.java, fileEntity, "fullPath"), flags)
                // The parent is written in place by this same routine, so an ancestor chain nests
                // recursively and shared parents collapse to keys.
                write(InjectionUtil.getField(FileEntity::class.java, FileEntity::class.java, fileEntity, "parent"), parcel, flags, identityMap)
                `FileEntityMeta$$Parcelable`.write(InjectionUtil.getField(FileEntityMeta::class.java, FileEntity::class.java, fileEntity, "fileEntityMeta"), parcel, flags, identityMap)
            }
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): FileEntity? {
            val identity: Int = parcel.readInt()
            // A known key that is still only reserved belongs to an entity whose constructor has
            // not run yet, so there is no object to return.
            return if (identityMap.containsKey(identity)) {
                if (identityMap.isReserved(identity))
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")

                identityMap.get(identity) as FileEntity?
            } else {
                // Reserve a key before the nested reads, mirroring the put in write, so keys read
                // later line up with the slots handed out while writing.
                val token: Int = identityMap.reserve()
                val id: String? = parcel.readString()
                val name: String? = parcel.readString()
                val isDirectory: Boolean = parcel.readInt() == 1
                val absolutePath: String? = parcel.readString()
                val date: LocalDateTime = parcel.readSerializable() as LocalDateTime
                val size: Long = parcel.readLong()
                val extension: String? = parcel.readString()
                val fullPath:Uri? = parcel.readParcelable(`FileEntity$$Parcelable`::class.java.classLoader)

                //Here order is important. We must read the parent from the parcel
                // before we build the entity and add it to
                //the identityMap because that is the order of how the data was written.
                //Reading the parent may build more identity objects from the stream.
                val parent:FileEntity? = read(parcel, identityMap)
                //build the entity.
                val entity = FileEntity(id!!, name!!, isDirectory, absolutePath!!, date, size, extension!!, fullPath!!, parent=parent)

                // Fills the reserved slot now that the object exists, so later back-references to
                // it resolve.
                identityMap.put(token, entity)

                //read all remaining data from the parcel and set it on the entity.
                InjectionUtil.setField(FileEntity::class.java, entity, "fileEntityMeta", `FileEntityMeta$$Parcelable`.read(parcel, identityMap))
                identityMap.put(identity, entity)
                entity
            }
        }

        private fun createEntityArray(size: Int): Array<`FileEntity$$Parcelable`?> {
            return arrayOfNulls<`FileEntity$$Parcelable`>(size)
        }

        private fun createEntity(`in`: Parcel): `FileEntity$$Parcelable` {
            return `FileEntity$$Parcelable`(read(`in`, IdentityCollection()))
        }
    }

}
